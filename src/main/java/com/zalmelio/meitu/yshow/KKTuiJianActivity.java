/*
 * Lists the pictures PictureSearch.search finds for the meitu_tab_meinv string, with the same list
 * layout and adapter as a category page; the search runs once, in onCreate.
 */
package com.zalmelio.meitu.yshow;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.hlxwdsj.bj.vz.R;
import com.standin.pictures.PictureSearch;
import com.zalmelio.meitu.adapter.MainListAdapter;
import com.zalmelio.meitu.bean.MainListBean;

import java.util.List;

/**
 * The 美女 pictures.
 */
public class KKTuiJianActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meitu_list);
        List<MainListBean> beans = PictureSearch.search(getString(R.string.meitu_tab_meinv));
        ((ListView) findViewById(R.id.meitu_list)).setAdapter(new MainListAdapter(this, beans));
    }
}
