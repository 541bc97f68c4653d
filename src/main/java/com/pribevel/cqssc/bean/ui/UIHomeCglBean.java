/*
 * Holds one TYPE_HOME_CGL row: name, term range, yuceCars, rightNumber, success rate and two code
 * strings. copy() rebuilds a bean from these seven fields, and equals and hashCode compare the
 * same seven, so a copy equals its source even when the source's span size was changed.
 */
package com.pribevel.cqssc.bean.ui;

public class UIHomeCglBean extends UIBaseBean {
    private String name;
    private String fromToTerm;
    private String yuceCars;
    private String rightNumber;
    private String successRate;
    /** carinfo_code */
    private String carTypeInfoCode = "";
    /** cartype_code */
    private String carTypeCode = "";

    public UIHomeCglBean() {
        super(CellType.TYPE_HOME_CGL);
    }

    public String getName() {
        return name;
    }

    public UIHomeCglBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getFromToTerm() {
        return fromToTerm;
    }

    public UIHomeCglBean setFromToTerm(String fromToTerm) {
        this.fromToTerm = fromToTerm;
        return this;
    }

    public String getYuceCars() {
        return yuceCars;
    }

    public UIHomeCglBean setYuceCars(String yuceCars) {
        this.yuceCars = yuceCars;
        return this;
    }

    public String getRightNumber() {
        return rightNumber;
    }

    public UIHomeCglBean setRightNumber(String rightNumber) {
        this.rightNumber = rightNumber;
        return this;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public UIHomeCglBean setSuccessRate(String successRate) {
        this.successRate = successRate;
        return this;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public UIHomeCglBean setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
        return this;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public UIHomeCglBean setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
        return this;
    }

    /**
     * 这里将cellType,spanSize初始化为默认值
     * @return 重新生成的UIHomeCglBean
     */
    public UIHomeCglBean copy() {
        // The no-argument constructor is where type TYPE_HOME_CGL and span size 1 come from; a
        // source with span size 2 yields a copy with span size 1.
        UIHomeCglBean bean = new UIHomeCglBean();
        bean.name = this.name;
        bean.fromToTerm = this.fromToTerm;
        bean.yuceCars = this.yuceCars;
        bean.rightNumber = this.rightNumber;
        bean.successRate = this.successRate;
        // Strings are immutable, so sharing these references leaves the copy unaffected by later
        // setter calls on the source.
        bean.carTypeInfoCode = this.carTypeInfoCode;
        bean.carTypeCode = this.carTypeCode;
        return bean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an instance of a subclass never equals a plain
        // UIHomeCglBean.
        if (o == null || getClass() != o.getClass()) return false;

        UIHomeCglBean that = (UIHomeCglBean) o;

        // Each field is compared null-safely: two nulls match, a null and a non-null do not, and
        // the first mismatch returns false.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (fromToTerm != null ? !fromToTerm.equals(that.fromToTerm) : that.fromToTerm != null)
            return false;
        if (yuceCars != null ? !yuceCars.equals(that.yuceCars) : that.yuceCars != null)
            return false;
        if (rightNumber != null ? !rightNumber.equals(that.rightNumber) : that.rightNumber != null)
            return false;
        if (successRate != null ? !successRate.equals(that.successRate) : that.successRate != null)
            return false;
        if (carTypeInfoCode != null ? !carTypeInfoCode.equals(that.carTypeInfoCode) : that.carTypeInfoCode != null)
            return false;
        return carTypeCode != null ? carTypeCode.equals(that.carTypeCode) : that.carTypeCode == null;
    }

    @Override
    public int hashCode() {
        // Folds the seven fields in the order equals checks them, multiplying by 31 before each
        // addition and using 0 for null; a new bean with only its defaults hashes to 0, since
        // "".hashCode() is 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (fromToTerm != null ? fromToTerm.hashCode() : 0);
        result = 31 * result + (yuceCars != null ? yuceCars.hashCode() : 0);
        result = 31 * result + (rightNumber != null ? rightNumber.hashCode() : 0);
        result = 31 * result + (successRate != null ? successRate.hashCode() : 0);
        result = 31 * result + (carTypeInfoCode != null ? carTypeInfoCode.hashCode() : 0);
        result = 31 * result + (carTypeCode != null ? carTypeCode.hashCode() : 0);
        return result;
    }
}
