/*
 * Hands out loading indicators through the SLProgress interface, so callers never touch the HUD
 * library. Each call wraps a new KProgressHUD spinner built for the given activity, and every
 * interface method forwards to it.
 */
package com.welvibex.common.dialog;

import android.app.Activity;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressManager {


    /**
     * 功能描述: 创建加载指示器
     *
     * @param activity 当前的activity
     */
    public static SLProgress createSLProgress(Activity activity) {
        return new SampleProgress(activity);
    }


    private static class SampleProgress implements SLProgress {

        private final KProgressHUD progressHUD;

        public SampleProgress(Activity activity) {
            // The spinner is configured once, as indeterminate with animation speed 2 and a
            // half-dimmed background; the label and cancel flag are set later through the
            // interface.
            progressHUD = KProgressHUD.create(activity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }

        @Override
        public void setCancelOnTouchOut(boolean isCanceledOnTouchOutside) {
            progressHUD.setCancellable(isCanceledOnTouchOutside);
        }

        @Override
        public void setLabel(String label) {
            progressHUD.setLabel(label);
        }

        @Override
        public void show() {
            progressHUD.show();
        }

        @Override
        public void dismiss() {
            progressHUD.dismiss();
        }
    }

}
