/*
 * Holds the TYPE_HOME_TOP_DSQ header: current and next term, a cars string and a time string, all
 * null until set, with each setter returning this for chaining.
 */
package com.pribevel.cqssc.bean.ui;

public class UIHomeTopDsqBean extends UIBaseBean {

    /** 当前期数 */
    private String currentTerm;
    /** 下一期期数 */
    private String nextTerm;
    /**
     * Kept as one string; this class does not split or check it.
     */
    private String cars;
    /** dsq通过time开始 */
    private String time;

    public UIHomeTopDsqBean() {
        super(CellType.TYPE_HOME_TOP_DSQ);
    }

    public String getCurrentTerm() {
        return currentTerm;
    }

    public UIHomeTopDsqBean setCurrentTerm(String currentTerm) {
        this.currentTerm = currentTerm;
        return this;
    }

    public String getNextTerm() {
        return nextTerm;
    }

    public UIHomeTopDsqBean setNextTerm(String nextTerm) {
        this.nextTerm = nextTerm;
        return this;
    }

    public String getCars() {
        return cars;
    }

    public UIHomeTopDsqBean setCars(String cars) {
        this.cars = cars;
        return this;
    }

    public String getTime() {
        return time;
    }

    public UIHomeTopDsqBean setTime(String time) {
        this.time = time;
        return this;
    }
}
