/*
 * Subclass of the framework circular avatar that only forwards both constructors, exposing it
 * under this package.
 */
package com.telraren.base.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends com.example.framwork.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
