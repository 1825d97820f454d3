/*
 * Vertical tab that builds its own label and indicator bar in code. setData sets the text and then
 * applies the style through setChecked, which a caller can also call on its own to switch the tab
 * between selected and unselected.
 */
package com.example.framwork.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text tab. Selected: bold, 16sp, dark, with the indicator below. Unselected: regular, 14sp, gray.
 */
public class TabView extends LinearLayout {

    private final TextView textView;
    private final View indicator;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Density converts the dp sizes below to pixels; at density 3.0 the indicator is 48×9 px
        // with a 12 px gap above it.
        float density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        indicator = new View(context);
        indicator.setBackgroundColor(Color.parseColor("#4DE894"));
        LayoutParams lp = new LayoutParams((int) (16 * density), (int) (3 * density));
        lp.topMargin = (int) (4 * density);
        addView(indicator, lp);
    }

    public void setData(String text, boolean checked) {
        textView.setText(text);
        setChecked(checked);
    }

    public void setChecked(boolean checked) {
        textView.setTypeface(Typeface.defaultFromStyle(checked ? Typeface.BOLD : Typeface.NORMAL));
        // SP units make the label follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, checked ? 16 : 14);
        textView.setTextColor(Color.parseColor(checked ? "#272B3F" : "#B0B2BF"));
        // INVISIBLE rather than GONE keeps the indicator's space, so the tab's height does not
        // change when its selection toggles.
        indicator.setVisibility(checked ? VISIBLE : INVISIBLE);
    }
}
