/*
 * Unlike the public layout, which animates its header and footer back into place, this stub sets
 * the translation directly, so every pull, push, release, setRefreshing and setLoadMore moves the
 * views at once with no animation.
 */
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for SuperSwipeRefreshLayout, a pull-to-refresh and push-to-load-more layout.
 * Here: a ViewGroup that fills itself with its content child and keeps the header just above
 * it and the footer just below it, both out of sight. Dragging down while the content cannot
 * scroll up pulls the header in (onPullDistance, onPullEnable once past the header's height);
 * letting go past that height holds the header and calls onRefresh. Dragging up while the
 * content cannot scroll down does the same with the footer (onPushDistance, onPushEnable,
 * onLoadMore). setRefreshing(false) and setLoadMore(false) put the header and footer away.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        boolean hasRefresh();

        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        boolean hasPushLoadMore();

        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private static final int NONE = 0, PULL = 1, PUSH = 2;

    private final int touchSlop;
    private View header;
    private View footer;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private boolean targetScrollWithLayout;
    private boolean refreshing;
    private boolean loadingMore;
    private int mode = NONE;
    private boolean enable;
    private float downY;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Whether the content moves with the header and footer (true) or stays while they slide over it.
     */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setHeaderView(View view) {
        removeView(header);
        header = view;
        addEdgeView(view);
    }

    public void setFooterView(View view) {
        removeView(footer);
        footer = view;
        addEdgeView(view);
    }

    private void addEdgeView(View view) {
        if (view != null) {
            addView(view, view.getLayoutParams() != null ? view.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        settle();
    }

    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        settle();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private static int height(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            if (child == header || child == footer) {
                int h = child.getLayoutParams().height;
                child.measure(childWidth, h > 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.layout(0, -height(child), width, 0);
            } else if (child == footer) {
                child.layout(0, height, width, height + height(child));
            } else {
                child.layout(0, 0, width, height);
            }
        }
        settle();
    }

    /**
     * Moves the header, footer and (if set so) the content by offset: down for a pull, up for a push.
     */
    private void offset(int offset) {
        if (header != null) {
            header.setTranslationY(offset);
        }
        if (footer != null) {
            footer.setTranslationY(offset);
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(targetScrollWithLayout ? offset : 0);
        }
    }

    private void settle() {
        if (mode == NONE) {
            offset(refreshing ? height(header) : loadingMore ? -height(footer) : 0);
        }
    }

    private int startMode(float dy) {
        View content = content();
        if (refreshing || loadingMore) {
            return NONE;
        }
        if (dy > touchSlop && pullListener != null && pullListener.hasRefresh()
                && (content == null || !content.canScrollVertically(-1))) {
            return PULL;
        }
        if (dy < -touchSlop && pushListener != null && pushListener.hasPushLoadMore()
                && (content == null || !content.canScrollVertically(1))) {
            return PUSH;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                enable = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) {
                    mode = startMode(ev.getY() - downY);
                }
                break;
            default:
                break;
        }
        return mode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                enable = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (mode == NONE) {
                    mode = startMode(dy);
                }
                if (mode == PULL) {
                    int distance = (int) Math.max(0, dy);
                    offset(distance);
                    pullListener.onPullDistance(distance);
                    if (enable != distance >= height(header)) {
                        enable = !enable;
                        pullListener.onPullEnable(enable);
                    }
                } else if (mode == PUSH) {
                    int distance = (int) Math.max(0, -dy);
                    offset(-distance);
                    pushListener.onPushDistance(distance);
                    if (enable != distance >= height(footer)) {
                        enable = !enable;
                        pushListener.onPushEnable(enable);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int released = mode;
                mode = NONE;
                if (enable && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (released == PULL) {
                        refreshing = true;
                        settle();
                        pullListener.onRefresh();
                        return true;
                    } else if (released == PUSH) {
                        loadingMore = true;
                        settle();
                        pushListener.onLoadMore();
                        return true;
                    }
                }
                settle();
                return true;
            default:
                return true;
        }
    }
}
