/*
 * Plain holder for the sign-in check reply; each getter returns what its setter last stored, and
 * int fields read zero until set.
 */
package com.draviren.poetry.beans;

import java.util.List;

/**
 * Data of api/signin/check.
 */
public class SignInfoBean {
    private int today;
    private int keep_days;
    private int total;
    /**
     * Set and returned by reference with no copy, and null until set, so callers check it before
     * iterating over the rewards.
     */
    private List<SignRewBean> reward_list;

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getKeep_days() {
        return keep_days;
    }

    public void setKeep_days(int keep_days) {
        this.keep_days = keep_days;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SignRewBean> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<SignRewBean> reward_list) {
        this.reward_list = reward_list;
    }
}
