package com.rallavex.library.sltableview;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SLTableViewTest implements SLTableViewDataSource, SLTableViewDelegate, SLTableViewLayoutManagerExpand, SLTableViewCell.SLCellViewClickListener {
    // section 0: title header, 3 rows, no footer; section 1: hidden header, 1 row (no cell), view footer
    private final int[] rows = {3, 1};
    private final List<String> log = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private SLTableView table(boolean grid) {
        SLTableView.Builder builder = new SLTableView.Builder(activity).setTableViewDataSource(this)
                .setTableViewDelegate(this).setTableViewLayoutManagerExpand(this).setAutoAddEmptyGridItem(true);
        SLTableView table = (grid ? builder.setLayoutManager(new GridLayoutManager(activity, 3)) : builder).build();
        activity.setContentView(table);
        layout(table);
        return table;
    }

    private void layout(SLTableView table) {
        table.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 480, 2000);
    }

    private String text(SLTableView table, int position) {
        ViewGroup item = (ViewGroup) table.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.getChildAt(0)).getText().toString();
    }

    @Test
    public void sectionsHeadersRowsFootersInOrder() {
        SLTableView table = table(false);
        assertEquals(6, table.getAdapter().getItemCount());
        assertEquals("头0", text(table, 0));
        assertEquals(100, table.getAdapter().getItemViewType(2));
        assertEquals("0:0", ((TextView) table.findViewHolderForAdapterPosition(1).itemView).getText());
        assertEquals("0:2", ((TextView) table.findViewHolderForAdapterPosition(3).itemView).getText());
        assertEquals("尾1", text(table, 5));
        assertEquals("[bind 0:0, bind 0:1, bind 0:2, error 1:0=200]", log.toString());
    }

    @Test
    public void gridSpansAndEmptyItems() {
        SLTableView table = table(true);
        // spans 2,1 fill a row; row 2 (span 1) gets two empty items; section 1's row (span 1) two more
        assertEquals(10, table.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) table.getLayoutManager()).getSpanSizeLookup();
        int[] expected = {3, 2, 1, 1, 1, 1, 1, 1, 1, 3};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("position " + i, expected[i], spans.getSpanSize(i));
        }
        // offsets come from getItemOffsets: empty item 0:4 gets left 4
        Rect rect = new Rect();
        table.getDecoratedBoundsWithMargins(table.findViewHolderForAdapterPosition(5).itemView, rect);
        assertEquals(4, table.findViewHolderForAdapterPosition(5).itemView.getLeft() - rect.left);
    }

    @Test
    public void clickGivesIndexPathAndSingleRowRebinds() {
        SLTableView table = table(false);
        log.clear();
        table.notifyDataSetChanged(0, 2);
        layout(table);
        assertEquals("[bind 0:2]", log.toString());
        table.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("[bind 0:2, click 0:2]", log.toString());
    }

    @Override
    public int numberOfSections(SLTableView tableView) {
        return rows.length;
    }

    @Override
    public int numberOfRowsInSection(SLTableView tableView, int section) {
        return rows[section];
    }

    @Override
    public int typeOfIndexPath(SLTableView tableView, SLIndexPath indexPath) {
        return indexPath.getSection() == 0 ? 100 : 200;
    }

    @Override
    public SLTableViewCell cellForType(SLTableView tableView, ViewGroup parent, int type) {
        return type == 100 ? new SLTableViewCell(new TextView(activity)) : null;
    }

    @Override
    public void onBindCell(SLTableView tableView, SLTableViewCell cell, SLIndexPath indexPath, int type) {
        String key = indexPath.getSection() + ":" + indexPath.getRow();
        log.add("bind " + key);
        ((TextView) cell.itemView).setText(key);
        cell.bindCellViewClick(cell.itemView, this);
    }

    @Override
    public void onCellViewClick(View viewClicked, SLIndexPath indexPath, Object userData) {
        log.add("click " + indexPath.getSection() + ":" + indexPath.getRow());
    }

    @Override
    public void onCellValueError(SLTableView tableView, SLIndexPath indexPath, Object data) {
        log.add("error " + indexPath.getSection() + ":" + indexPath.getRow() + "=" + data);
    }

    @Override
    public String titleForHeaderInSection(SLTableView tableView, int section) {
        return "头" + section;
    }

    @Override
    public String titleForFooterInSection(SLTableView tableView, int section) {
        return null;
    }

    @Override
    public boolean hiddenHeaderInSection(SLTableView tableView, int section) {
        return section == 1;
    }

    @Override
    public boolean hiddenFooterInSection(SLTableView tableView, int section) {
        return section == 0;
    }

    @Override
    public View viewForHeaderInSection(SLTableView tableView, int section) {
        return null;
    }

    @Override
    public View viewForFooterInSection(SLTableView tableView, int section) {
        return new TextView(activity);
    }

    @Override
    public void onBindHeaderInSection(SLTableView tableView, View header_footer, int section) {
    }

    @Override
    public void onBindFooterInSection(SLTableView tableView, View header_footer, int section) {
        ((TextView) header_footer).setText("尾" + section);
    }

    @Override
    public int gridSpanSizeOfIndexPath(SLIndexPath indexPath) {
        return indexPath.getRow() == 0 && indexPath.getSection() == 0 ? 2 : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, SLIndexPath indexPath) {
        outRect.left = indexPath.getRow();
    }
}
