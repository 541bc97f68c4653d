/*
 * A search screen. Tapping the go button runs search, which trims the typed word, passes it to
 * PictureSearch.search and shows the results in the list through a new MainListAdapter that
 * replaces the previous one.
 */
package com.zalmelio.meitu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hlxwdsj.bj.vz.R;
import com.standin.pictures.PictureSearch;
import com.zalmelio.meitu.adapter.MainListAdapter;

/**
 * A search box: a word lists the pictures the search service finds for it.
 */
public class UISearch extends Activity {

    private EditText word;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meitu_activity_search);
        word = (EditText) findViewById(R.id.meitu_search_word);
        // Both fields are set here, before any click can call search, which uses them.
        list = (ListView) findViewById(R.id.meitu_list);
        findViewById(R.id.meitu_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        // Each search builds its own adapter, so the list never mixes results of two words.
        list.setAdapter(new MainListAdapter(this, PictureSearch.search(word.getText().toString().trim())));
    }
}
