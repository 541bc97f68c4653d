/*
 * Holds the TYPE_PLAN_TOP_DSQ header: current and next term, cars, fromToTerm, yuceCars and time,
 * all strings, null until set. It carries the same term, cars and time fields as UIHomeTopDsqBean
 * plus the term range and yuceCars, but the two classes share no code beyond UIBaseBean.
 */
package com.pribevel.cqssc.bean.ui;

public class UIPlanTopDsqBean extends UIBaseBean {
    /** 当前期数 */
    private String currentTerm;
    /** 用于dsq */
    private String cars;
    /** 01-02 */
    private String fromToTerm;
    /** 05,07,04,09,10 */
    private String yuceCars;
    /** 开奖时间,用于dsq */
    private String time;
    /** 下期期数 */
    private String nextTerm;

    /**
     * Fixes type TYPE_PLAN_TOP_DSQ and span size 1; all six fields are set afterward through the
     * chaining setters.
     */
    public UIPlanTopDsqBean() {
        super(CellType.TYPE_PLAN_TOP_DSQ);
    }

    public String getCurrentTerm() {
        return currentTerm;
    }

    public UIPlanTopDsqBean setCurrentTerm(String currentTerm) {
        this.currentTerm = currentTerm;
        return this;
    }

    public String getCars() {
        return cars;
    }

    public UIPlanTopDsqBean setCars(String cars) {
        this.cars = cars;
        return this;
    }

    public String getFromToTerm() {
        return fromToTerm;
    }

    public UIPlanTopDsqBean setFromToTerm(String fromToTerm) {
        this.fromToTerm = fromToTerm;
        return this;
    }

    public String getYuceCars() {
        return yuceCars;
    }

    public UIPlanTopDsqBean setYuceCars(String yuceCars) {
        this.yuceCars = yuceCars;
        return this;
    }

    public String getTime() {
        return time;
    }

    public UIPlanTopDsqBean setTime(String time) {
        this.time = time;
        return this;
    }

    public String getNextTerm() {
        return nextTerm;
    }

    public UIPlanTopDsqBean setNextTerm(String nextTerm) {
        this.nextTerm = nextTerm;
        return this;
    }
}
