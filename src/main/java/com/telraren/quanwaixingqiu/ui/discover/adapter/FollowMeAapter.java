/*
 * Declares the list adapter for FollowMeBean rows: each row inflates item_follow_me, and tv_follow
 * is registered as a child click view so taps on it reach the host's item-child-click listener.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.discover.bean.FollowMeBean;
import com.example.framwork.adapter.CommonQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class FollowMeAapter extends CommonQuickAdapter<FollowMeBean> {

    public FollowMeAapter() {
        super(R.layout.item_follow_me);
        addChildClickViewIds(R.id.tv_follow);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, FollowMeBean rowsBean) {

    }
}
