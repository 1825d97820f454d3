/*
 * Renders one notice: an optional image, a bulleted title, the body, and the date part of its
 * creation time. Taps on rootview are registered as child clicks.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.baseapp.BaseAppConfig;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.NoticeMessage;
import com.example.framwork.adapter.CommonQuickAdapter;

public class NoticMessageAdapter extends CommonQuickAdapter<NoticeMessage.RowsBean> {

    public NoticMessageAdapter() {
        super(R.layout.item_notic_message);
        addChildClickViewIds(R.id.rootview);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, NoticeMessage.RowsBean bean) {

        String createTime = bean.getCreateTime();
        String time = "";
        if (!TextUtils.isEmpty(createTime)) {
            // date part only; a value without a time part is shown as is
            int end = createTime.indexOf(" ");
            time = end >= 0 ? createTime.substring(0, end) : createTime;
        }

        // The image loads only when a URL exists, with ic_default_header as the placeholder; the
        // chained setGone below then hides the view when there is no URL.
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            ImageView mImageView = baseViewHolder.getView(R.id.iv_content);
            ImageLoader.loadNetImage(getContext(), BaseAppConfig.getImageUrl(bean.getImgUrl()), R.mipmap.ic_default_header, mImageView);
        }

        // Empty fields become empty strings, so a recycled holder shows no stale text; a title
        // gains a leading bullet, e.g. Update becomes • Update.
        baseViewHolder.setGone(R.id.iv_content, TextUtils.isEmpty(bean.getImgUrl()))
                .setText(R.id.tv_title, TextUtils.isEmpty(bean.getTitle()) ? "" : "• " + bean.getTitle())
                .setText(R.id.tv_content, TextUtils.isEmpty(bean.getContent()) ? "" : String.valueOf(bean.getContent()))
                .setText(R.id.tv_time, time);

    }

}
