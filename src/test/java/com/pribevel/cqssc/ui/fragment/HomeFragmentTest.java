/*
 * Tests the home tab of a newly registered, non-VIP user. The header shows the latest draw from
 * CarHistoryDao and the next term. Each saved plan has a success-rate row, which is recomputed
 * here from CarNumberDao's windows. A purchase dialog leads to the shop, and the shortcut buttons
 * open their screens or switch the page of plans. After the account becomes VIP and three catalog
 * groups are saved, a pause and resume must show the second page of ten saved plans.
 */
package com.pribevel.cqssc.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UIBaseBean;
import com.pribevel.cqssc.bean.ui.UICarTypeSelectBean;
import com.pribevel.cqssc.bean.ui.UIPlanContentBean;
import com.pribevel.cqssc.dao.CarHistoryDao;
import com.pribevel.cqssc.dao.CarNumberDao;
import com.pribevel.cqssc.dao.CarTypeDao;
import com.pribevel.cqssc.database.bean.Pk10Cars;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;
import com.pribevel.cqssc.ui.activity.home.EditPlanActivity;
import com.pribevel.cqssc.ui.activity.home.LookOverPlanActivity;
import com.pribevel.cqssc.ui.activity.me.ShopActivity;
import com.pribevel.cqssc.utils.PublicUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HomeFragmentTest {

    @After
    public void tearDown() {
        LoggedIn.closeAll();
    }

    @Test
    public void homeTabShowsTheLastDrawThePlansAndThePurchasePrompt() throws Exception {
        LoggedIn.assumeTodaysDraws();
        ActivityController<MainActivity> controller = LoggedIn.mainActivity(LoggedIn.register("home"));
        MainActivity main = controller.get();
        final View home = main.findViewById(R.id.frameLayout);
        final Pk10Cars last = CarHistoryDao.getInstance().lastPk10Car();
        // Waiting for the last default plan row and for no -- placeholder means the header and
        // every rate are filled.
        LoggedIn.await(() -> LoggedIn.texts(home).contains("定位系列-定码 个位") && !LoggedIn.texts(home).contains("--"));
        List<String> texts = LoggedIn.texts(home);

        // countdown header: current term and its five numbers, next term and the timer
        int header = texts.indexOf(last.getTermnumber());
        // Texts follow layout order: five draw digits come right after the term number.
        assertEquals(Arrays.asList(last.getCars().split(",")), texts.subList(header + 1, header + 6));
        assertEquals(PublicUtil.getNextTerm(last.getTermnumber()), texts.get(header + 6));
        // header + 7 holds one text this test doesn't check; the four buttons follow it.
        assertEquals(Arrays.asList("商城", "编辑计划", "计划详情", "切换计划"), texts.subList(header + 8, header + 12));
        // a success-rate row per saved plan (the default 定位系列): the share of 中 among the plan's scored windows
        String[] plans = {"万位", "千位", "百位", "十位", "个位"};
        for (int i = 0; i < plans.length; i++) {
            // Plan i has type code 1100 plus i+1, so 万位 is 11001 and 个位 is 11005.
            List<UIPlanContentBean> windows = CarNumberDao.getInstance().planContents("11000", "1100" + (i + 1));
            // The first window isn't scored, so it is left out of both counts.
            windows.remove(0);
            int right = 0;
            for (UIPlanContentBean window : windows) {
                right += window.isRight() ? 1 : 0;
            }
            int row = texts.indexOf("定位系列-定码 " + plans[i]);
            // Two decimals with a space before %: for example, 7 right out of 12 windows gives
            // 58.33 %.
            assertEquals(String.format("%.2f %%", (float) right / (float) windows.size() * 100.0f), texts.get(row + 1));
        }
        // The disclaimer line is always the last text of the tab.
        assertEquals("小心参考, 理性投资.", texts.get(texts.size() - 1));

        // 预览版 in the title marks a non-VIP account.
        assertEquals("首页-预览版", main.getSupportActionBar().getTitle());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("需要购买授权后数据才能更新, 敬请见谅.", dialog.getContentView().getText().toString());
        // The dialog's positive button opens the shop.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(ShopActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());

        LoggedIn.click(home, "商城");
        assertEquals(ShopActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
        LoggedIn.click(home, "编辑计划");
        assertEquals(EditPlanActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
        LoggedIn.click(home, "计划详情");
        assertEquals(LookOverPlanActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
        LoggedIn.click(home, "切换计划");
        // 切换计划 starts no activity; it toasts and moves the list to the next page, which the resume
        // check below relies on.
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());

        LoggedIn.becomeVip();
        // The title switches to 授权版 once the account is VIP.
        LoggedIn.await(() -> "首页-授权版".equals(main.getSupportActionBar().getTitle()));

        // three groups saved: after the 切换计划 above, the page is their 11th to 20th plan, also when rebuilt on resume
        CarTypeDao.CarTypeBean catalog = CarTypeDao.getInstance().carTypeBean();
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            for (UICarTypeSelectBean plan : catalog.baseBeans.get(i)) {
                plan.setSelect(true);
                saved.add(catalog.heads.get(i) + "-" + plan.getTitle());
            }
        }
        // Every plan of the first three groups is marked and the whole catalog saved; saved lists
        // their names in the same series-plan form as the home rows.
        CarTypeDao.getInstance().saveSelectCarType(new ArrayList<List<? extends UIBaseBean>>(catalog.baseBeans));
        // Pause and resume make the tab rebuild from the saved plans; the page chosen earlier
        // stays, so saved entries 10 to 19 (zero-based) must be shown.
        controller.pause().resume();
        LoggedIn.await(() -> LoggedIn.texts(home).containsAll(saved.subList(10, 20)));
    }
}
