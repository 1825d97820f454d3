/*
 * Binds notice rows with a title, an HTML-formatted body, a time, and an optional banner image
 * loaded with Glide from the path resolved by AppConfig.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.widget.RadiusImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.NoticeMessage;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.StringUtils;

/**
 * 消息提醒 adapter
 */
public class MessageAdapter extends CommonQuickAdapter<NoticeMessage.RowsBean> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeMessage.RowsBean item) {
        helper.setText(R.id.tv_notice_title, item.getTitle());
        // 正文内容有html格式
        TextView tv_notice_content = helper.getView(R.id.tv_notice_content);
        // The body is parsed as HTML so its markup shows as styled text rather than raw tags.
        tv_notice_content.setText(Html.fromHtml(item.getContent()));

        helper.setText(R.id.tv_notice_time, item.getCreateTime());

        RadiusImageView riv_image = helper.getView(R.id.riv_image);
        String imgUrl = item.getImgUrl();
        // Visibility is set in both branches because rows are recycled. When there is an image
        // path, the banner default image is shown while loading and again if loading fails.
        if (StringUtils.isEmpty(imgUrl)) {
            riv_image.setVisibility(View.GONE);
        } else {
            riv_image.setVisibility(View.VISIBLE);
            Glide.with(riv_image)
                    .load(AppConfig.getImageUrl(imgUrl))
                    .placeholder(R.mipmap.banner_defaults)
                    .error(R.mipmap.banner_defaults)
                    .into(riv_image);
        }


    }

}
