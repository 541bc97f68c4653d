/*
 * Checks the table on the MainActivity tab that LoggedIn.tab selects with index 3, for a freshly
 * registered user. Notifying one row must rebind only that row, and clicking that row must open
 * its screen. Cells are reached by scrolling to a position and running the main looper, which lays
 * the RecyclerView out so the row's view holder exists. LoggedIn.closeAll runs after each test.
 */
package com.rallavex.library.sltableview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;
import com.pribevel.cqssc.ui.activity.resetpassword.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The table as RecyclerBaseFragment's data source feeds it, on the me tab.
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
        // Without idling, the scroll is not laid out yet and findViewHolderForAdapterPosition can
        // give null for a row that was off screen.
        shadowOf(Looper.getMainLooper()).idle();
        return table.findViewHolderForAdapterPosition(position);
    }

    private String title(int position) {
        return ((TextView) cell(me, position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void oneRowRebindsAloneAndAClickGivesItsIndexPath() throws Exception {
        // Rows 0 to 4 are marked, so a rebind shows as the real title coming back.
        for (int i = 0; i < 5; i++) {
            ((TextView) cell(me, i).itemView.findViewById(R.id.tv_title)).setText("x");
        }
        // Index path section 0, row 2 is expected at adapter position 2: only that row gets its
        // title back, and its neighbours keep "x".
        me.notifyDataSetChanged(0, 2);
        assertEquals("修改密码", title(2));
        assertEquals("x", title(1));
        assertEquals("x", title(3));

        // The click is expected to reach the data source with that index path, which opens the
        // reset-password screen.
        cell(me, 2).itemView.performClick();
        assertEquals(ResetPasswordActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
    }
}
