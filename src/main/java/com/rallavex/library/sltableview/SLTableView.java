/*
 * A RecyclerView that shows grouped sections from a data source. reloadItems flattens the sections
 * into items, one {kind, section, row} entry per list position. The adapter, the grid span lookup
 * and the decoration all read that list by position. Only Builder can create the view; build
 * installs the layout manager, the decoration and the first item list before the adapter. The item
 * list is a snapshot, so callers must call notifyDataSetChanged after changing their data.
 */
package com.rallavex.library.sltableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 分组列表, 每个section依次显示header(未隐藏时), 各行, footer(未隐藏时), 由Builder创建
 */
public class SLTableView extends RecyclerView {
    // 列表中每一项的种类; 非ROW项的viewType为Integer.MIN_VALUE + 种类
    private static final int HEADER = 0;
    /**
     * Each non-row kind becomes view type Integer.MIN_VALUE plus the kind. This keeps them apart
     * from the row types a data source returns, unless those sit at the very bottom of the int
     * range.
     */
    private static final int ROW = 1;
    private static final int EMPTY = 2;
    private static final int FOOTER = 3;

    private SLTableViewDataSource dataSource;
    private SLTableViewDelegate delegate;
    private SLTableViewLayoutManagerExpand expand;
    private boolean stickyHeader;
    private boolean autoAddEmptyGridItem;
    private int bgColor;
    private LayoutManager layoutManager;

    /**
     * 每一项为{种类, section, row}
     */
    private final List<int[]> items = new ArrayList<>();
    private final TableAdapter adapter = new TableAdapter();
    /**
     * The section whose header sits in stickyBox; -1 means none has been built yet, which forces
     * the next draw to build one.
     */
    private int stickySection = -1;
    private FrameLayout stickyBox;

    private SLTableView(Context context) {
        super(context);
    }

    /**
     * 重新读取数据源并刷新全部
     */
    public void notifyDataSetChanged() {
        reloadItems();
        // Clearing it makes the next draw rebuild the sticky header from the new data.
        stickySection = -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * 只重新绑定section中的row这一行
     */
    public void notifyDataSetChanged(int section, int row) {
        // Only the index is looked up and the item list is not rebuilt, so this is right only
        // while the section and row counts are unchanged.
        for (int i = 0; i < items.size(); i++) {
            int[] item = items.get(i);
            if (item[0] == ROW && item[1] == section && item[2] == row) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Within each section the order is header, rows, grid fillers, footer. For example, one
     * section with a hidden header, two rows and a shown footer gives ROW 0 0, ROW 0 1, FOOTER 0
     * 0.
     */
    private void reloadItems() {
        items.clear();
        int sections = dataSource.numberOfSections(this);
        for (int s = 0; s < sections; s++) {
            if (!dataSource.hiddenHeaderInSection(this, s)) {
                items.add(new int[]{HEADER, s, 0});
            }
            int rows = dataSource.numberOfRowsInSection(this, s);
            for (int r = 0; r < rows; r++) {
                items.add(new int[]{ROW, s, r});
            }
            // A LinearLayoutManager has no lines to fill, so fillers need a grid as well as the
            // flag.
            if (autoAddEmptyGridItem && layoutManager instanceof GridLayoutManager) {
                addEmptyItems(s, rows, ((GridLayoutManager) layoutManager).getSpanCount());
            }
            if (!dataSource.hiddenFooterInSection(this, s)) {
                items.add(new int[]{FOOTER, s, 0});
            }
        }
    }

    /**
     * 按GridLayoutManager的排法算出最后一行已占的宽度, 用宽为1的空项补满
     */
    private void addEmptyItems(int section, int rows, int spanCount) {
        int used = 0;
        for (int r = 0; r < rows; r++) {
            int span = spanSize(new SLIndexPath(section, r));
            // A row that does not fit on the current line starts a new one holding just itself,
            // and a full line resets to 0, the same way the grid lays rows out. With span count 3
            // and spans 2, 2, used goes to 2 and then wraps to 2, so one filler is added. Spans 1,
            // 1, 1 end at 0 and add none.
            used = used + span > spanCount ? span : used + span;
            used = used == spanCount ? 0 : used;
        }
        // used > 0 skips sections whose last line is full or that have no rows. Fillers take row
        // numbers after the real rows.
        for (int r = rows; used > 0 && used < spanCount; r++, used++) {
            items.add(new int[]{EMPTY, section, r});
        }
    }

    private int spanSize(SLIndexPath indexPath) {
        // Without an expand, every row takes one span.
        return expand == null ? 1 : expand.gridSpanSizeOfIndexPath(indexPath);
    }

    /**
     * 把section的header或footer放进box: viewFor...的view, 为null时是显示标题的TextView
     */
    private void fillHeaderFooter(FrameLayout box, int section, boolean header) {
        View view = header ? dataSource.viewForHeaderInSection(this, section) : dataSource.viewForFooterInSection(this, section);
        if (view == null) {
            TextView textView = new TextView(getContext());
            // This is 8dp in pixels, for example 16 px at density 2.0. The default title then gets
            // 16 px at the top and bottom and 32 px at the sides.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setText(header ? dataSource.titleForHeaderInSection(this, section) : dataSource.titleForFooterInSection(this, section));
            view = textView;
        }
        // The recycler reuses boxes, so the previous view is taken out before the new one goes in.
        box.removeAllViews();
        box.addView(view);
        if (header) {
            dataSource.onBindHeaderInSection(this, view, section);
        } else {
            dataSource.onBindFooterInSection(this, view, section);
        }
    }

    private FrameLayout newBox() {
        FrameLayout box = new FrameLayout(getContext());
        // This LayoutParams is RecyclerView's own type, which the recycler needs on its item
        // views.
        box.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        box.setBackgroundColor(bgColor);
        return box;
    }

    /**
     * header, footer, 自动补上的空项, 以及cellForType给不出cell的行
     */
    private static class TableCell extends SLTableViewCell {
        TableCell(View itemView) {
            super(itemView);
        }
    }

    private class TableAdapter extends Adapter<SLTableViewCell> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            int[] item = items.get(position);
            return item[0] == ROW ? dataSource.typeOfIndexPath(SLTableView.this, new SLIndexPath(item[1], item[2])) : Integer.MIN_VALUE + item[0];
        }

        @Override
        public SLTableViewCell onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == Integer.MIN_VALUE + HEADER || viewType == Integer.MIN_VALUE + FOOTER) {
                return new TableCell(newBox());
            }
            // Filler items never ask the data source. They, and any row the data source returns no
            // cell for, get an empty placeholder View.
            SLTableViewCell cell = viewType == Integer.MIN_VALUE + EMPTY ? null : dataSource.cellForType(SLTableView.this, parent, viewType);
            return cell != null ? cell : new TableCell(new View(getContext()));
        }

        @Override
        public void onBindViewHolder(SLTableViewCell cell, int position) {
            int[] item = items.get(position);
            // The index path is set on every bind because holders are reused across positions.
            cell.indexPath = new SLIndexPath(item[1], item[2]);
            if (item[0] == HEADER || item[0] == FOOTER) {
                fillHeaderFooter((FrameLayout) cell.itemView, item[1], item[0] == HEADER);
            } else if (item[0] == ROW && cell instanceof TableCell) {
                if (delegate != null) {
                    delegate.onCellValueError(SLTableView.this, cell.indexPath.clone(), cell.getItemViewType());
                }
            } else if (item[0] == ROW) {
                dataSource.onBindCell(SLTableView.this, cell, cell.indexPath.clone(), cell.getItemViewType());
            }
        }
    }

    private class TableDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            SLTableViewCell cell = (SLTableViewCell) parent.getChildViewHolder(view);
            int type = cell.getItemViewType();
            // Headers and footers take no offsets; rows and fillers get whatever the expand sets
            // for their index path.
            if (expand != null && type != Integer.MIN_VALUE + HEADER && type != Integer.MIN_VALUE + FOOTER) {
                expand.getItemOffsets(outRect, cell.indexPath.clone());
            }
        }

        /**
         * 置顶显示第一个可见项所在section的header, 下一个header到顶时把它推上去
         */
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            if (!stickyHeader || parent.getChildCount() == 0) {
                return;
            }
            // The first child on screen decides the section, whether that child is a header, row,
            // filler or footer.
            int section = ((SLTableViewCell) parent.getChildViewHolder(parent.getChildAt(0))).indexPath.getSection();
            if (section != stickySection) {
                stickySection = section;
                stickyBox = null;
                // The box is rebuilt only when the section changes. A section with a hidden header
                // has no HEADER item, so stickyBox stays null and nothing is drawn.
                for (int[] item : items) {
                    if (item[0] == HEADER && item[1] == section) {
                        stickyBox = newBox();
                        fillHeaderFooter(stickyBox, section, true);
                        // The box is never attached to a parent, so it is measured at the list
                        // width with free height and laid out by hand before it can draw.
                        stickyBox.measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        stickyBox.layout(0, 0, stickyBox.getMeasuredWidth(), stickyBox.getMeasuredHeight());
                    }
                }
            }
            if (stickyBox == null) {
                return;
            }
            int top = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                SLTableViewCell cell = (SLTableViewCell) parent.getChildViewHolder(child);
                if (cell.getItemViewType() == Integer.MIN_VALUE + HEADER && cell.indexPath.getSection() != section && child.getTop() > 0) {
                    // The next section's header pushes the box up once it comes within the box's
                    // height of the top. A box height of 40 and a header top of 25 give a top of
                    // -15; a header at 40 or further down gives 0.
                    top = Math.min(0, child.getTop() - stickyBox.getHeight());
                    break;
                }
            }
            c.save();
            c.translate(0, top);
            stickyBox.draw(c);
            c.restore();
        }
    }

    public static class Builder {
        private final SLTableView tableView;

        public Builder(Context context) {
            tableView = new SLTableView(context);
        }

        public Builder setTableViewDataSource(SLTableViewDataSource dataSource) {
            tableView.dataSource = dataSource;
            return this;
        }

        public Builder setTableViewDelegate(SLTableViewDelegate delegate) {
            tableView.delegate = delegate;
            return this;
        }

        public Builder setTableViewLayoutManagerExpand(SLTableViewLayoutManagerExpand expand) {
            tableView.expand = expand;
            return this;
        }

        /**
         * 当前section的header固定在顶部
         */
        public Builder showStickyHeader(boolean show) {
            tableView.stickyHeader = show;
            return this;
        }

        public Builder setBgColor(int color) {
            tableView.bgColor = color;
            return this;
        }

        /**
         * 网格中每个section最后一行不满时, 用空项补满
         */
        public Builder setAutoAddEmptyGridItem(boolean autoAdd) {
            tableView.autoAddEmptyGridItem = autoAdd;
            return this;
        }

        /**
         * 不设置时为竖直的LinearLayoutManager
         */
        public Builder setLayoutManager(GridLayoutManager layoutManager) {
            // Only a GridLayoutManager can be set here, and build casts any manager that was set
            // to that type.
            tableView.layoutManager = layoutManager;
            return this;
        }

        public SLTableView build() {
            final SLTableView table = tableView;
            if (table.layoutManager == null) {
                table.layoutManager = new LinearLayoutManager(table.getContext());
            } else {
                ((GridLayoutManager) table.layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int[] item = table.items.get(position);
                        // Headers and footers span the whole line, fillers take one span, and rows
                        // take what the expand gives.
                        return item[0] == HEADER || item[0] == FOOTER ? ((GridLayoutManager) table.layoutManager).getSpanCount()
                                : item[0] == EMPTY ? 1 : table.spanSize(new SLIndexPath(item[1], item[2]));
                    }
                });
            }
            table.setLayoutManager(table.layoutManager);
            table.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a setBgColor call the color is 0, which Android treats as fully transparent.
            table.setBackgroundColor(table.bgColor);
            table.addItemDecoration(table.new TableDecoration());
            // The items are built before the adapter is set, so the first layout already sees
            // every section.
            table.reloadItems();
            table.setAdapter(table.adapter);
            return table;
        }
    }
}
