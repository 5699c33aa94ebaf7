/*
 * Plain holder for one fragment log row; prize, note and time come back exactly as set, unchecked.
 */
package com.draviren.poetry.beans;

/**
 * One fragment log row; create_time in seconds.
 */
public class SuipianBean {
    private int prize;
    private String note;
    /**
     * Seconds: multiply by 1000 before using it as Java milliseconds.
     */
    private long create_time;

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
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
