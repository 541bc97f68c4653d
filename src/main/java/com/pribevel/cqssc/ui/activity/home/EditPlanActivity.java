/*
 * Plan editing screen that hosts a single EditPlanFragment and sends its toolbar menu actions
 * (save, select all, clear selection) to that fragment.
 */
package com.pribevel.cqssc.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.ui.activity.base.PublicBaseActivity;
import com.pribevel.cqssc.ui.fragment.home.EditPlanFragment;

/**
 * 编辑计划
 * 
 */
public class EditPlanActivity extends PublicBaseActivity {
	private EditPlanFragment editPlanFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
	}

	@Override
	public String title() {
		return string(R.string.string_edit_plan);
	}

	@Override
	public Fragment getFragment() {
		// Created once and reused, so the menu actions and the displayed fragment refer to the
		// same instance.
		if (null == editPlanFragment) {
			editPlanFragment = new EditPlanFragment();
		}
		return editPlanFragment;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.lottery_menu_car_type, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		int itemId = item.getItemId();
		if (itemId == R.id.action_save_plan) {
			// The screen closes only when the fragment reports a successful save. Otherwise it
			// stays open so the user can correct the plan.
			if (editPlanFragment.savePlan()) {
				onBackPressed();
			}
		} else if (itemId == R.id.action_select_all_plan) {
			editPlanFragment.selectAllPlan();
		} else if (itemId == R.id.action_clean_select) {
			editPlanFragment.cleanSelectPlan();
		} else {
			// Any other item goes to the superclass handler, and its result is returned.
			returnValue = super.onOptionsItemSelected(item);
		}
		return returnValue;
	}

}
