/*
 * Plain holder for one task row; its state is read from finish and the two counters, which nothing
 * here ties together.
 */
package com.draviren.poetry.beans;

/**
 * One task row of api/task/query.
 */
public class TaskBean {
    /**
     * A String, so compare it with equals, not ==.
     */
    private String type;
    private boolean finish;
    /**
     * Not capped by require_times and not checked against finish; both come back as stored.
     */
    private int finish_times;
    private int require_times;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public int getFinish_times() {
        return finish_times;
    }

    public void setFinish_times(int finish_times) {
        this.finish_times = finish_times;
    }

    public int getRequire_times() {
        return require_times;
    }

    public void setRequire_times(int require_times) {
        this.require_times = require_times;
    }
}
