/*
 * Holds the single TextView of a text row, found by id in the row view when the cell is built and
 * kept in a final field.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

/**
 * 文本
 */
public class UITextCell extends SLTableViewCell {
    public final TextView tv_text;

    public UITextCell(View itemView) {
        super(itemView);

        tv_text = (TextView) itemView.findViewById(R.id.tv_text);
    }
}
