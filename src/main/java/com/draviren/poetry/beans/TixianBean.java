package com.draviren.poetry.beans;

/**
 * One withdraw amount in yuan.
 */
public class TixianBean {
    private double money;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
