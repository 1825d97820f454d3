/*
 * RoundedImageView whose constructors all chain down to the three-argument one, which applies a
 * default radius after the superclass has read the layout attributes.
 */
package com.telraren.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Rounded-corner image. Uses an 8dp radius when the layout gives no riv_corner_radius.
 */
public class RadiusImageView extends RoundedImageView {

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A max corner radius of 0 or less means no corner was set; at density 3 the default
        // becomes 24 px.
        if (getMaxCornerRadius() <= 0) {
            setCornerRadius(8 * getResources().getDisplayMetrics().density);
        }
    }
}
