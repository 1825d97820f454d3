/*
 * GridLayout fixed at three columns, so added children wrap onto a new row after every third one.
 */
package com.example.framwork.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * Nine-grid image container (three-column grid).
 */
public class NineGridView extends GridLayout {

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }
}
