/*
 * Plain holder for the withdraw check reply; the options array is stored and returned by
 * reference, not copied.
 */
package com.draviren.poetry.beans;

/**
 * Data of api/withdraw/check: coins, coin rate and the amounts offered.
 */
public class TixianConfig {
    private int coin;
    private int coin_rate;
    /**
     * Amounts as strings; parse them before comparing with coin or coin_rate.
     */
    private String[] options;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCoin_rate() {
        return coin_rate;
    }

    public void setCoin_rate(int coin_rate) {
        this.coin_rate = coin_rate;
    }

    public String[] getOptions() {
        return options;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }
}
