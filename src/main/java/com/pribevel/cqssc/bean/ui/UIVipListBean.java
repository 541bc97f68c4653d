/*
 * Holds one TYPE_VIP_LIST entry: a type number and name, two float prices, a viptime count and a
 * selected flag, with every setter returning this for chaining.
 */
package com.pribevel.cqssc.bean.ui;

public class UIVipListBean extends UIBaseBean{
    private int viptypeno;
    private String viptypename;
    /**
     * float, so prices are binary approximations: 0.1f is not exactly 0.1, and sums or comparisons
     * of these values can be off in the last digits.
     */
    private float viptypeprice;
    private float viptypecurrentprice;
    /**
     * int defaulting to 0, like viptypeno and both prices, so an entry built without setters reads
     * as zero across the numeric fields.
     */
    private int viptime;
    private boolean select;

    public UIVipListBean() {
        super(CellType.TYPE_VIP_LIST);
    }

    public int getViptypeno() {
        return viptypeno;
    }

    public UIVipListBean setViptypeno(int viptypeno) {
        this.viptypeno = viptypeno;
        return this;
    }

    public String getViptypename() {
        return viptypename;
    }

    public UIVipListBean setViptypename(String viptypename) {
        this.viptypename = viptypename;
        return this;
    }

    public float getViptypeprice() {
        return viptypeprice;
    }

    public UIVipListBean setViptypeprice(float viptypeprice) {
        this.viptypeprice = viptypeprice;
        return this;
    }

    public float getViptypecurrentprice() {
        return viptypecurrentprice;
    }

    public UIVipListBean setViptypecurrentprice(float viptypecurrentprice) {
        this.viptypecurrentprice = viptypecurrentprice;
        return this;
    }

    public int getViptime() {
        return viptime;
    }

    public UIVipListBean setViptime(int viptime) {
        this.viptime = viptime;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public UIVipListBean setSelect(boolean select) {
        this.select = select;
        return this;
    }
}
