/*
 * Holds the views of one payment-method row in an SLTableView: the clickable root, the logo, the
 * name and the description, all found once when the cell is made.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

/**
 * 支付方式: logo, name and description. Clicks are bound on ll_root.
 */
public class UIPayCell extends SLTableViewCell {
    public final LinearLayout ll_root;
    public final ImageView iv_logo;
    public final TextView tv_name;
    public final TextView tv_desc;

    public UIPayCell(View itemView) {
        super(itemView);

        // An id that is missing from the inflated layout leaves that field null.
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
    }
}
