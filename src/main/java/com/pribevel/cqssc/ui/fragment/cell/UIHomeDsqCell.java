/*
 * Caches the views of one row: current and next term texts, a time and five ball text views, each
 * found once by id when the cell is built.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

public class UIHomeDsqCell extends SLTableViewCell {
    public final TextView tv_current_term;
    public final TextView tv_next_term;
    public final TextView tv_time;
    /**
     * The five balls are separate fields with no array, so code that fills them must name each of
     * tv_ball1 through tv_ball5 in turn.
     */
    public final TextView tv_ball1;
    public final TextView tv_ball2;
    public final TextView tv_ball3;
    public final TextView tv_ball4;
    public final TextView tv_ball5;

    public UIHomeDsqCell(View itemView) {
        super(itemView);

        tv_current_term = (TextView) itemView.findViewById(R.id.tv_current_term);
        tv_next_term = (TextView) itemView.findViewById(R.id.tv_next_term);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_ball1 = (TextView) itemView.findViewById(R.id.tv_ball1);
        tv_ball2 = (TextView) itemView.findViewById(R.id.tv_ball2);
        tv_ball3 = (TextView) itemView.findViewById(R.id.tv_ball3);
        tv_ball4 = (TextView) itemView.findViewById(R.id.tv_ball4);
        tv_ball5 = (TextView) itemView.findViewById(R.id.tv_ball5);
    }
}
