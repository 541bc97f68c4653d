/*
 * Describes one VIP plan: an ID, a type number, a name, a list price, a current price and a
 * duration. Every setter except setID returns this, so calls chain, as in new
 * VipListBean().setViptypeno(1).setViptime(30). setID returns void and needs its own statement.
 */
package com.pribevel.cqssc.database.bean;

public class VipListBean {
    /**
     * The numeric fields start at zero, so an unfilled bean has ID 0, type 0, both prices 0 and
     * time 0, with only viptypename null.
     */
    private long ID = 0L;

    private int viptypeno = 0;

    private String viptypename;

    /**
     * Prices are floats, so a value such as 19.9f is held as a binary approximation; round it when
     * formatting for display.
     */
    private float viptypeprice = 0;

    private float viptypecurrentprice = 0;

    private int viptime = 0;

    public VipListBean(long ID, int viptypeno, String viptypename,
                       float viptypeprice, float viptypecurrentprice, int viptime) {
        this.ID = ID;
        this.viptypeno = viptypeno;
        this.viptypename = viptypename;
        this.viptypeprice = viptypeprice;
        this.viptypecurrentprice = viptypecurrentprice;
        this.viptime = viptime;
    }

    public VipListBean() {
    }

    public int getViptypeno() {
        return this.viptypeno;
    }

    /**
     * Returns this so several fields can be set in one expression.
     */
    public VipListBean setViptypeno(int viptypeno) {
        this.viptypeno = viptypeno;
        return this;
    }

    public String getViptypename() {
        return this.viptypename;
    }

    public VipListBean setViptypename(String viptypename) {
        this.viptypename = viptypename;
        return this;
    }

    public float getViptypeprice() {
        return this.viptypeprice;
    }

    public VipListBean setViptypeprice(float viptypeprice) {
        this.viptypeprice = viptypeprice;
        return this;
    }

    public float getViptypecurrentprice() {
        return this.viptypecurrentprice;
    }

    public VipListBean setViptypecurrentprice(float viptypecurrentprice) {
        this.viptypecurrentprice = viptypecurrentprice;
        return this;
    }

    public int getViptime() {
        return this.viptime;
    }

    public VipListBean setViptime(int viptime) {
        this.viptime = viptime;
        return this;
    }

    public long getID() {
        return this.ID;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be part of a setter chain.
     */
    public void setID(long ID) {
        this.ID = ID;
    }

}
