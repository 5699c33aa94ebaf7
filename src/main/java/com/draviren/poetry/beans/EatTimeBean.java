package com.draviren.poetry.beans;

/**
 * One slot of a health card (meal, water or sleep); is_clock 1 when clocked in.
 */
public class EatTimeBean {
    private int is_clock;

    public int getIs_clock() {
        return is_clock;
    }

    public void setIs_clock(int is_clock) {
        this.is_clock = is_clock;
    }
}
