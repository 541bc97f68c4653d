package com.pribevel.cqssc.ui.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.pribevel.cqssc.R;

/**
 * About screen: the app name and its version, on one centred text view built in code.
 */
public class AboutFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        textView.setPadding(padding, padding * 2, padding, padding);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(getResources().getColor(R.color.color_text));
        textView.setText(getString(R.string.app_name) + "\n" + getString(R.string.string_version, AppUtils.getAppVersionName()));
        return textView;
    }
}
