// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): a popup whose content is drawn on a bubble,
// a rounded box with an arrow on top, in the colour, radius and arrow size set on it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * This bubble is not attached to a view: it sits in the screen's centre with its arrow always at
 * the top middle, while the library places it beside the atView target and points the arrow at it.
 */
public class BubbleAttachPopupView extends BasePopupView {
    private final Bubble bubble = new Bubble();

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (getChildCount() > 0) getChildAt(0).setBackground(bubble);
    }

    public void setBubbleBgColor(int color) {
        bubble.paint.setColor(color);
        bubble.invalidateSelf();
    }

    public void setBubbleRadius(int radius) {
        bubble.radius = radius;
        bubble.invalidateSelf();
    }

    public void setArrowHeight(int height) {
        bubble.arrowHeight = height;
        bubble.invalidateSelf();
    }

    public void setArrowWidth(int width) {
        bubble.arrowWidth = width;
        bubble.invalidateSelf();
    }

    private static class Bubble extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int radius, arrowHeight, arrowWidth;

        Bubble() {
            paint.setColor(0xFFFFFFFF);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            canvas.drawRoundRect(new RectF(b.left, b.top + arrowHeight, b.right, b.bottom), radius, radius, paint);
            Path arrow = new Path();
            arrow.moveTo(b.centerX() - arrowWidth / 2f, b.top + arrowHeight);
            arrow.lineTo(b.centerX(), b.top);
            arrow.lineTo(b.centerX() + arrowWidth / 2f, b.top + arrowHeight);
            arrow.close();
            canvas.drawPath(arrow, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
