/*
 * Holds one TYPE_PLAN_CONTENT row: the term range and yuceCars, the rightNumber, rightTerm and
 * rightCars strings, and two flags, right and compile. Strings are null and flags false until set;
 * every setter returns this so a row can be built in one chain, and toString prints all seven own
 * fields.
 */
package com.pribevel.cqssc.bean.ui;

public class UIPlanContentBean extends UIBaseBean {

    private String fromToTerm;
    private String yuceCars;
    private String rightNumber;
    /** 开奖期数 */
    private String rightTerm;
    private String rightCars;
    /**
     * Plain boolean defaulting to false, so a row built without setRight(true) reads as not right;
     * a boolean cannot mark a row as not yet known.
     */
    private boolean right;
    /**
     * Also false by default and set on its own; the class does not tie the two flags together.
     */
    private boolean compile;

    public UIPlanContentBean() {
        super(CellType.TYPE_PLAN_CONTENT);
    }

    public String getFromToTerm() {
        return fromToTerm;
    }

    public UIPlanContentBean setFromToTerm(String fromToTerm) {
        this.fromToTerm = fromToTerm;
        return this;
    }

    public String getYuceCars() {
        return yuceCars;
    }

    public UIPlanContentBean setYuceCars(String yuceCars) {
        this.yuceCars = yuceCars;
        return this;
    }

    public String getRightNumber() {
        return rightNumber;
    }

    public UIPlanContentBean setRightNumber(String rightNumber) {
        this.rightNumber = rightNumber;
        return this;
    }

    public String getRightTerm() {
        return rightTerm;
    }

    public UIPlanContentBean setRightTerm(String rightTerm) {
        this.rightTerm = rightTerm;
        return this;
    }

    public String getRightCars() {
        return rightCars;
    }

    public UIPlanContentBean setRightCars(String rightCars) {
        this.rightCars = rightCars;
        return this;
    }

    public boolean isRight() {
        return right;
    }

    public UIPlanContentBean setRight(boolean right) {
        this.right = right;
        return this;
    }

    public boolean isCompile() {
        return compile;
    }

    public UIPlanContentBean setCompile(boolean compile) {
        this.compile = compile;
        return this;
    }

    @Override
    public String toString() {
        return "UIPlanContentBean{" +
                "fromToTerm='" + fromToTerm + '\'' +
                ", yuceCars='" + yuceCars + '\'' +
                ", rightNumber='" + rightNumber + '\'' +
                ", rightTerm='" + rightTerm + '\'' +
                ", rightCars='" + rightCars + '\'' +
                ", right=" + right +
                ", compile=" + compile +
                '}';
    }
}
