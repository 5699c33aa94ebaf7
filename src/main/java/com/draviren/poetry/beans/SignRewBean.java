package com.draviren.poetry.beans;

/**
 * Reward of one sign-in day.
 */
public class SignRewBean {
    private int reward;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
