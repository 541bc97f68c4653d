/*
 * Holds one TYPE_CARTYPE_SELECT option: a title, a selected flag and two code strings, with
 * setters returning this for chaining and toString printing the four own fields.
 */
package com.pribevel.cqssc.bean.ui;

public class UICarTypeSelectBean extends UIBaseBean{
    private String title;
    /**
     * False until setSelect(true); this bean has no link to other options, so any one-at-a-time
     * rule must be kept by the code holding the list.
     */
    private boolean select;
    /** carinfo_code */
    private String carTypeInfoCode;
    /** cartype_code */
    private String carTypeCode;

    public UICarTypeSelectBean() {
        super(CellType.TYPE_CARTYPE_SELECT);
    }

    public String getTitle() {
        return title;
    }

    public UICarTypeSelectBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public UICarTypeSelectBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public UICarTypeSelectBean setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
        return this;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public UICarTypeSelectBean setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
        return this;
    }

    @Override
    public String toString() {
        return "UICarTypeSelectBean{" +
                "title='" + title + '\'' +
                ", select=" + select +
                ", carTypeInfoCode='" + carTypeInfoCode + '\'' +
                ", carTypeCode='" + carTypeCode + '\'' +
                '}';
    }
}
