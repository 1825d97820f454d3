/*
 * Shows each fee option string in tv_name and reports taps on rl_theme to the owner as child
 * clicks.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.adapter.CommonQuickAdapter;

public class FeeAdapter extends CommonQuickAdapter<String> {
    public FeeAdapter() {
        super(R.layout.item_select_circle_them);
        addChildClickViewIds(R.id.rl_theme);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        int position = holder.getLayoutPosition();
        holder.setText(R.id.tv_name, s);
    }
}
