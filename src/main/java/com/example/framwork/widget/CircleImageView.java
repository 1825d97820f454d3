/*
 * Subclass of the de.hdodenhof circular image view that only forwards the code and XML
 * constructors, so layouts can use it under this package's name.
 */
package com.example.framwork.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Circular avatar; it is de.hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
