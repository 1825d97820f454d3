/*
 * Shows one image cell per TakeBean, loading the bean's path with Glide and showing the iv_tag
 * mark only on selected beans.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.widget.RadiusImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.TakeBean;

public class TakeAdapter extends CommonQuickAdapter<TakeBean> {
    public TakeAdapter() {
        super(R.layout.item_take);
    }

    @Override
    protected void convert(BaseViewHolder holder, TakeBean item) {
        RadiusImageView view = holder.getView(R.id.riv);
        // Glide.with(view) scopes the request to the view's host, and into(view) replaces any
        // earlier load on a recycled cell.
        Glide.with(view).load(item.getPath()).into(view);
        // setGone with true hides the tag, so unselected items show no mark.
        holder.setGone(R.id.iv_tag, !item.isSelect());
    }
}
