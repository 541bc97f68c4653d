/*
 * Finds a root layout, an icon image, a title text and a description text by id in the row view,
 * and stores them in public fields where binding code can set them.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

/**
 * 图片+文字
 */
public class UIImageTitleCell extends SLTableViewCell {
    /**
     * These fields are not final, so outside code can replace them after construction.
     */
    public LinearLayout root_layout;
    public ImageView icon_image;
    public TextView title_text;
    public TextView tv_desc;

    public UIImageTitleCell(View itemView) {
        super(itemView);

        root_layout = (LinearLayout) itemView.findViewById(R.id.root_layout);
        icon_image = (ImageView) itemView.findViewById(R.id.icon_image);
        title_text = (TextView) itemView.findViewById(R.id.title_text);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
    }
}
