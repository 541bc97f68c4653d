package com.standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalmelio.meitu.utils.KPAdListener;

/**
 * Stand-in for the ad network the wallpaper program shows its ads through. No ad network is reached here:
 * the banner and the interstitial are plain placeholders, and each reports to the caller's KPAdListener
 * as an ad would (present, click, dismissed, failed).
 */
public class AdNetwork {

    /**
     * The ad network registers the app here; there is nothing to register with.
     */
    public static void init(Context context) {
    }

    /**
     * A placeholder banner in the container, in place of what it held.
     */
    public static void showBanner(Activity activity, ViewGroup container, final KPAdListener listener) {
        View banner = placeholder(activity, "广告");
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 50)));
        listener.onAdPresent();
    }

    /**
     * A placeholder interstitial over the activity; Back or a touch outside closes it.
     */
    public static void showInterstitial(Activity activity, final KPAdListener listener) {
        // An activity inside a TabActivity has no window of its own to show a dialog on: its parent's is used.
        Activity host = activity.getParent() != null ? activity.getParent() : activity;
        Dialog dialog = new Dialog(host);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View ad = placeholder(host, "广告");
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        dialog.setContentView(ad, new ViewGroup.LayoutParams(dp(host, 300), dp(host, 250)));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
        listener.onAdPresent();
    }

    private static View placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xFB, 0x8C, 0x00));
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
