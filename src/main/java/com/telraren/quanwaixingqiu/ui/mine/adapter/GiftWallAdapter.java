/*
 * Ranks GiftListBean.RecordsBean rows by adapter position: the first three rows get rank icons and
 * later rows get a numeric rank. Each row also shows the nickname, times count, gold total and a
 * Glide-loaded avatar.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.widget.CircleImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.GiftListBean;

public class GiftWallAdapter extends CommonQuickAdapter<GiftListBean.RecordsBean> {

    public GiftWallAdapter() {
        super(R.layout.item_gift_wall);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean.RecordsBean item) {
        // The rank comes from the row's adapter position rather than from an item field, so it
        // follows the list order as given.
        int pos = helper.getAdapterPosition();

        // Positions past 2 show a text rank of pos + 1, so position 3 shows "4"; positions 0 to 2
        // show the icon and hide the text.
        if (pos > 2) {
            helper.setGone(R.id.iv_pos, true)
                    .setGone(R.id.tv_pos, false);
            helper.setText(R.id.tv_pos, String.valueOf(pos + 1));
        } else {
            helper.setGone(R.id.iv_pos, false)
                    .setGone(R.id.tv_pos, true);
            if (pos == 0) {
                helper.setImageResource(R.id.iv_pos, R.mipmap.icon_one);
            } else if (pos == 1) {
                helper.setImageResource(R.id.iv_pos, R.mipmap.icon_two);
            } else if (pos == 2) {
                helper.setImageResource(R.id.iv_pos, R.mipmap.icon_three);
            }
        }

        // The times count is inserted into a fixed label, and the gold number is turned into text
        // by concatenation.
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_num, String.format("赠送金币%s次", item.getTimes()))
                .setText(R.id.tv_gold_num, item.getGoldNum() + "");


        CircleImageView imageView = helper.getView(R.id.civ_avatar);
        Glide.with(imageView)
                .load(AppConfig.getImageUrl(item.getAvatar()))
                .placeholder(R.mipmap.ic_logo)
                .error(R.mipmap.ic_logo)
                .into(imageView);
    }
}
