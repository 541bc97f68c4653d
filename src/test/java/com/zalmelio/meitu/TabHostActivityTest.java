/*
 * Starts TabHostActivity and checks its radio buttons. Each button selects a tab by tag, and that
 * tab's content is an intent for its screen; open builds that screen from the intent itself. The
 * first test also expects exactly one shown dialog after an extra pause and resume, which is the
 * rating request. The second turns two meitu_config switches off before start and expects their
 * buttons gone and their tabs never added.
 */
package com.zalmelio.meitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.hlxwdsj.bj.vz.R;
import com.zalmelio.meitu.ui.CpuWebActivity;
import com.zalmelio.meitu.yshow.KKTuiJianActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabHostActivityTest {

    @Test
    public void radioTabsOpenTheirScreensAndRatingIsAskedOnce() {
        ActivityController<TabHostActivity> controller = Robolectric.buildActivity(TabHostActivity.class).setup();
        TabHostActivity activity = controller.get();
        // bizhi is the tab open at start.
        assertEquals("bizhi", activity.getTabHost().getCurrentTabTag());

        open(activity, R.id.radio_zixun, "zixun", CpuWebActivity.class);
        open(activity, R.id.radio_meinv, "meinv", KKTuiJianActivity.class);
        Activity about = open(activity, R.id.radio_guanyu, "guanyu", TVAboutActivity.class);
        // The about screen, set up from its tab's intent, must show the app name.
        assertEquals(activity.getString(R.string.app_name), ((TextView) about.findViewById(R.id.meitu_about_name)).getText());
        // Returning to bizhi shows that the first tab can be reselected after the others.
        open(activity, R.id.radio_bizhi, "bizhi", Main1Activity.class);

        // asked on the first resume, not again within two minutes
        controller.pause().resume();
        // The one dialog is the request made on setup's resume; the second resume right after adds
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void hiddenSwitchesDropTheirTabs() {
        RuntimeEnvironment.getApplication().getSharedPreferences("meitu_config", Context.MODE_PRIVATE).edit()
                .putBoolean("isShowCpuWeb", false).putBoolean("isShowMeinv", false).commit();
        TabHostActivity activity = Robolectric.setupActivity(TabHostActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.radio_zixun).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.radio_meinv).getVisibility());
        // The hidden tabs are never added, so getSpecByTag gives null for them.
        assertNull(shadowOf(activity.getTabHost()).getSpecByTag("zixun"));
        assertNull(shadowOf(activity.getTabHost()).getSpecByTag("meinv"));
        // The remaining tabs still work with two removed.
        open(activity, R.id.radio_guanyu, "guanyu", TVAboutActivity.class);
    }

    /** Checks the radio button, then starts the activity its tab holds (Robolectric runs no tab content). */
    private static Activity open(TabHostActivity activity, int id, String tag, Class<? extends Activity> screen) {
        ((RadioButton) activity.findViewById(id)).performClick();
        TabHost host = activity.getTabHost();
        assertEquals(tag, host.getCurrentTabTag());
        // The tab's content is an Intent; its component names the screen to check and to start.
        Intent intent = shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from that same intent, so whatever the tab put into it reaches the
        // screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
