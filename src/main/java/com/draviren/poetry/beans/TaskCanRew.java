/*
 * Plain holder for the repay part of the task reply; values come back as set, with no parsing.
 */
package com.draviren.poetry.beans;

/**
 * The repay part of api/task/query.
 */
public class TaskCanRew {
    private int enable;
    private double reward_pool;
    /**
     * Kept as text; any numeric use needs parsing by the caller.
     */
    private String gain;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public double getReward_pool() {
        return reward_pool;
    }

    public void setReward_pool(double reward_pool) {
        this.reward_pool = reward_pool;
    }

    public String getGain() {
        return gain;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }
}
