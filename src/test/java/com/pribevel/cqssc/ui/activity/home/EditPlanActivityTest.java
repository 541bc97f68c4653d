/*
 * Drives the plan editor, opened from a newly registered user's home tab. The catalog table shows
 * series headers, each followed by its plans. The options menu selects all, clears and saves, and
 * until the account is VIP, saving only shows a purchase dialog. Which plans are selected is read
 * back from the views through each shown TextView's text colour. The saved result is read from
 * CarTypeDao as headers plus groups of type codes.
 */
package com.pribevel.cqssc.ui.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UICarTypeSelectBean;
import com.pribevel.cqssc.dao.CarTypeDao;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class EditPlanActivityTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, including one that fails an assertion, so
        // LoggedIn.closeAll is always reached.
        LoggedIn.closeAll();
    }

    @Test
    public void plansAreChosenFromTheCatalogAndSavedOnlyForVip() throws Exception {
        LoggedIn.assumeTodaysDraws();
        MainActivity main = LoggedIn.mainActivity(LoggedIn.register("edit")).get();
        LoggedIn.click(main.findViewById(R.id.frameLayout), "编辑计划");
        EditPlanActivity edit = LoggedIn.startNext(EditPlanActivity.class);
        final View table = edit.findViewById(R.id.container);
        // The table fills in after the screen opens; waiting for the 不定位系列 header keeps the reads
        // below off a half-filled table.
        LoggedIn.await(() -> LoggedIn.texts(table).contains("不定位系列"));
        List<String> texts = LoggedIn.texts(table);
        assertEquals(Arrays.asList("定位系列", "定码 万位", "定码 千位"), texts.subList(0, 3));
        List<String> plans = new ArrayList<>(texts);
        // Every series header ends in 系列, so dropping those leaves only plans: 定位系列 goes, 定码 万位
        // stays. This is the list select-all must mark.
        plans.removeIf(text -> text.endsWith("系列"));

        shadowOf(edit).clickMenuItem(R.id.action_select_all_plan);
        // Idling lets the redraw queued by the menu run before the colours are read.
        LoggedIn.idle();
        assertEquals(plans, selected(table));
        shadowOf(edit).clickMenuItem(R.id.action_clean_select);
        LoggedIn.idle();
        assertEquals(Collections.emptyList(), selected(table));
        LoggedIn.click(table, "定码 百位");
        LoggedIn.click(table, "不定位 前二");
        // selected walks the view tree in display order, which here matches the order of the two
        // clicks.
        assertEquals(Arrays.asList("定码 百位", "不定位 前二"), selected(table));

        shadowOf(edit).clickMenuItem(R.id.action_save_plan);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("需要购买授权后才能修改计划, 敬请见谅.", dialog.getContentView().getText().toString());
        // The refused save leaves the editor open.
        assertFalse(edit.isFinishing());
        dialog.dismiss();

        LoggedIn.becomeVip();
        shadowOf(edit).clickMenuItem(R.id.action_clean_select);
        // The selection is cleared first, so this save checks the empty-selection toast before any
        // plan is stored.
        shadowOf(edit).clickMenuItem(R.id.action_save_plan);
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        LoggedIn.click(table, "定码 百位");
        LoggedIn.click(table, "不定位 前二");
        shadowOf(edit).clickMenuItem(R.id.action_save_plan);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        CarTypeDao.CarTypeBean saved = CarTypeDao.getInstance().savedCarTypeBean();
        // Only series with a picked plan are kept as heads, so one 定位 plan and one 不定位 plan give
        // exactly two heads.
        assertEquals(Arrays.asList("定位系列", "不定位系列"), saved.heads);
        // Each head's group holds just the codes of its picked plans, one code per group here.
        assertEquals(Arrays.asList(Arrays.asList("11003"), Arrays.asList("11101")), codes(saved.baseBeans));
    }

    /** The plans shown selected (white on the selected background). */
    private static List<String> selected(View view) {
        // Depth-first and in child order: a shown TextView counts as selected only when its colour
        // equals color_white, and any other colour counts as unselected.
        List<String> selected = new ArrayList<>();
        if (view instanceof TextView && view.isShown()
                && ((TextView) view).getCurrentTextColor() == view.getResources().getColor(R.color.color_white)) {
            selected.add(((TextView) view).getText().toString());
        }
        // The instanceof check in the loop condition gives leaf views zero iterations, so no
        // separate branch is needed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            selected.addAll(selected(((ViewGroup) view).getChildAt(i)));
        }
        return selected;
    }

    /**
     * Keeps the nesting, so group boundaries are compared as well as the codes themselves.
     */
    private static List<List<String>> codes(List<List<UICarTypeSelectBean>> groups) {
        List<List<String>> codes = new ArrayList<>();
        for (List<UICarTypeSelectBean> group : groups) {
            List<String> types = new ArrayList<>();
            for (UICarTypeSelectBean type : group) {
                types.add(type.getCarTypeCode());
            }
            codes.add(types);
        }
        return codes;
    }
}
