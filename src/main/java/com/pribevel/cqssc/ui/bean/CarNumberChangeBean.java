/*
 * Plain holder for a term number and a change time, both stored as strings that default to empty
 * rather than null.
 */
package com.pribevel.cqssc.ui.bean;

public class CarNumberChangeBean {
    // 要修改的期号
    private String termnumber = "";
    // 修改时间
    private String fulltime = "";

    public CarNumberChangeBean() {
    }

    public CarNumberChangeBean(String termnumber, String fulltime) {
        this.termnumber = termnumber;
        this.fulltime = fulltime;
    }

    public String getTermnumber() {
        return termnumber;
    }

    /**
     * Setters return this, so calls can be chained, e.g. new
     * CarNumberChangeBean().setTermnumber(a).setFulltime(b).
     */
    public CarNumberChangeBean setTermnumber(String termnumber) {
        this.termnumber = termnumber;
        return this;
    }

    public String getFulltime() {
        return fulltime;
    }

    public CarNumberChangeBean setFulltime(String fulltime) {
        this.fulltime = fulltime;
        return this;
    }
}
