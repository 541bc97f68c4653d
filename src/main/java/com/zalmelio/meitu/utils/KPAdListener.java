/*
 * Callback for four display events: shown, dismissed, failed with a message, clicked.
 */
package com.zalmelio.meitu.utils;

public interface KPAdListener {
	void onAdPresent();

	void onAdDismissed();

	void onAdFailed(String error);

	void onAdClick();

}
