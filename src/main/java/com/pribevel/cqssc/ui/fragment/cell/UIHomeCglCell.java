/*
 * Caches a root layout and five text views of one row, each found by id in the constructor and
 * held in final fields for as long as the cell lives.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

public class UIHomeCglCell extends SLTableViewCell {
    public final LinearLayout ll_root;
    public final TextView tv_name;
    public final TextView tv_success_rate;
    public final TextView tv_right_number;
    public final TextView tv_from_to_term;
    public final TextView tv_yuce_cars;

    public UIHomeCglCell(View itemView) {
        super(itemView);

        // Each cast assumes the layout declares that id with a matching widget type: a mismatch
        // throws ClassCastException here, while an absent id only stores null.
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_success_rate = (TextView) itemView.findViewById(R.id.tv_success_rate);
        tv_right_number = (TextView) itemView.findViewById(R.id.tv_right_number);
        tv_from_to_term = (TextView) itemView.findViewById(R.id.tv_from_to_term);
        tv_yuce_cars = (TextView) itemView.findViewById(R.id.tv_yuce_cars);
    }
}
