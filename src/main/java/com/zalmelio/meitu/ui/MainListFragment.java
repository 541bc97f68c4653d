/*
 * One pager page for a search word. newInstance stores the word in the fragment's arguments.
 * onCreateView reads the word back, runs PictureSearch.search on it and shows the returned beans
 * in a list through MainListAdapter.
 */
package com.zalmelio.meitu.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hlxwdsj.bj.vz.R;
import com.standin.pictures.PictureSearch;
import com.zalmelio.meitu.adapter.MainListAdapter;

/**
 * One category's page: the pictures the search service finds for it.
 */
public class MainListFragment extends Fragment {

    private static final String KEY_WORD = "word";

    public static MainListFragment newInstance(String word) {
        MainListFragment fragment = new MainListFragment();
        Bundle args = new Bundle();
        // Passing the word through arguments rather than a field keeps it when the system
        // recreates the fragment, which would call the no-argument constructor.
        args.putString(KEY_WORD, word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.meitu_list, container, false);
        list.setAdapter(new MainListAdapter(getActivity(), PictureSearch.search(getArguments().getString(KEY_WORD))));
        return list;
    }
}
