/*
 * Holds one TYPE_PAY option: a logo Drawable, title, description and a PayDao.PayEnum value, all
 * null until set, with setters returning this for chaining.
 */
package com.pribevel.cqssc.bean.ui;

import android.graphics.drawable.Drawable;

import com.pribevel.cqssc.dao.PayDao;

public class UIPayBean extends UIBaseBean {
    private Drawable logo;
    private String title;
    private String desc;
    /**
     * Ties the row to a PayDao.PayEnum constant; null until setPayEnum runs, so readers of
     * getPayEnum must allow for null.
     */
    private PayDao.PayEnum payEnum;

    public UIPayBean() {
        super(CellType.TYPE_PAY);
    }

    public Drawable getLogo() {
        return logo;
    }

    public UIPayBean setLogo(Drawable logo) {
        this.logo = logo;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UIPayBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public UIPayBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public PayDao.PayEnum getPayEnum() {
        return payEnum;
    }

    public UIPayBean setPayEnum(PayDao.PayEnum payEnum) {
        this.payEnum = payEnum;
        return this;
    }
}
