/*
 * Binds each notice row to item_message_recv, choosing the text, colours and extra views by the
 * row's numeric type. The constructor registers the buttons, avatar and row root as child-click
 * targets, so taps on them go to the adapter's child click listener. convert first hides every
 * optional view. The matching case then builds a coloured SpannableStringBuilder and re-shows only
 * the views it needs. Finally the built text, or an empty string, goes into tv_introduce. Types 3,
 * 4, 5, 6 and 8 have cases.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.NoticeMessage;
import com.example.framwork.adapter.CommonQuickAdapter;

public class MessageNoticeAdapter extends CommonQuickAdapter<NoticeMessage.RowsBean> {
    public MessageNoticeAdapter() {
        super(R.layout.item_message_recv);
        addChildClickViewIds(R.id.tv_agree, R.id.tv_refuse, R.id.iv_more, R.id.riv_header, R.id.root_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeMessage.RowsBean item) {
        // The avatar is loaded for every type before the switch, with ic_default_header passed as
        // the default image.
        ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(item.getAvatar()), R.mipmap.ic_default_header, (ImageView) helper.getView(R.id.riv_header));
        // Rows are recycled, so every optional view is hidden here before the switch. A case that
        // needs a view turns it back on, so views from a previous row's type cannot show through.
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setGone(R.id.tv_refuse, true)
                .setGone(R.id.tv_agree, true)
                .setGone(R.id.iv_more, true)
                .setGone(R.id.tv_content, true)
                .setGone(R.id.riv_comment_img, true)
                .setGone(R.id.view, true)
                .setGone(R.id.tv_comment, true);
        // Stays null for any type without a case, which makes the end of convert clear
        // tv_introduce.
        SpannableStringBuilder style = null;

        switch (item.getType()) {
            case 3:
                style = new SpannableStringBuilder(item.getNickname() + " 关注了我");
                // Offsets count from the nickname. For a nickname of length 3 the text is 8
                // characters: 0..4 (name plus space) gets #B0B2BF, 4..7 (the three-character verb)
                // gets #272B3F, and 7..8 gets #B0B2BF again. Cases 4, 5 and 6 reuse the same +1/+4
                // offsets because their verb is also three characters.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B2BF")), 0, item.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#272B3F")), item.getNickname().length() + 1, item.getNickname().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B2BF")), item.getNickname().length() + 4, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only the follow notice shows iv_more.
                helper.setVisible(R.id.iv_more, true);
                break;
            case 4:
                style = new SpannableStringBuilder(item.getNickname() + " 点赞了我的动态");
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B2BF")), 0, item.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#272B3F")), item.getNickname().length() + 1, item.getNickname().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B2BF")), item.getNickname().length() + 4, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Exactly one of the two views shows here. An empty imgUrl shows the post text in
                // tv_comment; a non-empty one shows the image instead.
                helper.setGone(R.id.tv_comment, !StringUtils.isEmpty(item.getImgUrl()))
                        .setGone(R.id.riv_comment_img, StringUtils.isEmpty(item.getImgUrl()))
                        .setText(R.id.tv_comment, item.getPostContent());

                // imgUrl may hold several comma-separated paths, and only the first is loaded; for
                // "a.jpg,b.jpg" only a.jpg is loaded.
                if (item.getImgUrl().contains(",")) {
                    String[] imgs = item.getImgUrl().split(",");
                    ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(imgs[0])
                            , R.mipmap.banner_default, (ImageView) helper.getView(R.id.riv_comment_img));
                } else {
                    ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(item.getImgUrl()), R.mipmap.banner_default, (ImageView) helper.getView(R.id.riv_comment_img));
                }

                break;
            case 5:
                style = new SpannableStringBuilder(item.getNickname() + " 点赞了我的评论");
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B2BF")), 0, item.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only two spans are set, so the text after nickname+4 keeps the TextView's own
                // colour rather than #B0B2BF.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#272B3F")), item.getNickname().length() + 1, item.getNickname().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // Unlike case 4, the two views are independent. The comment text shows whenever
                // content is non-empty and the image whenever imgUrl is non-empty, so both, one or
                // neither may appear.
                helper.setGone(R.id.tv_comment, TextUtils.isEmpty(item.getContent())).setGone(R.id.riv_comment_img, TextUtils.isEmpty(item.getImgUrl()))
                        .setText(R.id.tv_comment, item.getContent());
                if (item.getImgUrl().contains(",")) {
                    String[] imgs = item.getImgUrl().split(",");
                    ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(imgs[0])
                            , R.mipmap.banner_default, (ImageView) helper.getView(R.id.riv_comment_img));
                } else {
                    ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(item.getImgUrl()), R.mipmap.banner_default, (ImageView) helper.getView(R.id.riv_comment_img));
                }

                break;
            case 6:
                style = new SpannableStringBuilder(item.getNickname() + " 评论了我的动态：");
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B2BF")), 0, item.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#272B3F")), item.getNickname().length() + 1, item.getNickname().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // This case reads fileUrl and fileType instead of imgUrl. tv_comment shows only
                // when there is no file. The image shows only when fileUrl is non-empty and
                // fileType is 1. The content is also put into tv_content, which only this case
                // makes visible.
                helper.setGone(R.id.tv_comment, !TextUtils.isEmpty(item.getFileUrl()))
                        .setGone(R.id.riv_comment_img, TextUtils.isEmpty(item.getFileUrl()) || item.getFileType() != 1)
                        .setText(R.id.tv_comment, item.getContent())
                        .setText(R.id.tv_content, item.getContent())
                        .setGone(R.id.tv_content, false);

                // Same first-entry rule as case 4, applied to fileUrl.
                if (item.getFileUrl().contains(",")) {
                    String[] imgs = item.getFileUrl().split(",");
                    ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(imgs[0])
                            , R.mipmap.banner_default, (ImageView) helper.getView(R.id.riv_comment_img));
                } else {
                    ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(item.getFileUrl())
                            , R.mipmap.banner_default, (ImageView) helper.getView(R.id.riv_comment_img));
                }
                break;
            case 8:
                style = new SpannableStringBuilder(item.getNickname() + " 拍照并@了你");
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B2BF")), 0, item.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The verb here is five characters, so the dark span runs from nickname+1 to
                // nickname+6. For a nickname of length 3 that is 4..9, and the last character,
                // 9..10, gets #B0B2BF.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#272B3F")), item.getNickname().length() + 1, item.getNickname().length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#B0B2BF")), item.getNickname().length() + 6, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Status 1 shows both buttons and the divider, with their plain labels. Status 2
                // keeps only the agree button, relabelled. Any other value keeps only the refuse
                // button, relabelled.
                if (item.getStatus() == 1) {//1：未处理；2：同意；3:拒绝
                    helper.setGone(R.id.tv_refuse, false);
                    helper.setGone(R.id.view, false);
                    helper.setGone(R.id.tv_agree, false);
                    helper.setText(R.id.tv_agree, "同意");
                    helper.setText(R.id.tv_refuse, "拒绝");
                } else if (item.getStatus() == 2) {
                    helper.setGone(R.id.tv_refuse, true);
                    helper.setGone(R.id.view, true);
                    helper.setGone(R.id.tv_agree, false);
                    helper.setText(R.id.tv_agree, "已同意");
                } else {
                    helper.setGone(R.id.tv_refuse, false);
                    helper.setGone(R.id.view, true);
                    helper.setGone(R.id.tv_agree, true);
                    helper.setText(R.id.tv_refuse, "已拒绝");
                }

                break;
        }
        // Types without a case leave style null, and then tv_introduce is cleared.
        if (style != null) {
            ((TextView) helper.getView(R.id.tv_introduce)).setText(style);
        } else {
            // Clearing is needed because the TextView is reused and would otherwise keep the
            // previous row's text.
            helper.setText(R.id.tv_introduce, "");
        }
    }
}
