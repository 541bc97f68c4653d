package com.welvibex.common.dialog;

import android.app.Activity;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressManager {


    /**
     * 功能描述: 创建加载指示器
     *
     * @param c 当前的activity
     */
    public static SLProgress createSLProgress(Activity c) {
        return new SampleProgress(c);
    }


    private static class SampleProgress implements SLProgress {

        private final KProgressHUD progressHUD;

        public SampleProgress(Activity c) {
            progressHUD = KProgressHUD.create(c)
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
