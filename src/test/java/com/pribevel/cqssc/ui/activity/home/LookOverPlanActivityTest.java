/*
 * Tests the plan-details screen. Tapping a plan row on home opens it with one tab per plan of the
 * saved series, and the tapped plan's page is current. Each page shows a countdown, a success rate
 * and windows marked 中 or 挂, and the marks must match CarNumberDao's plan contents. The menu opens
 * ChoosePlanActivity to jump to another tab, or FunctionActivity for the current plan. Pages are
 * found through the fragment manager by the type code in each fragment's arguments.
 */
package com.pribevel.cqssc.ui.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UIPlanContentBean;
import com.pribevel.cqssc.dao.CarNumberDao;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LookOverPlanActivityTest {

    @After
    public void tearDown() {
        LoggedIn.closeAll();
    }

    @Test
    public void aTabPerSavedPlanListsItsWindowsAndTheMenuChoosesPlanAndFormula() throws Exception {
        LoggedIn.assumeTodaysDraws();
        MainActivity main = LoggedIn.mainActivity(LoggedIn.register("look")).get();
        final View home = main.findViewById(R.id.frameLayout);
        LoggedIn.await(() -> LoggedIn.texts(home).contains("定位系列-定码 千位"));
        LoggedIn.click(home, "定位系列-定码 千位");
        final LookOverPlanActivity look = LoggedIn.startNext(LookOverPlanActivity.class);
        final ViewPager pager = look.findViewById(R.id.pager);
        // 千位 is the second tab, so the pager must settle on index 1.
        LoggedIn.await(() -> pager.getCurrentItem() == 1);
        assertEquals("定位系列", look.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("定码 万位", "定码 千位", "定码 百位", "定码 十位", "定码 个位"),
                LoggedIn.texts(look.findViewById(R.id.tabs)));

        // the plan's page: countdown, success rate, then its windows, each 中 or 挂 as the plan's car numbers say
        LoggedIn.await(() -> page(look, "11002").size() > 10 && !page(look, "11002").get(7).isEmpty());
        List<String> texts = page(look, "11002");
        // Passing the text as the message shows what actually sits at index 10 if the check fails.
        assertTrue(texts.get(10), texts.get(10).startsWith("准确率"));
        List<UIPlanContentBean> windows = CarNumberDao.getInstance().planContents("11000", "11002");
        // Dropped as on the home tab, because the page's marks start at the second window.
        windows.remove(0);
        List<String> marks = new ArrayList<>(texts);
        // retainAll keeps every 中 and 挂 in page order, so marks.get(i) lines up with
        // windows.get(i).
        marks.retainAll(Arrays.asList("中", "挂"));
        assertTrue(marks.size() > 0);
        for (int i = 0; i < marks.size(); i++) {
            assertEquals(windows.get(i).isRight() ? "中" : "挂", marks.get(i));
        }
        // 万位's plan predicts from the 万位 draws, 千位's from the 千位 draws: their windows' numbers differ
        LoggedIn.await(() -> page(look, "11001").size() > 10 && !page(look, "11001").get(7).isEmpty());
        assertNotEquals(predictions("11001"), predictions("11002"));

        shadowOf(look).clickMenuItem(R.id.menu_choose_plan);
        ChoosePlanActivity choose = LoggedIn.startNext(ChoosePlanActivity.class);
        final View plans = choose.findViewById(R.id.container);
        LoggedIn.await(() -> LoggedIn.texts(plans).contains("定码 个位"));
        LoggedIn.click(plans, "定码 个位");
        assertTrue(choose.isFinishing());
        // Picking 定码 个位 finishes the chooser and moves the pager to the fifth tab, index 4.
        LoggedIn.await(() -> pager.getCurrentItem() == 4);

        shadowOf(look).clickMenuItem(R.id.menu_change_function);
        Intent function = LoggedIn.nextStarted();
        assertEquals(FunctionActivity.class.getName(), function.getComponent().getClassName());
        assertEquals("11000", function.getStringExtra(LookOverPlanActivity.KEY_CAR_TYPE_INFO_CODE));
        // The extras name the plan that is now current: series 11000 and 个位's code 11005.
        assertEquals("11005", function.getStringExtra(LookOverPlanActivity.KEY_CAR_TYPE_CODE));
    }

    /** The predicted numbers of each window of the 定位 plan with that type code. */
    private static List<String> predictions(String carTypeCode) {
        // Reads the DAO directly and keeps every window, the first included, so the two plans are
        // compared in full.
        List<String> predictions = new ArrayList<>();
        for (UIPlanContentBean window : CarNumberDao.getInstance().planContents("11000", carTypeCode)) {
            predictions.add(window.getYuceCars());
        }
        return predictions;
    }

    /** The texts of the page of the plan with that type code. */
    private static List<String> page(LookOverPlanActivity look, String carTypeCode) {
        // Returns the first attached fragment whose arguments carry the code; if none matches yet,
        // the empty list lets the waits retry.
        for (Fragment fragment : look.getSupportFragmentManager().getFragments()) {
            if (carTypeCode.equals(fragment.getArguments().getString(LookOverPlanActivity.KEY_CAR_TYPE_CODE))) {
                return LoggedIn.texts(fragment.getView());
            }
        }
        return new ArrayList<>();
    }
}
