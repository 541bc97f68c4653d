/*
 * Caches six text views of one row, each found by id once in the constructor, so binding code can
 * set each text without searching the view tree on every bind.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

public class UIPlanContentCell extends SLTableViewCell {
    public final TextView tv_from_to_term;
    public final TextView tv_yuce_cars;
    public final TextView tv_right_number;
    public final TextView tv_right_term;
    public final TextView tv_right_cars;
    public final TextView tv_right;

    public UIPlanContentCell(View itemView) {
        super(itemView);
        // The lookups run right after super(itemView), so every final field is assigned before the
        // constructor returns, as Java requires.
        tv_from_to_term = (TextView) itemView.findViewById(R.id.tv_from_to_term);
        tv_yuce_cars = (TextView) itemView.findViewById(R.id.tv_yuce_cars);
        tv_right_number = (TextView) itemView.findViewById(R.id.tv_right_number);
        tv_right_term = (TextView) itemView.findViewById(R.id.tv_right_term);
        tv_right_cars = (TextView) itemView.findViewById(R.id.tv_right_cars);
        tv_right = (TextView) itemView.findViewById(R.id.tv_right);
    }
}
