package com.rallavex.library.sltableview;

import android.graphics.Rect;

/**
 * 功能描述: 每行(含自动补上的空项)的网格宽度与间距, header与footer占满一行
 */
public interface SLTableViewLayoutManagerExpand {
    /**
     * 对应GridLayoutManager.SpanSizeLookup的getSpanSize
     */
    int gridSpanSizeOfIndexPath(SLIndexPath indexPath);

    /**
     * 对应RecyclerView.ItemDecoration的getItemOffsets
     */
    void getItemOffsets(Rect outRect, SLIndexPath indexPath);
}
