/*
 * Plain holder for one invited user row; fields stay null or zero until set.
 */
package com.draviren.poetry.beans;

/**
 * One invited user; bind_time in seconds.
 */
public class InviteBean {
    /**
     * Seconds; multiply by 1000 for milliseconds.
     */
    private long bind_time;
    private String username;

    public long getBind_time() {
        return bind_time;
    }

    public void setBind_time(long bind_time) {
        this.bind_time = bind_time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
