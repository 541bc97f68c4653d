package com.pribevel.cqssc.dao;

import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.ui.UIBallBean;
import com.pribevel.cqssc.ui.widget.util.PK10CarTimer;
import com.pribevel.cqssc.utils.PublicUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CarHistoryDaoTest {

    @Test
    public void refreshThenLoadMoreFillTheDatabaseNewestFirst() throws Exception {
        MyApplication.setUsernamePassword("history", "secret1", "history" + System.nanoTime());
        final LinkedBlockingQueue<List<UIBallBean>> pages = new LinkedBlockingQueue<>();
        CarHistoryDao dao = CarHistoryDao.getInstance();
        // the draw timer's own refreshes are not part of this test
        PK10CarTimer.getInstance().unregisterPK10CarTimerCallback(dao);
        CarHistoryDao.CarHistoryCallback callback = new CarHistoryDao.CarHistoryCallback() {
            public void carHistoryError(String responseCode, String responseMsg) {
            }

            public void carHistoryRefresh(List<UIBallBean> uiBallBeans) {
                pages.add(uiBallBeans);
            }

            public void carHistoryLoadMore(List<UIBallBean> uiBallBeans) {
                pages.add(uiBallBeans);
            }
        };
        dao.registerCarHistoryCallback(callback);

        dao.refresh();
        List<UIBallBean> first = pages.poll(10, TimeUnit.SECONDS);
        dao.loadMore();
        List<UIBallBean> all = pages.poll(10, TimeUnit.SECONDS);
        dao.unregisterCarHistoryCallback(callback);

        assertEquals(20, first.size());
        assertEquals(40, all.size());
        assertEquals(first.get(0).getTermNumber(), all.get(0).getTermNumber());
        for (int i = 0; i + 1 < all.size(); i++) {
            assertEquals(all.get(i).getTermNumber(), PublicUtil.getNextTerm(all.get(i + 1).getTermNumber()));
        }
    }
}
