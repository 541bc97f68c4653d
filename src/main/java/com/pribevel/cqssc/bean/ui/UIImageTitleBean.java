/*
 * Holds a TYPE_IMAGE_TITLE item: a Drawable, a title and a description, with chaining setters.
 */
package com.pribevel.cqssc.bean.ui;

import android.graphics.drawable.Drawable;

public class UIImageTitleBean extends UIBaseBean {

    private Drawable drawable;
    private String title;
    /**
     * Starts as "" so getDesc returns an empty string, not null, when only the two-argument
     * constructor or setTitle was used; setDesc(null) still stores null.
     */
    private String desc = "";

    public UIImageTitleBean(){
        super(CellType.TYPE_IMAGE_TITLE);
    }

    public UIImageTitleBean(Drawable drawable, String title) {
       super(CellType.TYPE_IMAGE_TITLE);
        this.drawable = drawable;
        this.title = title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public UIImageTitleBean setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UIImageTitleBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public UIImageTitleBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
