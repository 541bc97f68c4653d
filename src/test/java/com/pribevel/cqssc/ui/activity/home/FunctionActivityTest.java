/*
 * Tests the formula screen reached from the plan-details menu. Its two fields hold the plan's
 * predicted-number count and its window length in terms. The save item shows a purchase dialog
 * until the account is VIP. After a save, the new values appear in MyApplication's stored Gongshi
 * and in the windows CarNumberDao computes. A second test opens the screen straight from intent
 * extras to check the input caps. It also checks that a plan predicting a single value locks its
 * count field.
 */
package com.pribevel.cqssc.ui.activity.home;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.Gongshi;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.ui.UIPlanContentBean;
import com.pribevel.cqssc.dao.CarNumberDao;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionActivityTest {

    @After
    public void tearDown() {
        LoggedIn.closeAll();
    }

    @Test
    public void formulaShowsTheCurrentNumbersAndSavesOnlyForVip() throws Exception {
        LoggedIn.assumeTodaysDraws();
        MainActivity main = LoggedIn.mainActivity(LoggedIn.register("formula")).get();
        LoggedIn.click(main.findViewById(R.id.frameLayout), "计划详情");
        LookOverPlanActivity look = LoggedIn.startNext(LookOverPlanActivity.class);
        shadowOf(look).clickMenuItem(R.id.menu_change_function);
        FunctionActivity function = LoggedIn.startNext(FunctionActivity.class);
        EditText yuce = function.findViewById(R.id.et_car_count);
        EditText jihua = function.findViewById(R.id.et_plan_count);
        // The values shown before any edit: 4 predicted numbers over windows of 3 terms.
        assertEquals("4", yuce.getText().toString());
        assertEquals("3", jihua.getText().toString());

        shadowOf(function).clickMenuItem(R.id.action_save);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("需要购买授权后才能搜索公式, 敬请见谅.", dialog.getContentView().getText().toString());
        assertFalse(function.isFinishing());
        dialog.dismiss();

        LoggedIn.becomeVip();
        jihua.getText().clear();
        shadowOf(function).clickMenuItem(R.id.action_save);
        // An empty period is refused with a toast and nothing is stored, so the screen stays open
        // for the next save.
        assertEquals("请填写计划周期", ShadowToast.getTextOfLatestToast());
        jihua.getText().append("2");
        // replace(0, 1, …) swaps the lone digit 4 for 5 in a single edit rather than clearing the
        // field first.
        yuce.getText().replace(0, 1, "5");
        shadowOf(function).clickMenuItem(R.id.action_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(function.isFinishing());

        // the plan now predicts five numbers over windows of two terms
        Gongshi gongshi = MyApplication.selectGongshi("11000", "11001");
        assertEquals(5, gongshi.getYuceNumber());
        assertEquals(2, gongshi.getJihuaNumber());
        // Index 0 is the window the other tests drop as unscored; get(1) is the first finished
        // window.
        UIPlanContentBean window = CarNumberDao.getInstance().planContents("11000", "11001").get(1);
        assertEquals(5, window.getYuceCars().split(" ").length);
        String[] fromTo = window.getFromToTerm().split("-");
        // A two-term window spans consecutive terms, e.g. from 120 to 121, so its end is its start
        // plus one.
        assertEquals(Integer.parseInt(fromTo[0]) + 1, Integer.parseInt(fromTo[1]));
    }

    @Test
    public void typedNumbersAreClampedToTheirMaxima() {
        // Sets a user directly instead of registering through the UI, with the third argument made
        // unique by nanoTime; these checks need no server data.
        MyApplication.setUsernamePassword("clamp", "secret1", "clamp" + System.nanoTime());
        FunctionActivity dingma = open("11000", "11001");
        EditText yuce = dingma.findViewById(R.id.et_car_count);
        EditText jihua = dingma.findViewById(R.id.et_plan_count);
        yuce.getText().replace(0, 1, "8");
        assertEquals("8", yuce.getText().toString());
        // The count caps at 9: appending 1 to 8 would give 81, and the field shows 9 instead.
        yuce.getText().append("1");
        assertEquals("9", yuce.getText().toString());
        // Appending 5 makes a two-digit value above the period's cap, which the field turns into
        // 10.
        jihua.getText().append("5");
        assertEquals("10", jihua.getText().toString());

        // 大小 predicts one value: its count can't be changed
        FunctionActivity daxiao = open("11900", "11901");
        assertFalse(daxiao.findViewById(R.id.et_car_count).isEnabled());
        assertTrue(daxiao.findViewById(R.id.et_plan_count).isEnabled());
    }

    /**
     * Passes the same two extras LookOverPlanActivity sends, skipping the home and details
     * screens.
     */
    private static FunctionActivity open(String carTypeInfoCode, String carTypeCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class)
                .putExtra(LookOverPlanActivity.KEY_CAR_TYPE_INFO_CODE, carTypeInfoCode)
                .putExtra(LookOverPlanActivity.KEY_CAR_TYPE_CODE, carTypeCode);
        return Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
    }
}
