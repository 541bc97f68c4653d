package com.zalmelio.meitu.utils;

import com.blankj.utilcode.util.Utils;
import com.hlxwdsj.bj.vz.R;
import com.zalmelio.meitu.itf.IData;

import java.util.Arrays;

public class DataUtil {

	/**
	 * Fills IData.CATEGORIES from the categories shipped in the resources, once.
	 */
	public static void initAll() {
		if (IData.CATEGORIES.isEmpty()) {
			IData.CATEGORIES.addAll(Arrays.asList(Utils.getApp().getResources().getStringArray(R.array.meitu_categories)));
		}
	}
}
