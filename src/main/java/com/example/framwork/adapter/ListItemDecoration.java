package com.example.framwork.adapter;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线, orientation 取 LinearLayoutManager.VERTICAL/HORIZONTAL, 分割线图形由 setDrawable 指定。
 */
public class ListItemDecoration extends DividerItemDecoration {

    public ListItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
