/*
 * Measures as the full width offered, with a height of three quarters of that width rounded, e.g.
 * 400px wide gives 300px tall, ignoring the height spec and the image's own size.
 */
package com.telraren.quanwaixingqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView75 extends AppCompatImageView {
    public CustomImageView75(Context context) {
        super(context);
    }

    public CustomImageView75(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView75(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Only the size of the width spec is read, not its mode, so an unspecified spec of size 0
        // gives 0x0.
        int specWidth = View.MeasureSpec.getSize(widthSpec);
        int width = specWidth;
        int height = (int)Math.round(width*0.75);
        this.setMeasuredDimension(width, height);
    }
}
