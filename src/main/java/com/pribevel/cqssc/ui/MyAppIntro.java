/*
 * First-run introduction with three slides in the app's primary colour. The skip button is hidden,
 * so the user must reach the done button, which opens the login screen and closes the intro.
 */
package com.pribevel.cqssc.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.utils.AppUtil;

public class MyAppIntro extends AppIntro {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSlide(AppIntroFragment.newInstance("数据", "海量数据分析", R.drawable.img_intro_shuju,
                getResources().getColor(R.color.lotteryColorPrimary)));
        addSlide(AppIntroFragment.newInstance("计划", "众多精选计划", R.drawable.img_intro_zhineng,
                getResources().getColor(R.color.lotteryColorPrimary)));
        addSlide(AppIntroFragment.newInstance("准确", "超高准确率", R.drawable.img_intro_zhunque,
                getResources().getColor(R.color.lotteryColorPrimary)));

        // Hide Skip button.
        showSkipButton(false);
        setDoneText("开始使用");

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        // The intro is finished after starting login, so Back from the login screen does not
        // return to the slides.
        AppUtil.goLoginActivity(this);

        finish();
    }
}
