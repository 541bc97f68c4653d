/*
 * Identifies an item by section and row. The constructor and both setters clamp any negative
 * coordinate to 0, so both stay non-negative. Equality and hashing use both fields, and key()
 * gives the same pair as a "section:row" string.
 */
package com.rallavex.library.sltableview;

/**
 * 功能描述: 用来标示section与row位置的模型, section第几行, row第几项
 */
public class SLIndexPath {
    private int row;
    private int section;

    public SLIndexPath() {
    }

    public SLIndexPath(int section, int row) {
        if (row < 0) {
            row = 0;
        }
        if (section < 0) {
            section = 0;
        }
        this.row = row;
        this.section = section;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        if (row < 0) {
            row = 0;
        }
        this.row = row;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        if (section < 0) {
            section = 0;
        }
        this.section = section;
    }

    @Override
    public boolean equals(Object obj) {
        boolean is = false;
        if (obj != null) {
            // Two paths are equal when row and section both match; null is never equal.
            SLIndexPath aPath = (SLIndexPath) obj;
            if (this.getRow() == aPath.getRow() && this.getSection() == aPath.getSection()) {
                is = true;
            }
        }
        return is;

    }

    @Override
    public int hashCode() {
        // E.g. section 2, row 5 gives 67; (1, 0) and (0, 31) both give 31, and equals then tells
        // them apart.
        return section * 31 + row;
    }

    @Override
    public SLIndexPath clone() {
        return new SLIndexPath(this.getSection(), this.getRow());
    }

    protected String key() {
        return section + ":" + row;
    }

    @Override
    public String toString() {
        return "SLIndexPath[section:" + section + " row:" + row + "]";
    }
}
