/*
 * Renders one circle row: display name, a time, the avatar, a preview of the circle's chat and an
 * unread badge. The preview comes from getContent, which prefers a saved draft and otherwise asks
 * the TUI chat service to describe the last message. Only rows whose info is set get a preview or
 * a badge, and avatar taps are registered as child clicks.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.MyCircleBean;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

public class MyCircleAdapter extends CommonQuickAdapter<MyCircleBean> {
    public MyCircleAdapter() {
        super(R.layout.item_my_circle_child_recve);
        addChildClickViewIds(R.id.riv_chat_avatar);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MyCircleBean myCircleBean) {
        // A non-empty remark replaces the circle name; type 1 rows show createTime and hide the
        // label, and any other type shows activityTime and the label.
        baseViewHolder.setText(R.id.tv_nickname, TextUtils.isEmpty(myCircleBean.remark) ? myCircleBean.circleName : myCircleBean.remark)
                .setText(R.id.tv_time, myCircleBean.type == 1? myCircleBean.createTime : myCircleBean.activityTime)
                .setGone(R.id.tv_label_name, myCircleBean.type == 1);

        // Reset first because holders are recycled, so a row without info does not keep the
        // previous row's badge.
        baseViewHolder.setVisible(R.id.tv_chat_message_num, false);
        if (myCircleBean.info != null) {
            baseViewHolder.setText(R.id.tv_content, getContent(myCircleBean.info.getDraft(), myCircleBean.info.getLastMessage()));
            if (myCircleBean.info.getUnRead() > 0) {
                baseViewHolder.setVisible(R.id.tv_chat_message_num, true);
                baseViewHolder.setText(R.id.tv_chat_message_num, "" + myCircleBean.info.getUnRead());
            } else {
                baseViewHolder.setVisible(R.id.tv_chat_message_num, false);
            }
        }

        String icon = myCircleBean.circleAvatar;
        RoundedImageView rivHeader = baseViewHolder.getView(R.id.riv_chat_avatar);
        ImageLoader.displayCircle(rivHeader.getContext(), rivHeader, AppConfig.getImageUrl(icon));


    }

    /**
     * A draft's text is parsed as a JSON object and its content entry is used; text that is not
     * JSON stays as the raw draft. Without a draft, the last message is passed to TUIChatService's
     * getDisplayString. Non-empty text is then HTML-decoded and stripped of double quotes, e.g. a
     * draft of {"content":"a &amp; \"b\""} yields a & b, while empty or null text is returned
     * unchanged.
     */
    public String getContent(DraftInfo draft, V2TIMMessage mLastMessage) {
        String result;
        if (draft != null) {
            Gson gson = new Gson();
            result = draft.getDraftText();
            try {
                Map<String, String> map = gson.fromJson(draft.getDraftText(), HashMap.class);
                if (map != null)
                    result = map.get("content");
            } catch (JsonSyntaxException ignored) {
            }
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("v2TIMMessage", mLastMessage);
            result = (String) TUICore.callService("TUIChatService", "getDisplayString", param);
        }

        return !TextUtils.isEmpty(result) ? Html.fromHtml(result).toString().replaceAll("\"", "") : result;
    }
}
