package com.telraren.base.adapter;

import java.util.Collection;

/**
 * Same as com.example.framwork's CommonQuickAdapter, but the two helpers are swapped: here addNewData
 * replaces all data (first page) and refreshData appends to the end (later pages).
 */
public abstract class CommonQuickAdapter<T> extends com.example.framwork.adapter.CommonQuickAdapter<T> {

    public CommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** Replaces all data; null clears it. */
    @Override
    public void addNewData(Collection<? extends T> list) {
        setList(list);
    }

    /** Appends data; null leaves it unchanged. */
    @Override
    public void refreshData(Collection<? extends T> list) {
        if (list != null) {
            addData(list);
        }
    }
}
