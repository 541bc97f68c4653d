/*
 * Holds a VIP state: a flag, a name, and start and end times kept as unparsed strings, so nothing
 * here checks that the start comes before the end.
 */
package com.pribevel.cqssc.database.bean;

public class PK10VipInfo {

    /**
     * This is a primitive, so a bean from the no-argument constructor reads false until setVip is
     * called.
     */
    private boolean vip;

    private String starttime;

    private String endtime;

    private String vipname;

    public PK10VipInfo(boolean vip, String starttime, String endtime,
                       String vipname) {
        this.vip = vip;
        this.starttime = starttime;
        this.endtime = endtime;
        this.vipname = vipname;
    }

    public PK10VipInfo() {
    }

    public boolean getVip() {
        return this.vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getVipname() {
        return this.vipname;
    }

    public void setVipname(String vipname) {
        this.vipname = vipname;
    }

}
