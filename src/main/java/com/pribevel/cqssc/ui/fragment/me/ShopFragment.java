/*
 * Shows a VIP plan list with one payment option and starts a purchase through PayDao. initData
 * asks HttpManager for the list when none is held, and the reply comes back as an EventBus event
 * in vipList. showData turns that reply into table sections: one section of plan rows per group,
 * then a final section of payment rows. Tapping a plan row moves the single selection to it, and
 * tapping a payment row passes the selected plan number and that row's PayEnum to PayDao. PayDao
 * reports back through the PayCallback methods, which show or dismiss the progress dialog and,
 * after success or error, reload VIP info.
 */
package com.pribevel.cqssc.ui.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rallavex.library.sltableview.SLIndexPath;
import com.rallavex.library.sltableview.SLTableView;
import com.welvibex.common.dialog.ProgressManager;
import com.welvibex.common.dialog.SLProgress;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.http.response.VipListResponseBean;
import com.pribevel.cqssc.bean.ui.UIBaseBean;
import com.pribevel.cqssc.bean.ui.UIPayBean;
import com.pribevel.cqssc.bean.ui.UIVipListBean;
import com.pribevel.cqssc.dao.PayDao;
import com.pribevel.cqssc.dao.VipInfoDao;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.cqssc.ui.fragment.base.BaseFragment;
import com.pribevel.cqssc.ui.widget.AutoSplitTextView;
import com.pribevel.cqssc.utils.PublicUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragment extends BaseFragment implements PayDao.PayCallback {

    private static final String TAG = ShopFragment.class.getSimpleName();
    /**
     * Holds the last list received; while it is null, all headers stay hidden and initData sends
     * the request.
     */
    private VipListResponseBean vipListResponseEntry;
    /**
     * Holds the plan that a payment tap will buy; showData sets it to the first row of the first
     * group, and each plan-row tap replaces it.
     */
    private volatile UIVipListBean selectBean;
    /**
     * Shown while PayDao fetches order info; it cannot be dismissed by touching outside it.
     */
    private SLProgress progress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PayDao is a singleton that holds this activity and fragment. onDestroy clears both so
        // the destroyed ones are not kept.
        PayDao.getInstance().setActivity(getActivity());
        PayDao.getInstance().setPayCallback(this);
        progress = ProgressManager.createSLProgress(getActivity());
        progress.setCancelOnTouchOut(false);
        progress.setLabel("正在获取订单信息...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayDao.getInstance().setActivity(null);
        PayDao.getInstance().setPayCallback(null);
    }

    @Override
    public int layoutId() {
        return R.layout.lottery_fragment_public;
    }

    @Override
    public void initView(ViewGroup view) {
        // tableView and dataLists are inherited fields; this fragment supplies the rows, handles
        // clicks and extends the layout for the table.
        tableView = new SLTableView.Builder(context)
                .setTableViewDataSource(this)
                .setTableViewDelegate(this)
                .setTableViewLayoutManagerExpand(this)
                .showStickyHeader(false)
                .setBgColor(context.getResources().getColor(R.color.color_background))
                .build();
        view.addView(tableView);
    }

    @Override
    public void initData() {
        // The request returns nothing here; its reply arrives later in vipList, so the table stays
        // empty until then.
        if (vipListResponseEntry == null) {
            HttpManager.instance().VipList("{}");
        } else {
            Log.i(TAG, vipListResponseEntry.toString());
        }
    }

    /**
     * EventBus calls this on the main thread, so showData can rebuild the table directly; each new
     * reply replaces the old one completely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipList(VipListResponseBean vipListResponseEntry) {
        this.vipListResponseEntry = vipListResponseEntry;
        showData();
    }

    @Override
    public boolean hiddenHeaderInSection(SLTableView tableView, int section) {
        // Every section's header stays hidden until a reply with a non-null data list has arrived.
        return vipListResponseEntry == null || vipListResponseEntry.getData() == null;
    }

    @Override
    public boolean hiddenFooterInSection(SLTableView tableView, int section) {
        return true;
    }

    @Override
    public View viewForHeaderInSection(SLTableView tableView, int section) {
        View view;
        // Placeholder view only; the header is hidden in this state anyway.
        if (vipListResponseEntry == null || vipListResponseEntry.getData() == null) {
            view = new View(context);
        } else {

            // Sections at or past the group count are the payment section appended by showData;
            // its header keeps the same height but shows blank text. Example: with 2 groups,
            // sections 0 and 1 get titles and section 2 gets a blank header.
            if (section >= vipListResponseEntry.getData().size()) {
                LinearLayout layout = new LinearLayout(getActivity());
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                AutoSplitTextView textView_cuwu = new AutoSplitTextView(getActivity());
                textView_cuwu.setGravity(Gravity.BOTTOM);
                // The fixed 30dp height with bottom gravity places the title just above the
                // section's first row.
                textView_cuwu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp)));
                layout.addView(textView_cuwu);
                textView_cuwu.setTextSize(11);
                textView_cuwu.setText(" ");
                layout.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0);
                view = layout;
            } else {
                LinearLayout layout = new LinearLayout(getActivity());
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                AutoSplitTextView textView_cuwu = new AutoSplitTextView(getActivity());
                textView_cuwu.setGravity(Gravity.BOTTOM);
                textView_cuwu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp)));
                layout.addView(textView_cuwu);
                textView_cuwu.setTextSize(11);
                textView_cuwu.setText(vipListResponseEntry.getData().get(section).getTitle());
                layout.setPadding(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0);
                view = layout;
            }
        }
        return view;
    }

    public void showData() {
        if (vipListResponseEntry == null || vipListResponseEntry.getData() == null) {
            return;
        }
        // dataLists is indexed by section: one list per group in reply order, then the payment
        // list. It is cleared first so that repeated events do not append duplicate sections.
        dataLists.clear();
        int section = 0;

        int offset = 0;
        for (VipListResponseBean.VipListBean vipListBean : vipListResponseEntry.getData()) {
            ArrayList<UIBaseBean> uiBaseBeanArrayList = new ArrayList<>();

            // offset is the row index within the current group and is reset for each group;
            // together with section it identifies row (0,0). If the first group is empty, no row
            // is preselected.
            offset = 0;
            for (VipListResponseBean.VipListBean.VipTypListBean vipTypListBean : vipListBean.getVipTypList()) {

                UIVipListBean uiVipListBean = new UIVipListBean();
                uiVipListBean.setViptime(vipTypListBean.getViptime());
                uiVipListBean.setViptypecurrentprice(vipTypListBean.getViptypecurrentprice());
                uiVipListBean.setViptypename(vipTypListBean.getViptypename());
                uiVipListBean.setViptypeno(vipTypListBean.getViptypeno());
                uiVipListBean.setViptypeprice(vipTypListBean.getViptypeprice());
                // the very first item starts out selected
                if (section == 0 && offset == 0) {
                    uiVipListBean.setSelect(true);
                    // Every build pays for the row it shows selected.
                    selectBean = uiVipListBean;
                }

                uiBaseBeanArrayList.add(uiVipListBean);
                offset++;
            }

            section++;
            dataLists.add(uiBaseBeanArrayList);
        }
        // The payment section is always added last; onCellViewClick treats any section index at or
        // above the group count as this section.
        ArrayList<UIPayBean> payBeanList = new ArrayList<>();
        UIPayBean uiPayBean = new UIPayBean();
        uiPayBean.setLogo(context.getResources().getDrawable(R.drawable.alipay_logo));
            uiPayBean.setTitle("支付宝支付");
        uiPayBean.setPayEnum(PayDao.PayEnum.ALIPAY);
        uiPayBean.setDesc("数亿用户都在使用，安全可托付。");
        payBeanList.add(uiPayBean);
        dataLists.add(payBeanList);
        tableView.notifyDataSetChanged();
    }

    @Override
    public void onCellViewClick(View cellView, SLIndexPath indexPath, Object bean) {
        super.onCellViewClick(cellView, indexPath, bean);
        int section = indexPath.getSection();
        int row = indexPath.getRow();
        // vipListResponseEntry is non-null here, because rows exist only after showData has run
        // with data. Sections below the group count hold only UIVipListBean rows, so the cast
        // below holds.
        if (section < vipListResponseEntry.getData().size()) {
            int size = vipListResponseEntry.getData().size();
            // Walks every plan row in every group and clears all marks except the tapped one, so
            // only one row is selected across the whole table. Example: with group sizes 2 and 3,
            // tapping (1,0) unmarks (0,0), (0,1), (1,1) and (1,2).
            for (int i = 0; i < size; i++) {

                for (int j = 0; j < dataLists.get(i).size(); j++) {
                    UIVipListBean uiBaseBean = (UIVipListBean) dataLists.get(i).get(j);
                    if (i == section && j == row) {
                        selectBean = uiBaseBean;
                        uiBaseBean.setSelect(true);
                    } else {
                        uiBaseBean.setSelect(false);
                    }
                }
            }
            tableView.notifyDataSetChanged();
        } else {
            // Any other section is the payment section, whose rows are UIPayBean.
            UIPayBean payBean = (UIPayBean) dataLists.get(section).get(row);
            // selectBean is still null only if showData found no first row and no plan row has
            // been tapped.
            if (selectBean == null) {
                Toast.makeText(context, "请您选择其中一项进行支付.", Toast.LENGTH_SHORT).show();
            } else {
                // This payment type requires the named app package to be installed; otherwise a
                // toast is shown and no payment starts.
                if (payBean.getPayEnum() == PayDao.PayEnum.WEIXINPAY) {
                    if (!PublicUtil.checkApkExist("com.tencent.mm")) {
                        Toast.makeText(getContext(), "请安装微信后使用微信支付", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // viptypeno is turned into a String by concatenation; PayDao then drives the
                // PayCallback methods below.
                PayDao.getInstance().pay("" + selectBean.getViptypeno(), payBean.getPayEnum());
            }
        }
    }

    @Override
    public void onPayStartGetPayInfo() {
        // The dialog is always touched on the UI thread, whatever thread PayDao calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.show();
            }
        });
    }

    @Override
    public void onPayStopGetPayInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.dismiss();
            }
        });
    }

    @Override
    public void onPaySuccess() {
        Log.i("pay", "onPaySuccess");
        // Waits one second on a background thread and then reloads VIP info, so the toast is not
        // held up. An interrupt is only printed, and the reload still runs.
        runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                VipInfoDao.getInstance().loadVipInfo();
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.dismiss();
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPayError(String resultCode, final String resultMsg) {
        // The error path reloads VIP info the same way as the success path.
        runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                VipInfoDao.getInstance().loadVipInfo();
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.dismiss();
                // resultMsg is declared final so the Runnable can capture it; it is shown
                // unchanged.
                Toast.makeText(context, resultMsg, Toast.LENGTH_SHORT).show();
            }
        });


    }


}
