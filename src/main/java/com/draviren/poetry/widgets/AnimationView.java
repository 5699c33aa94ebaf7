package com.draviren.poetry.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Frame animation view; HomeFragment only builds its AnimData frames.
 */
public class AnimationView extends View {

    public AnimationView(Context context) {
        super(context);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One frame: filePath is a drawable resource id.
     */
    public static class AnimData {
        public int filePath;
    }
}
