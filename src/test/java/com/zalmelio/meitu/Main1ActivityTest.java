/*
 * Runs Main1Activity and checks what the user sees. By default there are eleven category pages,
 * and the first page labels each picture with the address it loaded. A category popup switches
 * page and closes, a resume leaves one banner, Back shows a dialog, and the search button opens
 * UISearch. The second test turns the meitu_config isSearch switch off before the activity starts
 * and expects five categories and the search button gone.
 */
package com.zalmelio.meitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hlxwdsj.bj.vz.R;
import com.zalmelio.meitu.bean.MainListBean;
import com.zalmelio.meitu.ui.UISearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Main1ActivityTest {

    @Test
    public void categoriesPagesPopupBannerAndBack() {
        ActivityController<Main1Activity> controller = Robolectric.buildActivity(Main1Activity.class).setup();
        Main1Activity activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        List<String> titles = titles(pager.getAdapter());
        assertEquals(11, titles.size());
        assertEquals("热门", titles.get(0));

        // the first page lists its category's pictures, each by its preferred address
        ListView list = (ListView) pager.getChildAt(0).findViewById(R.id.meitu_list);
        ListAdapter page = list.getAdapter();
        // The picture view carries the address it loaded as its content description, which must be
        // the bean's hover URL.
        assertEquals(((MainListBean) page.getItem(0)).getHoverURL(),
                list.getChildAt(0).findViewById(R.id.meitu_picture).getContentDescription());

        activity.findViewById(R.id.la_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView categories = (ListView) popup.getContentView();
        assertEquals(11, categories.getCount());
        // Picking position 3 moves the pager to page 3 and dismisses the popup, so popup positions
        // match page indexes.
        categories.performItemClick(null, 3, 3);
        assertEquals(3, pager.getCurrentItem());
        assertFalse(popup.isShowing());

        // one banner, refilled on each resume
        controller.pause().resume();
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.AdLinearLayout)).getChildCount());
        // Back shows a dialog instead of finishing the activity.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.la_search).performClick();
        assertEquals(UISearch.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchOffHidesFiveCategoriesAndSearch() {
        // The switch is committed before the activity is built, because the screen reads it when
        // it is set up.
        RuntimeEnvironment.getApplication().getSharedPreferences("meitu_config", Context.MODE_PRIVATE).edit()
                .putBoolean("isSearch", false).commit();
        Main1Activity activity = Robolectric.setupActivity(Main1Activity.class);
        List<String> titles = titles(((ViewPager) activity.findViewById(R.id.pager)).getAdapter());
        assertEquals(6, titles.size());
        // These five titles are the ones the switch removes; 11 minus 5 gives the 6 counted above.
        for (String hidden : new String[]{"美女", "热门", "游戏", "酷车", "明星"}) {
            assertFalse(titles.contains(hidden));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.la_search).getVisibility());
    }

    /**
     * Collects every page title of the adapter, in page order.
     */
    private static List<String> titles(PagerAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        return titles;
    }
}
