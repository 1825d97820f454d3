/*
 * Binds a moment row to item_mine_friend_recv: time, nickname and content as text, the avatar
 * drawn as a circle, and the row's photo loaded into gif_img.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.MomentModel;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFriendAdapter extends CommonQuickAdapter<MomentModel.RowsBean> {

    public MineFriendAdapter() {
        super(R.layout.item_mine_friend_recv);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentModel.RowsBean item) {
        // tv_is_new is hidden when isBrowse is 0 and shown for any other value.
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_name, item.getNickname())
                .setGone(R.id.tv_is_new, item.getIsBrowse() == 0)
                .setText(R.id.tv_content, item.getContent());

        RoundedImageView imageView = helper.getView(R.id.riv_header);
        // Both images pass through AppConfig.getImageUrl before loading.
        ImageLoader.displayCircle(imageView.getContext(), imageView, AppConfig.getImageUrl(item.getAvatar()));
        ImageView gifImg = helper.getView(R.id.gif_img);

        ImageLoader.loadNetImage(gifImg.getContext(), AppConfig.getImageUrl(item.getPhoto()), gifImg);

    }
}
