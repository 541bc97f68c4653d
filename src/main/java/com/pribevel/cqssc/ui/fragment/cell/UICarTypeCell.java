/*
 * Keeps a root LinearLayout and one TextView, each found by id in the row view, so binding code
 * can reuse them without searching the view tree again.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

/**
 * 车型
 */
public class UICarTypeCell extends SLTableViewCell {
    public final LinearLayout ll_car_root;
    public final TextView tv_text;

    public UICarTypeCell(View itemView) {
        super(itemView);

        ll_car_root = (LinearLayout) itemView.findViewById(R.id.ll_car_root);
        tv_text = (TextView) itemView.findViewById(R.id.tv_text);
    }
}
