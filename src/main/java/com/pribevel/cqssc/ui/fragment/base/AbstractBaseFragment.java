/*
 * Base fragment that, in onCreate, caches the host activity, an inflater, two table padding sizes
 * and the screen size, and then, on the first onCreateView, inflates the subclass layout and hands
 * its tableRootLayout view to initView before initData. When useRefreshTable is true, that view is
 * a SuperSwipeRefreshLayout that gets plain header and footer views and uses this fragment as both
 * its pull and push listener. Those listener callbacks do nothing until a subclass overrides them.
 */
package com.pribevel.cqssc.ui.fragment.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.pribevel.cqssc.R;

public abstract class AbstractBaseFragment extends EventBaseFragment implements SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener {

    /**
     * Set to the host activity in onCreate, so the drawable, string and resource lookups below
     * work only after onCreate has run.
     */
    protected Activity context;
    protected LayoutInflater inflater;
    protected View rootView;

    /**
     * Read once in onCreate from the activity's default display, in pixels.
     */
    protected int width, height;//手机屏幕的宽度和高度
    protected int table_padding;
    protected int table_padding_half;
    /**
     * Only one of tableRootLayout and tableRoot is assigned, chosen by useRefreshTable; the other
     * stays null.
     */
    protected SuperSwipeRefreshLayout tableRootLayout;
    protected ViewGroup tableRoot;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        inflater = LayoutInflater.from(context);
        // getDimensionPixelSize turns the dimension resources into whole pixel counts.
        table_padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_table_padding);
        table_padding_half = context.getResources().getDimensionPixelSize(R.dimen.dimen_table_padding_half);

        WindowManager windowManager = this.getActivity().getWindowManager();
        width = windowManager.getDefaultDisplay().getWidth();
        height = windowManager.getDefaultDisplay().getHeight();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout resource comes from the subclass through layoutId().
        return createView(layoutId(), inflater, container, savedInstanceState);
    }

    protected View createView(@LayoutRes int layoutId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance. Later onCreateView calls return
        // the cached rootView, so initView and initData do not run again.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(layoutId, container, false);
            if (useRefreshTable()) {
                // The layout must contain a SuperSwipeRefreshLayout with id tableRootLayout, or
                // this lookup and cast fail.
                tableRootLayout = (SuperSwipeRefreshLayout) rootView.findViewById(R.id.tableRootLayout);
                tableRootLayout.setTargetScrollWithLayout(true);
                // initView runs before initTableRoot, so the header, footer and listeners are set
                // after the subclass's own setup.
                initView(tableRootLayout);
                initTableRoot(tableRootLayout);
            } else {
                tableRoot = (ViewGroup) rootView.findViewById(R.id.tableRootLayout);
                initView(tableRoot);
            }
            // initData runs in both branches, after the table root has been found and passed to
            // initView.
            initData();
        }
        return rootView;
    }

    /**
     * Subclasses return false when their tableRootLayout is a plain ViewGroup with no pull or push
     * handling.
     */
    public boolean useRefreshTable() {
        return true;
    }

    /**
     * The footer and header come from the overridable refreshFloorView and refreshHeaderView. This
     * fragment receives both pull and push callbacks.
     */
    private void initTableRoot(SuperSwipeRefreshLayout tableRootLayout) {
        tableRootLayout.setFooterView(refreshFloorView());
        tableRootLayout.setHeaderView(refreshHeaderView());
        tableRootLayout.setOnPullRefreshListener(this);
        tableRootLayout.setOnPushLoadMoreListener(this);
    }

    public abstract void initView(ViewGroup root);

    public abstract void initData();

    @LayoutRes
    public abstract int layoutId();

    public Drawable drawable(@DrawableRes int drawableRes) {
        return context.getResources().getDrawable(drawableRes);
    }

    public String string(@StringRes int stringRes) {
        return context.getResources().getString(stringRes);
    }

    /**
     * The default header is an empty view filled with color_background. Subclasses override it to
     * show refresh content.
     */
    public View refreshHeaderView() {
        View view = new View(getContext());
        view.setBackgroundColor(context.getResources().getColor(R.color.color_background));
        return view;
    }

    public View refreshFloorView() {
        View view = new View(getContext());
        view.setBackgroundColor(context.getResources().getColor(R.color.color_background));
        return view;
    }

    /**
     * Returns false by default; subclasses that support pull-to-refresh override this together
     * with onRefresh.
     */
    @Override
    public boolean hasRefresh() {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    /**
     * Returns false by default; subclasses that support push-to-load-more override this together
     * with onLoadMore.
     */
    @Override
    public boolean hasPushLoadMore() {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
