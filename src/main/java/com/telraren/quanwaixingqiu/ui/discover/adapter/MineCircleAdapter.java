package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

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
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Circle list where the label for every row is chosen by one adapter-wide status value.
 */
public class MineCircleAdapter extends CommonQuickAdapter<MyCircleBean> {

    /**
     * Shared by all rows and set through setStatus; 1, 2 and 3 select a label style, and any other
     * value leaves the label unchanged.
     */
    private int status;

    public MineCircleAdapter() {
        super(R.layout.item_my_circle_child_recve_mime);
        addChildClickViewIds(R.id.riv_chat_avatar);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MyCircleBean rowsBean) {
        // The remark wins over the circle name whenever it is non-empty. Rows of type 1 hide the
        // status label.
        baseViewHolder.setText(R.id.tv_nickname, TextUtils.isEmpty(rowsBean.remark) ? rowsBean.circleName : rowsBean.remark)
                .setText(R.id.tv_time, rowsBean.activityTime)
                .setGone(R.id.tv_label_name, rowsBean.type == 1);

        // Hidden first because recycled holders may still show the previous row's unread count.
        baseViewHolder.setVisible(R.id.tv_chat_message_num, false);
        if (rowsBean.info != null) {
            // The last message time is in seconds and Date expects milliseconds: 1,000 s becomes
            // 1,000,000 ms. This replaces the activityTime set above.
            baseViewHolder.setText(R.id.tv_content, getContent(rowsBean.info.getDraft(), rowsBean.info.getLastMessage()))
                    .setText(R.id.tv_time, DateTimeUtil.getTimeFormatText(new Date(rowsBean.info.getLastMessageTime()*1000L)));
            if (rowsBean.info.getUnRead() > 0) {
                baseViewHolder.setVisible(R.id.tv_chat_message_num, true);
                baseViewHolder.setText(R.id.tv_chat_message_num, "" + rowsBean.info.getUnRead());
            } else {
                baseViewHolder.setVisible(R.id.tv_chat_message_num, false);
            }
        }

        TextView tvLabel = baseViewHolder.getView(R.id.tv_label_name);
        switch (status) {
            case 1:
                tvLabel.setText("即将开始");
                tvLabel.setTextColor(Color.parseColor("#272B3F"));
                tvLabel.setBackgroundResource(R.drawable.label_circle_c1ffd3);
                break;
            case 2:
                tvLabel.setText("正在进行");
                tvLabel.setTextColor(Color.parseColor("#FA6400"));
                tvLabel.setBackgroundResource(R.drawable.label_circle_ffe3e3);
                break;
            case 3:
                tvLabel.setText("已经结束");
                tvLabel.setTextColor(Color.parseColor("#7C7D8A"));
                break;
        }

        String icon = rowsBean.circleAvatar;
        RoundedImageView rivHeader = baseViewHolder.getView(R.id.riv_chat_avatar);
        ImageLoader.displayCircle(rivHeader.getContext(), rivHeader, AppConfig.getImageUrl(icon));


    }

    /**
     * A draft wins over the last message. Draft text may be JSON holding a "content" key; if
     * parsing throws JsonSyntaxException, the raw draft text is kept. Otherwise TUIChatService
     * builds the display string for the last message.
     */
    public String getContent(DraftInfo draft, V2TIMMessage mLastMessage) {
        String result;
        if (draft != null) {
            Gson gson = new Gson();
            result = draft.getDraftText();
            try {
                Map<String, String> map = gson.fromJson(draft.getDraftText(), HashMap.class);
                // When the JSON parses but has no "content" key, the result becomes null.
                if (map != null)
                    result = map.get("content");
            } catch (JsonSyntaxException ignored) {
            }
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("v2TIMMessage", mLastMessage);
            result = (String) TUICore.callService("TUIChatService", "getDisplayString", param);
        }

        // HTML is flattened to plain text and double quotes are removed; a null or empty result is
        // returned unchanged.
        return !TextUtils.isEmpty(result) ? Html.fromHtml(result).toString().replaceAll("\"", "") : result;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
