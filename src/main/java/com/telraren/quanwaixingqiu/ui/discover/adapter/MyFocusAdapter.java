/*
 * Renders one followed user: circular avatar, nickname, and either the latest post text or a post
 * count. It uses the same row layout as group members but no group controls, and registers arrow
 * and avatar taps as child clicks.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.AttentionModel;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.example.framwork.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.jetbrains.annotations.NotNull;

public class MyFocusAdapter extends CommonQuickAdapter<AttentionModel.RowsBean> {

    public MyFocusAdapter() {
        super(R.layout.item_my_focus_recve);
        addChildClickViewIds(R.id.iv_arrow, R.id.riv_header);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AttentionModel.RowsBean rowsBean) {
        String icon = rowsBean.getAvatar();
        RoundedImageView rivHeader = baseViewHolder.getView(R.id.riv_header);
        ImageLoader.displayCircle(rivHeader.getContext(), rivHeader, AppConfig.getImageUrl(icon));

        // Empty content falls back to the post count, so 12 posts show 12条动态; otherwise the text
        // follows the 「新动态」 prefix.
        baseViewHolder.setText(R.id.tv_name, rowsBean.getNickname())
                .setText(R.id.tv_content, StringUtils.isEmpty(rowsBean.getContent()) ?
                        String.format("%s条动态", rowsBean.getPostNum()) : "「新动态」" + rowsBean.getContent()
        );
    }
}
