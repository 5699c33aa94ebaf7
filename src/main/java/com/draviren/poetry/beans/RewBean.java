/*
 * Plain holder for a reward reply; each getter returns the last value set, and unset fields read
 * zero.
 */
package com.draviren.poetry.beans;

/**
 * Reward reply: coins gained, balance and coin rate.
 */
public class RewBean {
    private int coin;
    private int balance;
    /**
     * Unset, this reads zero; guard before dividing by it.
     */
    private int rate;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
