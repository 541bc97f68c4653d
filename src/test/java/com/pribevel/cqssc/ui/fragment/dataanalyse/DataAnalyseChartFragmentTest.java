/*
 * Tests the data-analysis tab. Its pager holds one DataAnalyseChartFragment per info code, found
 * through the fragment manager by its dataAnalyseTypeInfoCode argument. Each fragment draws a
 * titled chart of ten rows, one per digit from 0 to 9. A plan is chosen on
 * DataAnalysePlanActivity, opened from the edit button, or saved directly with
 * MyApplication.saveDataAnalysePlan. A subscriber that waits on a latch can hold server replies
 * back, so both tabs' requests are pending together. tearDown releases the latch before
 * unregistering.
 */
package com.pribevel.cqssc.ui.fragment.dataanalyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.DataAnalysePlan;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.http.response.DataAnalyseResponseBean;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;
import com.pribevel.cqssc.ui.activity.dataanalyse.DataAnalysePlanActivity;
import com.rallavex.library.sltableview.SLTableView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DataAnalyseChartFragmentTest {
    /**
     * Counted down once, by the test or by tearDown; until then each reply reaching holdReply
     * waits up to ten seconds.
     */
    private final CountDownLatch network = new CountDownLatch(1);

    /**
     * Priority 1 makes EventBus call this before default-priority subscribers of the same reply on
     * its delivery thread, so holding here holds their delivery back too.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = 1)
    public void holdReply(DataAnalyseResponseBean bean) throws InterruptedException {
        // The timeout ends the hold even if the latch is never released; the returned flag is
        // ignored.
        network.await(10, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        // Released before unregistering, so a reply still held can't keep a background thread
        // blocked after the test.
        network.countDown();
        EventBus.getDefault().unregister(this);
        LoggedIn.closeAll();
    }

    /**
     * Returns null until the fragment with that code exists, which the waits treat as not ready.
     */
    private static View chart(FragmentActivity activity, String infoCode) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DataAnalyseChartFragment && infoCode.equals(fragment.getArguments().getString("dataAnalyseTypeInfoCode"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the chart of the info code to show ten rows (digits 0-9) under the name; returns their values' sum. */
    private static int shownSum(FragmentActivity activity, String infoCode, String name) throws Exception {
        LoggedIn.await(() -> chart(activity, infoCode) != null && name.equals(text(chart(activity, infoCode), R.id.tv_name))
                && ((ViewGroup) chart(activity, infoCode).findViewById(R.id.ll_chart)).getChildCount() == 10);
        // Each row must be named by its index, so the rows run 0 to 9 in order.
        ViewGroup rows = chart(activity, infoCode).findViewById(R.id.ll_chart);
        int sum = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(String.valueOf(i), text(rows.getChildAt(i), R.id.tv_name));
            sum += Integer.parseInt(text(rows.getChildAt(i), R.id.tv_text));
        }
        return sum;
    }

    private static SLTableView openEdit(ActivityController<MainActivity> main) throws Exception {
        main.get().findViewById(R.id.ll_edit).performClick();
        // The main activity is paused here as it leaves the foreground, and each test resumes it
        // later to see the chosen plan.
        main.pause();
        Activity plan = LoggedIn.startNext(DataAnalysePlanActivity.class);
        // Info code 1 is the hot/cold tab's, passed to the plan screen as an extra.
        assertEquals("1", plan.getIntent().getStringExtra(DataAnalysePlanActivity.EXTRA_dataAnalyseTypeInfoCode));
        return LoggedIn.table(plan);
    }

    /** The text view of the plan list's item at position: a type's header or a description's cell. */
    private static TextView item(SLTableView plans, int position) {
        // Follows first children down to the innermost view; an item whose first-child chain
        // doesn't end in a TextView fails the cast.
        View item = plans.findViewHolderForAdapterPosition(position).itemView;
        while (item instanceof ViewGroup) {
            item = ((ViewGroup) item).getChildAt(0);
        }
        return (TextView) item;
    }

    @Test
    public void hotColdTabShowsFirstTypeThenThePlanChosenThroughEdit() throws Exception {
        ActivityController<MainActivity> main = LoggedIn.mainActivity(LoggedIn.register("analyse"));
        LoggedIn.tab(main.get(), 1);
        // no plan saved: 万位 近30期; 冷热 counts each digit's draws, so the ten counts add up to the window
        assertEquals(30, shownSum(main.get(), "1", "万位 近30期"));

        // a section per type (万位 千位 百位 十位 个位), its header and a cell per description
        SLTableView plans = openEdit(main);
        // Twenty items: five types, each a header plus three descriptions, so item 4 is the second
        // header and item 7 is its third cell.
        assertEquals(20, plans.getAdapter().getItemCount());
        assertEquals("千位", item(plans, 4).getText().toString());
        assertEquals("近100期", item(plans, 7).getText().toString());
        ((View) item(plans, 7).getParent()).performClick();
        // Choosing a description closes the plan screen.
        assertTrue(((Activity) plans.getContext()).isFinishing());
        main.resume();
        // Each of the 100 draws adds one to exactly one digit, so the counts sum to 100.
        assertEquals(100, shownSum(main.get(), "1", "千位 近100期"));

        plans = openEdit(main);
        // The chosen cell, item 7, shows white text, while its neighbour, item 6, keeps
        // color_text.
        assertEquals(main.get().getResources().getColor(R.color.color_white), item(plans, 7).getCurrentTextColor());
        assertEquals(main.get().getResources().getColor(R.color.color_text), item(plans, 6).getCurrentTextColor());
    }

    @Test
    public void tabOpenedAgainShowsTheChartOfTheChosenPlan() throws Exception {
        MainActivity activity = LoggedIn.mainActivity(LoggedIn.register("analyse")).get();
        // Saved before the tab first opens, so the first chart already uses this plan.
        MyApplication.saveDataAnalysePlan(new DataAnalysePlan("1", "2", "100", "千位 近100期"));
        LoggedIn.tab(activity, 1);
        assertEquals(100, shownSum(activity, "1", "千位 近100期"));
        LoggedIn.tab(activity, 2);
        // Leaving the tab and coming back must keep the chosen plan and leave the chart shown.
        LoggedIn.tab(activity, 1);
        assertEquals(100, shownSum(activity, "1", "千位 近100期"));
        assertTrue(chart(activity, "1").isShown());
    }

    @Test
    public void failedPlanShowsTheMessageAndTheMissedTabFallsBackToItsFirstTypeWithABarPerValue() throws Exception {
        MainActivity activity = LoggedIn.mainActivity(LoggedIn.register("analyse")).get();
        // a saved plan the server no longer offers
        MyApplication.saveDataAnalysePlan(new DataAnalysePlan("1", "1", "31", "万位 近31期"));
        // replies held back, as on a slow network: both tabs ask while the first request is pending
        EventBus.getDefault().register(this);
        LoggedIn.tab(activity, 1);
        // Tab 2's chart gets its name while the latch is still closed, so both requests are out
        // before any held reply goes through.
        LoggedIn.await(() -> chart(activity, "2") != null && !text(chart(activity, "2"), R.id.tv_name).isEmpty());
        network.countDown();
        // The saved plan is refused, and chart 1 shows the server's message in tv_text in place of
        // rows.
        LoggedIn.await(() -> chart(activity, "1") != null && text(chart(activity, "1"), R.id.tv_text).equals("分析类型不存在"));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // The second tab falls back to its first type, 万位 近30期, and shownSum also checks its ten
        // rows.
        shownSum(activity, "2", "万位 近30期");
        // the server names 遗漏's chart type "line": drawn as bars too, one for each value above 0
        ViewGroup rows = chart(activity, "2").findViewById(R.id.ll_chart);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A row's bar has a width above 0 exactly when its value isn't "0".
            assertEquals(!"0".equals(text(rows.getChildAt(i), R.id.tv_text)), rows.getChildAt(i).findViewById(R.id.image_view).getWidth() > 0);
        }
    }
}
