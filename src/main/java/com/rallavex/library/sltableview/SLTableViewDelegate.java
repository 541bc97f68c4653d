package com.rallavex.library.sltableview;

/**
 * 功能描述: SLTableView的回调
 */
public interface SLTableViewDelegate {
    /**
     * cellForType没有给出cell时, 该行显示为空, 并以该行的type为data回调这里
     */
    void onCellValueError(SLTableView tableView, SLIndexPath indexPath, Object data);
}
