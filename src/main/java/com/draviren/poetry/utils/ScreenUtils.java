/*
 * Converts dp to pixels with the display density, and reports the screen size in pixels.
 */
package com.draviren.poetry.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5f rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5, so
        // 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same result as dip2px; both names are kept for callers.
     */
    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
