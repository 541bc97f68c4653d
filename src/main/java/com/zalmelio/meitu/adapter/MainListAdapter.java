/*
 * Fills a ListView from a list of picture beans. Each row is the meitu_item_picture layout, reused
 * whenever the list hands back an old row. A row gets its bean's title and, as the picture's
 * content description, the address SelectUrlUtils picks for that bean. Count and items come
 * straight from the list, and an item's id is its position.
 */
package com.zalmelio.meitu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hlxwdsj.bj.vz.R;
import com.zalmelio.meitu.bean.MainListBean;
import com.zalmelio.meitu.utils.SelectUrlUtils;

import java.util.List;

/**
 * A row per picture: the picture (its address from SelectUrlUtils) and its title.
 */
public class MainListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<MainListBean> beans;

    public MainListAdapter(Context context, List<MainListBean> beans) {
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public MainListBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the last bean's values, so every field set below must be set
        // for every bean, or stale text stays.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.meitu_item_picture, parent, false);
        }
        MainListBean bean = beans.get(position);
        // No picture is fetched: the row keeps its placeholder and names the picture's address.
        ImageView picture = (ImageView) convertView.findViewById(R.id.meitu_picture);
        picture.setContentDescription(SelectUrlUtils.selectUrl(bean));
        ((TextView) convertView.findViewById(R.id.meitu_title)).setText(bean.getTitle());
        return convertView;
    }
}
