/*
 * Adapter that inflates R.layout.item_star for each row. It is declared over the raw
 * CommonQuickAdapter type, so items are plain Object.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.adapter.CommonQuickAdapter;

public class StarAdapter extends CommonQuickAdapter {
    public StarAdapter() {
        super(R.layout.item_star);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {

    }

    /**
     * Overrides the RecyclerView bind entry point with an empty body, so no item data reaches the
     * row views from here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
