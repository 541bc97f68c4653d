/*
 * The contract a table's owner implements, each call receiving the table itself. It answers how
 * many sections and rows there are and the type of each row, then creates a cell per type and
 * binds it to a path. For each section's header and footer it gives a custom view, a title, a bind
 * callback and whether it is hidden. It holds no state of its own, so any table may query it in
 * any order.
 */
package com.rallavex.library.sltableview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述: SLTableView的数据源, 每个section依次是header, 各行(row), footer
 */
public interface SLTableViewDataSource {
    int numberOfSections(SLTableView tableView);

    int numberOfRowsInSection(SLTableView tableView, int section);

    /**
     * 该行的类型, 相同类型的行共用cellForType创建的cell
     */
    int typeOfIndexPath(SLTableView tableView, SLIndexPath indexPath);

    /**
     * 为type创建cell, 其itemView不要加到parent上
     */
    SLTableViewCell cellForType(SLTableView tableView, ViewGroup parent, int type);

    void onBindCell(SLTableView tableView, SLTableViewCell cell, SLIndexPath indexPath, int type);

    /**
     * viewForHeaderInSection返回null时, header是显示这个标题的TextView
     */
    String titleForHeaderInSection(SLTableView tableView, int section);

    String titleForFooterInSection(SLTableView tableView, int section);

    boolean hiddenHeaderInSection(SLTableView tableView, int section);

    boolean hiddenFooterInSection(SLTableView tableView, int section);

    View viewForHeaderInSection(SLTableView tableView, int section);

    View viewForFooterInSection(SLTableView tableView, int section);

    void onBindHeaderInSection(SLTableView tableView, View header_footer, int section);

    void onBindFooterInSection(SLTableView tableView, View header_footer, int section);
}
