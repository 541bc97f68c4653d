/*
 * Caches ten text views of one row, each found by id once in the constructor: two term texts,
 * tv_from_to_term, tv_yuce_cars, a time and five balls.
 */
package com.pribevel.cqssc.ui.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLTableViewCell;
import com.pribevel.cqssc.R;

public class UIPlanTopDsqCell extends SLTableViewCell {
    public final TextView tv_current_term;
    public final TextView tv_from_to_term;
    public final TextView tv_yuce_cars;
    public final TextView tv_next_term;
    public final TextView tv_time;
    public final TextView tv_ball1;
    public final TextView tv_ball2;
    public final TextView tv_ball3;
    public final TextView tv_ball4;
    public final TextView tv_ball5;

    public UIPlanTopDsqCell(View itemView) {
        super(itemView);

        // A missing id gives null from findViewById, which fails only later, when that field is
        // used.
        tv_current_term = (TextView) itemView.findViewById(R.id.tv_current_term);
        tv_from_to_term = (TextView) itemView.findViewById(R.id.tv_from_to_term);
        tv_yuce_cars = (TextView) itemView.findViewById(R.id.tv_yuce_cars);
        tv_next_term = (TextView) itemView.findViewById(R.id.tv_next_term);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        // The five ball views sit in separate fields with no array, unlike UIBallCell's ballViews,
        // so each one must be set by name.
        tv_ball1 = (TextView) itemView.findViewById(R.id.tv_ball1);
        tv_ball2 = (TextView) itemView.findViewById(R.id.tv_ball2);
        tv_ball3 = (TextView) itemView.findViewById(R.id.tv_ball3);
        tv_ball4 = (TextView) itemView.findViewById(R.id.tv_ball4);
        tv_ball5 = (TextView) itemView.findViewById(R.id.tv_ball5);
    }
}
