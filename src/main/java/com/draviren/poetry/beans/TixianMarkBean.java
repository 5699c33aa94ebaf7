/*
 * Plain holder for one withdraw record; every field comes back as set, with no check on type.
 */
package com.draviren.poetry.beans;

/**
 * One withdraw record: type 2 Alipay, else WeChat; create_time in seconds.
 */
public class TixianMarkBean {
    private int type;
    /**
     * Text, not a number; parse before doing arithmetic.
     */
    private String amount;
    /**
     * Seconds; times 1000 for milliseconds.
     */
    private long create_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
