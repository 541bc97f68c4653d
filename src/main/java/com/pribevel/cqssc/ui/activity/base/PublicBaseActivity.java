/*
 * Gives every subclass the shared lottery_activity_public layout, set right after the superclass
 * onCreate runs.
 */
package com.pribevel.cqssc.ui.activity.base;

import android.os.Bundle;

import com.pribevel.cqssc.R;

/**
 * 通用的Activity
 * 
 */
public abstract class PublicBaseActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_activity_public);
	}
}
