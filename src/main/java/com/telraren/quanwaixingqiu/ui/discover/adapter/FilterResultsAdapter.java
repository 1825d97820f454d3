/*
 * Declares the list adapter for FilterResultsBean rows: each row inflates item_cricle_list_recve,
 * and rl_root_view is registered as a child click view so taps on it reach the host's
 * item-child-click listener.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.discover.bean.FilterResultsBean;
import com.example.framwork.adapter.CommonQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class FilterResultsAdapter extends CommonQuickAdapter<FilterResultsBean> {

    public FilterResultsAdapter() {
        super(R.layout.item_cricle_list_recve);
        addChildClickViewIds(R.id.rl_root_view);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, FilterResultsBean rowsBean) {

    }
}
