/*
 * Hosts a TabActivity whose tabs each embed a separate activity, switched by a RadioGroup of four
 * buttons. initView always adds the bizhi and guanyu tabs and adds zixun and meinv only when their
 * AppConfig flags allow, hiding the matching buttons otherwise. The tab tags tie each button to
 * its tab, and onCheckedChanged maps the checked button id to that tag. ADControl is created and
 * updated before the tabs are built and, on resume, is asked for a rating prompt no more than once
 * per two minutes.
 */
package com.zalmelio.meitu;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.zalmelio.meitu.ui.CpuWebActivity;
import com.zalmelio.meitu.utils.ADControl;
import com.zalmelio.meitu.utils.AppConfig;
import com.zalmelio.meitu.yshow.KKTuiJianActivity;
import com.hlxwdsj.bj.vz.R;

public class TabHostActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {


    private TabHost tabHost;
    private RadioGroup radioGroup;
    private RadioButton bizhi;
    private RadioButton zixun;
    private RadioButton meinv;
    private RadioButton guanyu;
    private ADControl adControl;
    long time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation, title and full-screen settings come before super.onCreate and
        // setContentView, since a window feature cannot be requested once content exists.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // Keeps the display awake while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initAd();
        initView();
    }

    private void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.radio_group1);
        bizhi = (RadioButton) findViewById(R.id.radio_bizhi);
        zixun = (RadioButton) findViewById(R.id.radio_zixun);
        meinv = (RadioButton) findViewById(R.id.radio_meinv);
        guanyu = (RadioButton) findViewById(R.id.radio_guanyu);
        // The listener is attached before any button is checked, so the setChecked call below runs
        // onCheckedChanged and selects the bizhi tab.
        radioGroup.setOnCheckedChangeListener(this);
        tabHost = getTabHost();
        tabHost.addTab(tabHost
                .newTabSpec("bizhi")
                .setIndicator("bizhi")
                .setContent(
                        new Intent().setClass(TabHostActivity.this,
                                Main1Activity.class)));
        // This must follow the addTab for bizhi: the check triggers setCurrentTabByTag("bizhi"),
        // which needs that tab to be present.
        bizhi.setChecked(true);
        if (!AppConfig.isShowCpuWeb()) {
            // A GONE button cannot be tapped, so the zixun tag that was never added is never
            // requested; the same holds for meinv below.
            zixun.setVisibility(View.GONE);
        } else {
            tabHost.addTab(tabHost
                    .newTabSpec("zixun")
                    .setIndicator("zixun")
                    .setContent(
                            new Intent().setClass(TabHostActivity.this,
                                    CpuWebActivity.class)));
        }
        // Unlike the other tabs, the meinv tab passes ordertype 0 to KKTuiJianActivity.
        if (!AppConfig.isShowMeinv())
            meinv.setVisibility(View.GONE);
        else
            tabHost.addTab(tabHost
                    .newTabSpec("meinv")
                    .setIndicator("meinv")
                    .setContent(
                            new Intent()
                                    .setClass(TabHostActivity.this,
                                            KKTuiJianActivity.class)
                                    .putExtra("ordertype", 0)));
        // Added last, so guanyu is always the final tab whether or not the optional tabs were
        // added.
        tabHost.addTab(tabHost
                .newTabSpec("guanyu")
                .setIndicator("guanyu")
                .setContent(
                        new Intent().setClass(TabHostActivity.this,
                                TVAboutActivity.class)));
    }

    private void initAd() {
        adControl = new ADControl();
        // Called from onCreate before initView, so ADControl is updated before any tab is added.
        adControl.update(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.radio_bizhi:
                tabHost.setCurrentTabByTag("bizhi");
                bizhi.setChecked(true);
                break;
            case R.id.radio_zixun:
                tabHost.setCurrentTabByTag("zixun");
                zixun.setChecked(true);
                break;
            case R.id.radio_meinv:
                tabHost.setCurrentTabByTag("meinv");
                meinv.setChecked(true);
                break;
            case R.id.radio_guanyu:
                tabHost.setCurrentTabByTag("guanyu");
                guanyu.setChecked(true);
                break;
            // Any other id leaves the current tab as it is.
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ask for a rating at most once every two minutes
        if (System.currentTimeMillis() - time > 1000 * 120) {
            // Because time starts at 0, the first resume always prompts; with later resumes 60 s
            // and 130 s after that, the first is skipped (60000 ≤ 120000) and the second prompts
            // and resets time.
            time = System.currentTimeMillis();
            adControl.homeGet5Score(this);
        }
    }
}
