/*
 * Picks an image URL from a MainListBean, preferring hover, then middle, then thumbnail.
 */
package com.zalmelio.meitu.utils;

import com.zalmelio.meitu.bean.MainListBean;

public class SelectUrlUtils {

	public static String selectUrl(MainListBean bean) {
		String url = "";
		if (bean.getHoverURL() != null && bean.getHoverURL().length() > 0) {
			url = bean.getHoverURL();
		} else if (bean.getMiddleURL() != null && bean.getMiddleURL().length() > 0) {
			url = bean.getMiddleURL();
		} else {
			// Fallback with no check, so the result can be null or empty when all three are
			// missing.
			url = bean.getThumbURL();
		}
		return url;
	}
}
