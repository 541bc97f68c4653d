package com.pribevel.cqssc.ui.fragment.base;

import com.pribevel.cqssc.ui.bean.CarNumberChangeBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Table fragment that hears the new term CarHistoryDao posts on EventBus.
 */
public abstract class CarNumberChangeListenerFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveCarNumberChange(CarNumberChangeBean bean) {
        onCarNumberChange(bean);
    }

    /**
     * Runs on a background thread.
     */
    protected abstract void onCarNumberChange(CarNumberChangeBean bean);
}
