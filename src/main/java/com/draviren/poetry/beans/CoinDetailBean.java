/*
 * Plain holder for one coin log row: each field has a getter and setter, and none checks or
 * converts its value.
 */
package com.draviren.poetry.beans;

/**
 * One coin log row; create_time in seconds.
 */
public class CoinDetailBean {
    private int coin;
    private String note;
    /**
     * Seconds: multiply by 1000 before use as Java milliseconds.
     */
    private long create_time;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
