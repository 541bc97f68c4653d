/*
 * Looks up a button container and its title text in the row view once, at construction, and keeps
 * them in public fields that are not final and so can be reassigned.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

/**
 * 按钮
 */
public class UIButtonCell extends SLTableViewCell {
    public LinearLayout button_layout;
    public TextView title_text;

    public UIButtonCell(View itemView) {
        super(itemView);

        button_layout = (LinearLayout) itemView.findViewById(R.id.button_layout);
        title_text = (TextView) itemView.findViewById(R.id.title_text);
    }
}
