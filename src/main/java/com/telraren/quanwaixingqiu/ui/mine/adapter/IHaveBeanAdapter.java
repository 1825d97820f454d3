/*
 * Binds visitor rows with the visitor's nickname, visit count, last-visit time text and avatar,
 * each row filled straight from one VisitorsModel.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.VisitorsModel;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 我见过的 adapter
 */
public class IHaveBeanAdapter extends CommonQuickAdapter<VisitorsModel> {

    public IHaveBeanAdapter() {
        super(R.layout.item_i_have_seen);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorsModel item) {
        // The count is passed through String.valueOf so it is shown as text; num 4 gives "4". The
        // holder's setText taking an int would treat it as a string resource id instead.
        helper.setText(R.id.tv_nickname, item.getFromNickname())
                .setText(R.id.tv_num, String.valueOf(item.getNum()))
                .setText(R.id.tv_content, String.format("最近访问%s", item.getCreateTimeStr()));

        RoundedImageView riv_header = helper.getView(R.id.riv_header);
        ImageLoaderUtils.display(riv_header.getContext(), riv_header, AppConfig.getImageUrl(item.getAvatar()));
    }

}
