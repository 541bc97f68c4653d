/*
 * Enumerates the item kinds that UI bean constructors pass up to UIBaseBean, each pairing a
 * numeric code with a text label; byCellType turns a code back into its constant.
 */
package com.pribevel.cqssc.bean.ui;

/**
 * 适用于rcv的CELL类型
 */
public enum CellType {
    TYPE_IMAGE_TITLE(1, "比如me中有image,有title的类型"),
    TYPE_BUTTON(2, "按钮类型"),
    TYPE_IMAGE_BUTTON(3, "图片按钮类型,比如首页购买授权"),
    TYPE_BALL(4, "球列表类型,比如历史记录"),
    TYPE_VIP_LIST(5,"授权列表"),
    TYPE_TEXT(6, "纯文本类型"),
    TYPE_HOME_TOP_DSQ(7, "首页顶部"),
    TYPE_HOME_CGL(8, "首页显示成功率"),
    TYPE_CARTYPE_SELECT(9, "pk10类型选择"),
    TYPE_PLAN_TOP_DSQ(10, "计划详情顶部"),
    TYPE_PLAN_CONTENT(11, "计划详情内容item"),
    TYPE_PLAN_CGL(12, "计划详情中部成功率一栏"),
    TYPE_PAY(13,"支付类型");

    int cellType;
    String desc;

    CellType(int cellType, String desc) {
        this.cellType = cellType;
        this.desc = desc;
    }

    public int getCellType() {
        return cellType;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans values() in declaration order and returns the constant whose code matches, or null
     * when none does: byCellType(13) gives TYPE_PAY, byCellType(0) gives null.
     */
    public static CellType byCellType(int cellType){
        CellType[] cellTypes = CellType.values();
        CellType ctype = null;
        for(CellType ct :cellTypes){
            if(ct.getCellType() == cellType){
                ctype = ct;
                break;
            }
        }
        return ctype;
    }
}
