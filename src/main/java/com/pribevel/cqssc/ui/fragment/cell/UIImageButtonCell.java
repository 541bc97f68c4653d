/*
 * Holds the views of one image-button row of an SLTableView: the clickable root, the image and the
 * title under it.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

/**
 * 图片按钮: an image above its title. Clicks are bound on ll_root.
 */
public class UIImageButtonCell extends SLTableViewCell {
    public final LinearLayout ll_root;
    public final ImageView iv_image;
    public final TextView tv_title;

    public UIImageButtonCell(View itemView) {
        super(itemView);

        // The views are found once per cell and reused on every bind; an id that is missing from
        // the layout leaves its field null.
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
