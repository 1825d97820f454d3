/*
 * Lists users, from the mine module's AttentionModel rows, with a nickname, a Glide-loaded
 * circular avatar and a selection tick that follows each row's isSelect flag. No click views are
 * registered here.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.widget.CircleImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.AttentionModel;

/**
 * @description 自定义分组
 */
public class CustomGroupingAdapter extends CommonQuickAdapter<AttentionModel.RowsBean> {
    public CustomGroupingAdapter() {
        super(R.layout.item_custom_grouping);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionModel.RowsBean item) {
        holder.setText(R.id.tv_name, item.getNickname())
                .setImageResource(R.id.iv_select, item.isSelect() ? R.mipmap.registered_icon_selected_pupo : R.mipmap.ic_chebox_false);
        CircleImageView imageView = holder.getView(R.id.civ_avatar);
        Glide.with(imageView).load(AppConfig.getImageUrl(item.getAvatar())).into(imageView);
    }
}
