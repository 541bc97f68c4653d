/*
 * Holds a TYPE_BUTTON item, a Drawable and a title, set either through the two-argument
 * constructor or through chaining setters.
 */
package com.pribevel.cqssc.bean.ui;

import android.graphics.drawable.Drawable;

public class UIButtonBean extends UIBaseBean {
    private Drawable drawable;
    private String title;

    /**
     * Leaves drawable and title null; span size comes out as 1 from the base constructor.
     */
    public UIButtonBean() {
        super(CellType.TYPE_BUTTON);
    }

    public UIButtonBean(Drawable drawable, String title) {
        super(CellType.TYPE_BUTTON);
        this.drawable = drawable;
        this.title = title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public UIButtonBean setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UIButtonBean setTitle(String title) {
        this.title = title;
        return this;
    }
}
