package com.rallavex.library.sltableview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.CellType;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;
import com.pribevel.cqssc.ui.activity.me.MyShopActivity;
import com.pribevel.cqssc.ui.activity.resetpassword.ResetPasswordActivity;
import com.pribevel.cqssc.ui.fragment.cell.UIButtonCell;
import com.pribevel.cqssc.ui.fragment.cell.UIImageButtonCell;
import com.pribevel.cqssc.ui.fragment.cell.UIImageTitleCell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The table as RecyclerBaseFragment's data source feeds it: the me tab (a two-column grid, headers
 * hidden) and My VIP (headers shown).
 */
@RunWith(RobolectricTestRunner.class)
public class SLTableViewTest {
    private MainActivity main;
    private SLTableView me;

    @Before
    public void setUp() throws Exception {
        main = LoggedIn.mainActivity(LoggedIn.register("table")).get();
        LoggedIn.tab(main, 3);
        me = LoggedIn.table(main);
    }

    @After
    public void tearDown() {
        LoggedIn.closeAll();
    }

    private RecyclerView.ViewHolder cell(SLTableView table, int position) {
        table.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return table.findViewHolderForAdapterPosition(position);
    }

    private String title(int position) {
        return ((TextView) cell(me, position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void sectionsGiveHeadersUnlessHiddenThenRowsInOrderWithTheirCellTypes() throws Exception {
        assertEquals(6, me.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(CellType.TYPE_IMAGE_BUTTON.getCellType(), me.getAdapter().getItemViewType(i));
            assertEquals(UIImageButtonCell.class, cell(me, i).getClass());
        }
        assertEquals("关于我们", title(4));
        assertEquals(CellType.TYPE_BUTTON.getCellType(), me.getAdapter().getItemViewType(5));
        assertEquals(UIButtonCell.class, cell(me, 5).getClass());

        // My VIP: a header with its (empty) title before each section's row
        cell(me, 0).itemView.performClick();
        SLTableView myVip = LoggedIn.table(LoggedIn.startNext(MyShopActivity.class));
        assertEquals(4, myVip.getAdapter().getItemCount());
        String[] rows = {"当前版本", "有效时间"};
        for (int section = 0; section < 2; section++) {
            View header = cell(myVip, section * 2).itemView;
            assertFalse(cell(myVip, section * 2) instanceof UIImageTitleCell);
            assertEquals("", ((TextView) ((ViewGroup) header).getChildAt(0)).getText().toString());
            assertEquals(CellType.TYPE_IMAGE_TITLE.getCellType(), myVip.getAdapter().getItemViewType(section * 2 + 1));
            assertEquals(rows[section], ((TextView) cell(myVip, section * 2 + 1).itemView.findViewById(R.id.title_text)).getText());
        }
    }

    @Test
    public void gridSpansFollowGridSpanSizeOfIndexPath() {
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) me.getLayoutManager()).getSpanSizeLookup();
        int half = me.getWidth() / 2;
        for (int i = 0; i < 5; i++) {
            assertEquals(1, spans.getSpanSize(i));
            View entry = cell(me, i).itemView;
            assertEquals(i % 2 * half, entry.getLeft());
            assertEquals(half, entry.getWidth());
        }
        assertEquals(2, spans.getSpanSize(5));
        View logout = cell(me, 5).itemView;
        assertEquals(0, logout.getLeft());
        assertEquals(me.getWidth(), logout.getWidth());
    }

    @Test
    public void oneRowRebindsAloneAndAClickGivesItsIndexPath() throws Exception {
        for (int i = 0; i < 5; i++) {
            ((TextView) cell(me, i).itemView.findViewById(R.id.tv_title)).setText("x");
        }
        me.notifyDataSetChanged(0, 2);
        assertEquals("修改密码", title(2));
        assertEquals("x", title(1));
        assertEquals("x", title(3));

        cell(me, 2).itemView.performClick();
        assertEquals(ResetPasswordActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
    }
}
