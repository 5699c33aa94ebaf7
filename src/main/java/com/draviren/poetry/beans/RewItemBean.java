/*
 * Plain holder for one lucky-draw prize; type picks how count is read, as coins or as fragments.
 */
package com.draviren.poetry.beans;

/**
 * One lucky-draw prize: type 0 coins, 1 phone fragments.
 */
public class RewItemBean {
    private int type;
    /**
     * Amount of the kind that type names.
     */
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
