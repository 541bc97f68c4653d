/*
 * Holds the views of one plan row in an SLTableView: the clickable root, the radio mark for the
 * chosen plan, the name and two price texts.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

/**
 * 授权套餐: radio mark, name, original price and current price. Clicks are bound on ll_root.
 */
public class UIVipListCell extends SLTableViewCell {
    public final LinearLayout ll_root;
    public final ImageView iv_radio;
    public final TextView tv_name;
    public final TextView tv_price;
    public final TextView tv_currentprice;

    public UIVipListCell(View itemView) {
        super(itemView);

        // The views are looked up once when the cell is made, so every bind reuses them; tv_price
        // and tv_currentprice are separate views, one for each price.
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        iv_radio = (ImageView) itemView.findViewById(R.id.iv_radio);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_currentprice = (TextView) itemView.findViewById(R.id.tv_currentprice);
    }
}
