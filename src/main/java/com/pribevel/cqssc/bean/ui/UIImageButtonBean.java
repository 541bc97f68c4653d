/*
 * Holds a TYPE_IMAGE_BUTTON item, a Drawable with a title; it mirrors UIButtonBean field for field
 * and differs only in the CellType it passes to the base.
 */
package com.pribevel.cqssc.bean.ui;

import android.graphics.drawable.Drawable;

public class UIImageButtonBean extends UIBaseBean {
    private Drawable drawable;
    private String title;

    /**
     * Leaves both fields null, with span size 1.
     */
    public UIImageButtonBean(){
        super(CellType.TYPE_IMAGE_BUTTON);
    }

    public UIImageButtonBean(Drawable drawable, String title) {
        super(CellType.TYPE_IMAGE_BUTTON);
        this.drawable = drawable;
        this.title = title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public UIImageButtonBean setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UIImageButtonBean setTitle(String title) {
        this.title = title;
        return this;
    }
}
