/*
 * Holds two plain int values, forceUpgrade and downProgress, behind getters and setters, with no
 * checks on what is stored.
 */
package com.draviren.poetry.eventmsg;

public class EventUpdate {
    int forceUpgrade;
    int downProgress;

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public int getDownProgress() {
        return downProgress;
    }

    public void setDownProgress(int downProgress) {
        this.downProgress = downProgress;
    }
}
