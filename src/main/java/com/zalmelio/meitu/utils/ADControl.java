package com.zalmelio.meitu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.hlxwdsj.bj.vz.R;
import com.standin.ads.AdNetwork;

/**
 * The app's ads (through the ad network) and its rating request.
 */
public class ADControl {

	private final KPAdListener listener = new KPAdListener() {
		@Override
		public void onAdPresent() {
			Logger.debug("ad present");
		}

		@Override
		public void onAdDismissed() {
			Logger.debug("ad dismissed");
		}

		@Override
		public void onAdFailed(String error) {
			Logger.error("ad failed: " + error);
		}

		@Override
		public void onAdClick() {
			Logger.debug("ad click");
		}
	};

	/**
	 * Starts the ad network for this app.
	 */
	public void update(Activity activity) {
		AdNetwork.init(activity.getApplicationContext());
	}

	/**
	 * Puts a banner in the container, in place of the one shown before.
	 */
	public void addAd(LinearLayout layout, Activity activity) {
		AdNetwork.showBanner(activity, layout, listener);
	}

	/**
	 * Shows an interstitial over the activity.
	 */
	public void ShowTPAD(Activity activity) {
		AdNetwork.showInterstitial(activity, listener);
	}

	/**
	 * Asks for a rating; rating opens the app's page in the market.
	 */
	public void homeGet5Score(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.meitu_score_title)
				.setMessage(R.string.meitu_score_message)
				.setPositiveButton(R.string.meitu_score_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + activity.getPackageName())));
					}
				})
				.setNegativeButton(R.string.meitu_score_cancel, null)
				.show();
	}
}
