/*
 * Stores an item's CellType and span size; the one-argument constructor sets the span to 1.
 */
package com.pribevel.cqssc.bean.ui;

import java.io.Serializable;

public class UIBaseBean implements Serializable{
    /** 用于标记不同的item类型 */
    private CellType type;
    private int spanSize;

    public UIBaseBean(CellType type) {
        this(type, 1);
    }

    public UIBaseBean(CellType type, int spanSize) {
        this.type = type;
        this.spanSize = spanSize;
    }

    public CellType getType() {
        return type;
    }

    /**
     * Setters here return UIBaseBean, not the subclass, so in a chain such as new
     * UIBallBean().setNumbers(n).setSpanSize(2) the inherited setter must come last.
     */
    public UIBaseBean setType(CellType type) {
        this.type = type;
        return this;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public UIBaseBean setSpanSize(int spanSize) {
        this.spanSize = spanSize;
        return this;
    }
}
