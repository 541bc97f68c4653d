/*
 * A RecyclerView holder whose click listener, set once through bindCellViewClick, reads the
 * holder's indexPath field only when a click happens, so a reused holder reports the position of
 * its latest binding.
 */
package com.rallavex.library.sltableview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 功能描述: SLTableView中的一项, 由SLTableViewDataSource的cellForType创建
 */
public class SLTableViewCell extends RecyclerView.ViewHolder {
    /**
     * 最近一次绑定时的位置
     */
    SLIndexPath indexPath = new SLIndexPath();

    public SLTableViewCell(View itemView) {
        super(itemView);
    }

    /**
     * 点击view时回调listener, indexPath为这一项当前的位置, userData为null
     */
    public void bindCellViewClick(View view, final SLCellViewClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read here at click time, not when the listener was attached, so
                // rebinding the holder to another row needs no new listener.
                listener.onCellViewClick(v, indexPath.clone(), null);
            }
        });
    }

    public interface SLCellViewClickListener {
        void onCellViewClick(View viewClicked, SLIndexPath indexPath, Object userData);
    }
}
