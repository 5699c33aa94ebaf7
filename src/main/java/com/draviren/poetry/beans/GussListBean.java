/*
 * Plain holder for one idiom level: setters store the given lists as they are and getters hand the
 * same lists back, so changing a returned list changes the level; unset lists stay null.
 */
package com.draviren.poetry.beans;

import java.util.List;

/**
 * One idiom level: the board words, the answer options and the overlap cell.
 */
public class GussListBean {
    private List<CaiItem> words;
    private List<CaiItem> options;
    private int overlap;

    public List<CaiItem> getWords() {
        return words;
    }

    public void setWords(List<CaiItem> words) {
        this.words = words;
    }

    public List<CaiItem> getOptions() {
        return options;
    }

    public void setOptions(List<CaiItem> options) {
        this.options = options;
    }

    public int getOverlap() {
        return overlap;
    }

    public void setOverlap(int overlap) {
        this.overlap = overlap;
    }
}
