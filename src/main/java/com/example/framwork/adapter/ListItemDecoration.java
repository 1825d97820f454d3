package com.example.framwork.adapter;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * List divider. orientation is LinearLayoutManager.VERTICAL or HORIZONTAL; the divider drawable is
 * set with setDrawable.
 */
public class ListItemDecoration extends DividerItemDecoration {

    public ListItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
