/*
 * Holds a TYPE_TEXT item whose only content is a text string, null until setText.
 */
package com.pribevel.cqssc.bean.ui;

public class UITextBean extends UIBaseBean {
    private String text;

    public UITextBean() {
        super(CellType.TYPE_TEXT);
    }

    public String getText() {
        return text;
    }

    public UITextBean setText(String text) {
        this.text = text;
        return this;
    }
}
