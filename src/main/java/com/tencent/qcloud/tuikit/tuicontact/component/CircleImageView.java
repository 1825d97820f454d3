/*
 * Forwards the three standard View constructors to the library's circle view, so it can be created
 * in code or inflated from XML, with or without a default style.
 */
package com.tencent.qcloud.tuikit.tuicontact.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar (for member lists), cropped round by hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
