/*
 * Keeps two AutoSplitTextView children of the row view, found by id once at construction; the
 * casts require the layout to declare those ids as AutoSplitTextView or a subclass, or a
 * ClassCastException is thrown.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.ui.widget.AutoSplitTextView;

public class UIPlanCglCell extends SLTableViewCell {
    public final AutoSplitTextView tv_right;
    public final AutoSplitTextView tv_term_right_count;

    public UIPlanCglCell(View itemView) {
        super(itemView);

        tv_right = (AutoSplitTextView) itemView.findViewById(R.id.tv_right);
        tv_term_right_count = (AutoSplitTextView) itemView.findViewById(R.id.tv_term_right_count);
    }
}
