package com.standin.pictures;

import android.net.Uri;

import com.zalmelio.meitu.bean.MainListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picture search service on the web that the wallpaper program lists its pictures from.
 * No such service is reached here: a word is answered with pictures named after it, whose addresses (in three
 * sizes) are made from the word on this machine and never fetched; the lists show a placeholder for each.
 */
public class PictureSearch {

    private static final int COUNT = 12;

    public static List<MainListBean> search(String word) {
        List<MainListBean> beans = new ArrayList<>();
        String path = "http://localhost/pictures/" + Uri.encode(word) + "/";
        for (int i = 1; i <= COUNT; i++) {
            MainListBean bean = new MainListBean();
            bean.setTitle(word + " " + i);
            bean.setHoverURL(path + i + "_hover.jpg");
            bean.setMiddleURL(path + i + "_middle.jpg");
            bean.setThumbURL(path + i + "_thumb.jpg");
            beans.add(bean);
        }
        return beans;
    }
}
