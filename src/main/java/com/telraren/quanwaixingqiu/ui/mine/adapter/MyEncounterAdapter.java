/*
 * Lists visitors in item_encounter_recv with a date, post count, visit count and avatar. How much
 * is shown depends on the current user's VIP flag, which is read from AccountManger on every bind.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.EncounterModel;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyEncounterAdapter extends CommonQuickAdapter<EncounterModel> {
    public MyEncounterAdapter() {
        super(R.layout.item_encounter_recv);
    }

    @Override
    protected void convert(BaseViewHolder helper, EncounterModel item) {
        helper.setText(R.id.tv_year, item.getLaterData())
                .setText(R.id.tv_content, item.getPostNum() + "条动态");
        int vipType = AccountManger.getInstance().getUserInfo().getUserVo().getIsVip();
        // A VIP flag of 1 shows the visitor's nickname and hides item_bg; any other value shows
        // "Ta" and keeps item_bg. For nickname "abc" and num 3 the text is "abc访问了你3次".
        helper.setText(R.id.tv_nickname, String.format("%s访问了你%d次", vipType == 1 ? item.getNickname() : "Ta", item.getNum()))
                .setGone(R.id.item_bg, vipType == 1);

        RoundedImageView headView = helper.getView(R.id.riv_header);
        ImageLoaderUtils.display(headView.getContext(), headView, AppConfig.getImageUrl(item.getAvatar()));
    }
}
