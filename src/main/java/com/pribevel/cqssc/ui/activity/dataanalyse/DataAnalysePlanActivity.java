/*
 * Data analysis settings screen that hosts a DataAnalysePlanFragment and passes it the type-info
 * code taken from the launching intent's extras.
 */
package com.pribevel.cqssc.ui.activity.dataanalyse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.pribevel.cqssc.ui.activity.base.PublicBaseActivity;
import com.pribevel.cqssc.ui.fragment.dataanalyse.DataAnalysePlanFragment;

/**
 * 数据分析设置Activity
 */
public class DataAnalysePlanActivity extends PublicBaseActivity {
	/**
	 * Intent extra key read by getFragment. Its value is copied into the fragment arguments under
	 * the same string.
	 */
	public static String EXTRA_dataAnalyseTypeInfoCode = "dataAnalyseTypeInfoCode";

	@Override
	public String title() {
		return "数据分析设置";
	}

	@Override
	public Fragment getFragment() {
		DataAnalysePlanFragment fragment = null;
		Intent intent = getIntent();
		// When the intent has no extras, no fragment is built and null is returned. Extras that
		// lack this key give the fragment a null string argument.
		if (null != intent && null != intent.getExtras()) {
			fragment = new DataAnalysePlanFragment();
			Bundle bundle = new Bundle();
			bundle.putString("dataAnalyseTypeInfoCode",
					intent.getExtras().getString(EXTRA_dataAnalyseTypeInfoCode));
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showBack();
	}
}
