/*
 * Turns ViewPager paging on or off with a flag. When noScroll is false, touch events are neither
 * intercepted nor handled, so swipes do not change the page. When it is true, which is the
 * default, normal ViewPager touch handling applies. Page changes made in code with a smoothScroll
 * argument always jump without animation.
 */
package com.draviren.poetry.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @className NoScrollViewPager
 * @description 作用描述：可禁止左右滑动的viewpager
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect on the next touch event; the current page is not changed.
     */
    public void setNoScroll(boolean noScroll){
        this.noScroll=noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Returning false here leaves the touch unconsumed, so the pager does not drag.
        if (noScroll == false)
            return false;
        else
            return super.onTouchEvent(arg0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false lets child views keep the touch instead of the pager taking the gesture.
        if (noScroll == false)
            return false;
        else
            return super.onInterceptTouchEvent(arg0);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The smoothScroll argument is ignored, and the change is always instant.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        // The single-argument form keeps ViewPager's own behaviour.
        super.setCurrentItem(item);
    }

}
