/*
 * Holds the views of one row: a term number, a time and five ball texts, each looked up once by id
 * in the row's view when the cell is built and kept for later binding.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

public class UIBallCell extends SLTableViewCell {
    public final TextView tv_termnumber;
    public final TextView tv_time;
    /**
     * Holds the same five views as tv_ball1 to tv_ball5 in that order, so index 0 is tv_ball1 and
     * index 4 is tv_ball5, which lets the balls be filled in a loop.
     */
    public final TextView[] ballViews;

    private final TextView tv_ball1;
    private final TextView tv_ball2;
    private final TextView tv_ball3;
    private final TextView tv_ball4;
    private final TextView tv_ball5;

    public UIBallCell(View itemView) {
        super(itemView);

        tv_termnumber = (TextView) itemView.findViewById(R.id.tv_termnumber);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_ball1 = (TextView) itemView.findViewById(R.id.tv_ball1);
        tv_ball2 = (TextView) itemView.findViewById(R.id.tv_ball2);
        tv_ball3 = (TextView) itemView.findViewById(R.id.tv_ball3);
        tv_ball4 = (TextView) itemView.findViewById(R.id.tv_ball4);
        tv_ball5 = (TextView) itemView.findViewById(R.id.tv_ball5);
        // Built only after all five lookups, so each slot gets its assigned view; a missing id
        // leaves null in that slot, since findViewById returns null when nothing matches.
        ballViews = new TextView[]{tv_ball1, tv_ball2, tv_ball3, tv_ball4, tv_ball5};
    }
}
