/*
 * Holds the TYPE_PLAN_CGL row as two prepared description strings, rightRateDesc and
 * termRightDescn, each null until set; setters return this so calls chain.
 */
package com.pribevel.cqssc.bean.ui;

public class UIPlanCglBean extends UIBaseBean {

    private String rightRateDesc;
    private String termRightDescn;

    public UIPlanCglBean() {
        super(CellType.TYPE_PLAN_CGL);
    }

    public String getRightRateDesc() {
        return rightRateDesc;
    }

    public UIPlanCglBean setRightRateDesc(String rightRateDesc) {
        this.rightRateDesc = rightRateDesc;
        return this;
    }

    public String getTermRightDescn() {
        return termRightDescn;
    }

    public UIPlanCglBean setTermRightDescn(String termRightDescn) {
        this.termRightDescn = termRightDescn;
        return this;
    }
}
