/*
 * Tests the screens opened from the me tab: my VIP, the shop and its payment, feedback, and about
 * with the disclaimer. VIP info delivered to a VipInfoDao callback is collected in a list. The
 * callback is registered only after the login's own load is over, so each entry comes from the
 * opened screen. Pay orders arrive as PayResponseBean events once the instance is registered on
 * EventBus. tearDown unregisters both, so events from a later test can't reach this instance's
 * lists.
 */
package com.pribevel.cqssc.ui.activity.me;

import static com.pribevel.cqssc.ui.LoggedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.http.response.PayResponseBean;
import com.pribevel.cqssc.bean.http.response.VipInfoResponseBean;
import com.pribevel.cqssc.dao.VipInfoDao;
import com.pribevel.cqssc.database.bean.PK10VipInfo;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;
import com.pribevel.gsonlibrary.GsonUtil;
import com.rallavex.library.sltableview.SLTableView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The me tab's screens (L13) and the disclaimer (L14). */
@RunWith(RobolectricTestRunner.class)
public class MeActivitiesTest {
    /**
     * Every VIP info delivered to vipCallback, in arrival order; its size tells a test how many
     * loads have finished.
     */
    private final List<PK10VipInfo> vipInfos = new ArrayList<>();
    private final VipInfoDao.VipInfoDaoCallback vipCallback = new VipInfoDao.VipInfoDaoCallback() {
        public void onVipInfoDao(PK10VipInfo info) {
            vipInfos.add(info);
        }

        // Errors are dropped, so a test waiting on vipInfos simply sees no new entry.
        public void onVipInfoError(String resultCode, String resultMsg) {
        }
    };

    /**
     * Pay order strings, filled only while this instance is registered on EventBus.
     */
    private final List<String> orders = new ArrayList<>();

    @Subscribe
    public void onPay(PayResponseBean bean) {
        orders.add(bean.getData().getPayorder());
    }

    @After
    public void tearDown() {
        // Only the shop test registers; for the others there is nothing to remove here.
        EventBus.getDefault().unregister(this);
        VipInfoDao.getInstance().unregisterVipInfoDaoCallback(vipCallback);
        LoggedIn.closeAll();
    }

    /** A fresh user's MainActivity, me tab, entry row tapped: the screen it opens. */
    private <T extends Activity> T openFromMeTab(int row, Class<T> screen) throws Exception {
        MainActivity main = LoggedIn.mainActivity(LoggedIn.register("metab")).get();
        // Tab index 3 is the me tab.
        LoggedIn.tab(main, 3);
        // the login's own VIP info load is over before the screen asks again
        await(() -> VipInfoDao.getInstance().vipInfo() != null);
        VipInfoDao.getInstance().registerVipInfoDaoCallback(vipCallback);
        // row is the entry's adapter position: 0 my VIP, 1 shop, 3 feedback, 4 about, as the tests
        // below use them.
        LoggedIn.table(main).findViewHolderForAdapterPosition(row).itemView.performClick();
        return LoggedIn.startNext(screen);
    }

    private static String desc(SLTableView table, int position) {
        // findViewHolderForAdapterPosition returns null for a row that isn't bound, so reading an
        // unbound row throws instead of returning a text.
        return ((TextView) table.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_desc)).getText().toString();
    }

    @Test
    public void myVipShowsVersionAndValidityFromTheServer() throws Exception {
        SLTableView table = LoggedIn.table(openFromMeTab(0, MyShopActivity.class));
        // Waits for the screen's own VIP load before reading its rows.
        await(() -> !vipInfos.isEmpty());
        assertEquals("预览版", desc(table, 1));
        // A new account shows 预览版 and an empty validity.
        assertEquals("", desc(table, 3));

        // as the server answers once a plan is paid (only a test makes an account VIP)
        EventBus.getDefault().post(GsonUtil.gson().fromJson("{\"head\":{\"resultCode\":\"0\"},\"data\":{\"vip\":true,"
                + "\"vipname\":\"年度授权\",\"endtime\":\"2027-12-31 23:59:59\"}}", VipInfoResponseBean.class));
        // The posted response brings a second callback entry; the row text is waited for too,
        // since the table may refresh after the callback.
        await(() -> vipInfos.size() == 2 && "年度授权".equals(desc(table, 1)));
        assertEquals("年度授权", desc(table, 1));
        assertEquals("2027-12-31 23:59:59", desc(table, 3));
    }

    @Test
    public void shopListsPlansPaysThePickedOneByAlipayWhichEndsUnpaidAndReloadsVipInfo() throws Exception {
        SLTableView table = LoggedIn.table(openFromMeTab(1, ShopActivity.class));
        // Seven adapter items once the plan list has been delivered.
        await(() -> table.getAdapter().getItemCount() == 7);
        View quarter = table.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("季度授权", ((TextView) quarter.findViewById(R.id.tv_name)).getText().toString());
        quarter.performClick();
        // Runs the selection change queued on the main looper before the radio backgrounds are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped row 2 now shows the selected radio, and row 1 shows the plain one.
        assertEquals(R.drawable.img_radio_select, shadowOf(table.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.iv_radio).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.img_radio, shadowOf(table.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.iv_radio).getBackground()).getCreatedFromResId());

        // the plans delivered again: the first is shown picked, and it is the one paid
        HttpManager.instance().VipList("{}");
        // Delivering the list again resets the pick to position 1, the first plan.
        await(() -> R.drawable.img_radio_select == shadowOf(table.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.iv_radio).getBackground()).getCreatedFromResId());
        // Registered only now, so orders holds nothing but the payment started below.
        EventBus.getDefault().register(this);
        table.scrollToPosition(6);
        // Row 6 may be off screen; scrolling and idling bind its holder before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        table.findViewHolderForAdapterPosition(6).itemView.performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && !vipInfos.isEmpty());
        // The order itself is the failure message, so a wrong subject shows the whole order.
        assertTrue(orders.get(0), orders.get(0).contains("subject=月度授权"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(vipInfos.get(0).getVip());
        // The VIP reload after the failed payment reports a non-VIP account, both through the
        // callback and in the DAO.
        assertFalse(VipInfoDao.getInstance().isVip());
    }

    @Test
    public void feedbackSendsFromTheMenu() throws Exception {
        Activity feedback = openFromMeTab(3, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_sub)).setText("计划");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望多些计划");
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A successful send closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackCutsTitleAndContentAndRefusesEmptyOnes() throws Exception {
        // Built directly rather than from the me tab, because the length and emptiness checks need
        // no server data.
        Activity feedback = LoggedIn.open(Robolectric.buildActivity(FeedbackActivity.class)).get();
        EditText title = feedback.findViewById(R.id.et_sub);
        EditText content = feedback.findViewById(R.id.et_content);
        title.setText("一二三四五六七八九十一二三四五六七八九十多余");
        // A 22-character title is cut to its first 20, with a toast.
        assertEquals("一二三四五六七八九十一二三四五六七八九十", title.getText().toString());
        assertEquals("标题长度不超过20", ShadowToast.getTextOfLatestToast());
        // A char[201] starts as NUL characters, replaced here by 字 to give 201 characters, which
        // are cut to 200.
        content.setText(new String(new char[201]).replace('\0', '字'));
        assertEquals(200, content.getText().length());
        assertEquals("内容长度不超过200", ShadowToast.getTextOfLatestToast());

        // A title of only spaces counts as empty; so does a content of one space, below.
        title.setText("  ");
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        title.setText("计划");
        content.setText(" ");
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the screen.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensTheDisclaimer() throws Exception {
        AboutActivity about = openFromMeTab(4, AboutActivity.class);
        // The table's texts in order: app name, version, the disclaimer row, and one empty text.
        assertEquals(Arrays.asList("重庆时时彩分析", "版本 1.0", "免责声明", ""), LoggedIn.texts(LoggedIn.table(about)));
        LoggedIn.click(LoggedIn.table(about), "免责声明");
        DeclareActivity declare = LoggedIn.startNext(DeclareActivity.class);
        assertEquals("免责声明", declare.getSupportActionBar().getTitle());
        TextView text = declare.findViewById(R.id.tv_text);
        assertTrue(text.isShown());
        // The disclaimer shows the string_declare resource unchanged.
        assertEquals(declare.getString(R.string.string_declare), text.getText().toString());
    }
}
