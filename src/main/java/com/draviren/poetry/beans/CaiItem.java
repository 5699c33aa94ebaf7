package com.draviren.poetry.beans;

/**
 * One idiom character: a board cell (pos 1..16) or an answer option.
 */
public class CaiItem {
    private String text;
    private int is_right;
    private int pos;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
