/*
 * A ScrollView subclass that only passes its two constructors through; it adds no behaviour of its
 * own.
 */
package com.draviren.poetry.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll container of the sign-in page.
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    /**
     * The constructor that layout inflation uses when the view is declared in XML.
     */
    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
