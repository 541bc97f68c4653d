package com.pribevel.cqssc.ui.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pribevel.cqssc.R;

/**
 * Disclaimer screen: the disclaimer text in a scroll view built in code.
 */
public class DeclareFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(getResources().getColor(R.color.color_text));
        textView.setText(R.string.string_declare);

        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(textView);
        return scrollView;
    }
}
