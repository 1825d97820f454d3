/*
 * Binds one AttentionModel.RowsBean per row: the avatar path goes through AppConfig.getImageUrl
 * into the image loader with a default header as fallback, the nickname fills the name text, and
 * the select flag drives the check mark.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.AttentionModel;

public class AtFriendAdapter extends CommonQuickAdapter<AttentionModel.RowsBean> {

    public AtFriendAdapter() {
        super(R.layout.item_at_friend);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionModel.RowsBean item) {
        ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(item.getAvatar()), R.mipmap.ic_default_header, (ImageView) holder.getView(R.id.civ_avatar));
        // setVisible hides with INVISIBLE, so an unselected row keeps the check mark's space and
        // its layout does not shift.
        holder.setText(R.id.tv_name, item.getNickname())
                .setVisible(R.id.iv_check, item.isSelect());

    }
}
