/*
 * Drives the main screen of a newly registered, logged-in user through the history tab, the me tab
 * and the back key. The history table must show 20 draws, newest first, and reach 40 after a push
 * up at its end. A pull-down refresh brings it back to 20, after which paging starts over. The me
 * tab must show the user, open each entry's screen and log out. The back key must exit only on a
 * second press within two seconds. Touches are synthetic motion events, and the main looper is
 * idled by hand so that posted work runs.
 */
package com.pribevel.cqssc.ui;

import static com.pribevel.cqssc.ui.LoggedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.ui.activity.login.LoginActivity;
import com.pribevel.cqssc.ui.activity.me.AboutActivity;
import com.pribevel.cqssc.ui.activity.me.FeedbackActivity;
import com.pribevel.cqssc.ui.activity.me.MyShopActivity;
import com.pribevel.cqssc.ui.activity.me.ShopActivity;
import com.pribevel.cqssc.ui.activity.resetpassword.ResetPasswordActivity;
import com.pribevel.cqssc.utils.PublicUtil;
import com.rallavex.library.sltableview.SLTableView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** The history tab (L12), the me tab (L13) and leaving with the back key (L15). */
@RunWith(RobolectricTestRunner.class)
public class HistoryMeLeaveTest {

    @After
    public void tearDown() {
        // Screens are closed after every test, last opened first, so their listeners on the
        // long-lived DAOs and EventBus do not reach the next test.
        LoggedIn.closeAll();
    }

    @Test
    public void historyTabListsDrawsNewestFirstPushLoadsTheNextPagePullRefreshes() throws Exception {
        MainActivity main = LoggedIn.mainActivity(LoggedIn.register("history")).get();
        // Index 2 of the bottom bar is the history tab, whose table is read below.
        LoggedIn.tab(main, 2);
        final SLTableView table = LoggedIn.table(main);
        // The first page holds 20 draws; await keeps running the main looper until the server's
        // reply is shown.
        await(() -> table.getAdapter().getItemCount() == 20);
        String newest = term(table, 0);
        assertNewestFirst(table, 20);

        // The table's parent is the refresh layout, which receives the drags for both pull and
        // push.
        View refresh = (View) table.getParent();
        push(table, refresh, 40);
        // An older page is added below, so the top row is still the newest term.
        assertEquals(newest, term(table, 0));

        // A pull only refreshes from the top of the list, so the list is scrolled there and laid
        // out before dragging down from y 100 to 300.
        table.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, 100, 300);
        // The refresh text is read straight after the drag, while the request is still pending.
        assertEquals("正在刷新", ((TextView) main.findViewById(R.id.text_view)).getText().toString());
        await(() -> table.getAdapter().getItemCount() == 20);
        assertEquals(newest, term(table, 0));
        // paging starts over after a refresh
        push(table, refresh, 40);
    }

    /** Pushes up at the end of the list until it holds count draws, newest first. */
    private static void push(final SLTableView table, View refresh, final int count) throws Exception {
        // A push only counts at the list's end, hence the scroll and idle before dragging up from
        // y 300 to 100.
        table.scrollToPosition(table.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, 300, 100);
        // For example, from 20 rows one push loads the next page and waits until there are 40.
        await(() -> table.getAdapter().getItemCount() == count);
        assertNewestFirst(table, count);
    }

    @Test
    public void meTabShowsTheUserOpensEachEntryAndLogsOut() throws Exception {
        String name = LoggedIn.register("me");
        MainActivity main = LoggedIn.mainActivity(name).get();
        LoggedIn.tab(main, 3);
        assertEquals(name, ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        SLTableView table = LoggedIn.table(main);
        Class<?>[] screens = {MyShopActivity.class, ShopActivity.class, ResetPasswordActivity.class,
                FeedbackActivity.class, AboutActivity.class};
        for (int row = 0; row < screens.length; row++) {
            // Rows 0 to 4 are the entries, in the order of screens; each click must start exactly
            // that activity.
            View cell = table.findViewHolderForAdapterPosition(row).itemView;
            cell.performClick();
            AppCompatActivity screen = LoggedIn.startNext(screens[row].asSubclass(AppCompatActivity.class));
            // Each opened screen titles its action bar with the text of the row that opened it.
            assertEquals(((TextView) cell.findViewById(R.id.tv_title)).getText(), screen.getSupportActionBar().getTitle());
        }

        // Row 5 holds the logout button; it may lie below the visible rows, and
        // findViewHolderForAdapterPosition finds only rows that are laid out.
        table.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        table.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.button_layout).performClick();
        // Logging out opens the login screen, turns auto-login off and finishes the main screen.
        assertEquals(LoginActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
        assertFalse(MyApplication.isAutoLogin());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyExitsOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        ActivityController<MainActivity> controller = LoggedIn.mainActivity(LoggedIn.register("back"));
        // a screen made again (a rotation) shows one page, the home tab's
        controller.recreate();
        MainActivity main = controller.get();
        int pages = 0;
        // Counts the fragments placed in the page container; a second page left from before the
        // recreate would make this 2.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            pages += fragment.getId() == R.id.frameLayout ? 1 : 0;
        }
        assertEquals(1, pages);
        main.onBackPressed();
        // A first press only shows the hint toast.
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // the app reads the wall clock
        Thread.sleep(2100);
        // The toast record is cleared so the next assertion sees a new toast. After 2.1 s this
        // press counts as a first press again: the hint shows and the screen stays.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // System.exit would end the test JVM. This manager allows every permission but refuses
        // exit, throwing with the status instead, and finally puts the old manager back.
        SecurityManager system = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A second press within two seconds finishes the screen and calls System.exit(0).
            main.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(system);
        }
        assertTrue(main.isFinishing());
    }

    private static String term(SLTableView table, int position) {
        // Binds a new holder away from the screen, so terms can be read from rows that are not
        // laid out.
        RecyclerView.Adapter adapter = table.getAdapter();
        RecyclerView.ViewHolder cell = adapter.createViewHolder(table, adapter.getItemViewType(position));
        adapter.bindViewHolder(cell, position);
        return ((TextView) cell.itemView.findViewById(R.id.tv_termnumber)).getText().toString();
    }

    private static void assertNewestFirst(SLTableView table, int count) {
        assertEquals(count, table.getAdapter().getItemCount());
        for (int i = 0; i + 1 < count; i++) {
            // Each row's term must be the next term after the row below it, so count rows mean
            // count consecutive terms with no gap or repeat.
            assertEquals(term(table, i), PublicUtil.getNextTerm(term(table, i + 1)));
        }
    }

    /** A finger put down at fromY, moved to toY in steps, and lifted. */
    private static void drag(View view, float fromY, float toY) {
        // All events share the same down time, and the moves go in ten equal steps 10 ms apart.
        // For example, a drag from 300 to 100 passes 280, 260 and so on down to 100, then lifts at
        // 120 ms.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
