/*
 * Shows the static disclaimer layout and nothing else.
 */
package com.pribevel.cqssc.ui.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.ui.fragment.base.EventBaseFragment;

/**
 * Disclaimer screen: the disclaimer text of lottery_fragment_declare.
 */
public class DeclareFragment extends EventBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lottery_fragment_declare, container, false);
    }
}
