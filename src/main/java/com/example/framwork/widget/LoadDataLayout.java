/*
 * FrameLayout that lazily adds a full-size, centered placeholder TextView over its children and
 * toggles the placeholder's visibility to switch between the empty state and the content.
 */
package com.example.framwork.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Container around a list. showEmpty() covers the content with "暂无数据"; showContent() removes it.
 */
public class LoadDataLayout extends FrameLayout {

    /**
     * Stays null until the first showEmpty, so calling showContent before that does nothing.
     */
    private TextView emptyView;

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText("暂无数据");
            emptyView.setTextColor(Color.parseColor("#B0B2BF"));
            emptyView.setGravity(Gravity.CENTER);
            // Added last, so it is drawn above the existing children, and MATCH_PARENT makes it
            // cover them fully.
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // On later calls the existing view is reused rather than adding another one.
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
