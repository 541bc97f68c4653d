/*
 * Plan picker screen that hosts one ChoosePlanFragment. When the fragment reports a chosen plan
 * through its callback, the choice is broadcast on the default EventBus and the screen closes.
 */
package com.pribevel.cqssc.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UICarTypeSelectBean;
import com.pribevel.cqssc.ui.activity.base.PublicBaseActivity;
import com.pribevel.cqssc.ui.fragment.home.ChoosePlanFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择计划
 * 
 */
public class ChoosePlanActivity extends PublicBaseActivity implements ChoosePlanFragment.ChoosePlanFragmentCallback {
	private ChoosePlanFragment choosePlanFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
	}

	@Override
	public String title() {
		return string(R.string.string_choose_plan);
	}

	@Override
	public Fragment getFragment() {
		// Created once and reused, with this activity set as the callback so that onPlanChoosed
		// receives each selection.
		if (null == choosePlanFragment) {
			choosePlanFragment = new ChoosePlanFragment();
			choosePlanFragment.setChoosePlanFragmentCallback(this);
		}
		return choosePlanFragment;
	}

	@Override
	public void onPlanChoosed(UICarTypeSelectBean data) {
		// Posted before closing. LookOverPlanActivity subscribes to UICarTypeSelectBean and
		// scrolls its tabs to the chosen plan.
		EventBus.getDefault().post(data);
		onBackPressed();
	}

}
