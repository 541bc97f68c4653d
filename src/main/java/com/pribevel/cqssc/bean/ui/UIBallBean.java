/*
 * Holds one TYPE_BALL row: term number, term time, full term time and the numbers string, all null
 * until set, with each setter returning this so calls chain.
 */
package com.pribevel.cqssc.bean.ui;

public class UIBallBean extends UIBaseBean {

    private String termNumber;
    private String termTime;
    private String numbers;
    private String termFullTime;

    /**
     * Fixes the type to TYPE_BALL and, through the one-argument base constructor, the span size to
     * 1.
     */
    public UIBallBean() {
        super(CellType.TYPE_BALL);
    }

    public String getTermNumber() {
        return termNumber;
    }

    public UIBallBean setTermNumber(String termNumber) {
        this.termNumber = termNumber;
        return this;
    }

    public String getTermTime() {
        return termTime;
    }

    public UIBallBean setTermTime(String termTime) {
        this.termTime = termTime;
        return this;
    }

    public String getNumbers() {
        return numbers;
    }

    public UIBallBean setNumbers(String numbers) {
        this.numbers = numbers;
        return this;
    }

    public String getTermFullTime() {
        return termFullTime;
    }

    public UIBallBean setTermFullTime(String termFullTime) {
        this.termFullTime = termFullTime;
        return this;
    }
}
