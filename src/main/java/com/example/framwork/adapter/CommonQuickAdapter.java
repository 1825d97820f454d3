package com.example.framwork.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;

/**
 * Single-layout BRVAH adapter. refreshData replaces all data (first page); addNewData appends to
 * the end (later pages).
 */
public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** Replaces all data; null clears it. */
    public void refreshData(Collection<? extends T> list) {
        setList(list);
    }

    /** Appends data; null leaves it unchanged. */
    public void addNewData(Collection<? extends T> list) {
        if (list != null) {
            addData(list);
        }
    }
}
