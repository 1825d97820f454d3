package com.telraren.quanwaixingqiu.ui.message.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.message.bean.ConversationBean;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import java.util.HashMap;

/**
 * Binds one conversation row. Taps on the detail area and the delete button are reported through
 * the child-click listener, not the item click.
 */
public class ConversationListAdapter extends CommonQuickAdapter<ConversationBean> {

    public ConversationListAdapter() {
        super(R.layout.item_chat_conversation);
        addChildClickViewIds(R.id.ll_details);
        addChildClickViewIds(R.id.btn_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ConversationBean bean) {
        CircleImageView chat_user;
        LinearLayout ll_chat_user_like;

        chat_user = holder.getView(R.id.iv_chat_user);
        ll_chat_user_like = holder.getView(R.id.ll_chat_user_like);

        // The server nickname wins; the IM display name is used only when it is empty.
        holder.setText(R.id.tv_chat_name, StringUtils.isEmpty(bean.nickname) ? bean.info.getShowName():bean.nickname);

        holder.setText(R.id.tv_chat_content, getContent(bean.info.getDraft(), bean.info.getLastMessage()));

        // The last-message time is multiplied by 1000 before formatting, so it is read as seconds
        // and formatted as milliseconds.
        holder.setText(R.id.tv_chat_time, StringUtils.getYMDHMS(bean.info.getLastMessageTime() * 1000L));

        // Both branches set visibility because recycled holders keep the previous row's state.
        if (bean.info.getUnRead() > 0) {
            holder.setVisible(R.id.tv_chat_unread, true);
            holder.setText(R.id.tv_chat_unread, bean.info.getUnRead() + "");

        } else {
            holder.setVisible(R.id.tv_chat_unread, false);
        }

        if (bean.info.isGroup()) {
            holder.setGone(R.id.tv_chat_user_profession, true);
            holder.setGone(R.id.ll_chat_user_like, true);
        } else {
            // For one-to-one chats the profession tag shows only when linkType is 1; the bean
            // default of -1 hides it.
            if (bean.linkType == 1) {
                holder.setVisible(R.id.tv_chat_user_profession, true);
            } else {
                holder.setGone(R.id.tv_chat_user_profession, true);
            }
        }

        // The server avatar takes precedence over the IM conversation face URL.
        String url = AppConfig.getImageUrl(StringUtils.isEmpty(bean.avatar) ? bean.info.getConversation().getFaceUrl() : bean.avatar);
        ImageLoader.loadNetImage(getContext(), url, R.drawable.default_user_icon, chat_user);
    }

    /**
     * A draft, when present, replaces the last-message preview. Draft text that is a JSON object
     * is read through its "content" key; text that is not valid JSON is kept as typed.
     */
    public String getContent(DraftInfo draftInfo, V2TIMMessage v2TIMMessage) {
        String result = "";

        if (draftInfo != null) {
            Gson gson = new Gson();
            result = draftInfo.getDraftText();
            try {
                HashMap<String, Object> draft = gson.fromJson(draftInfo.getDraftText(), HashMap.class);
                if (draft != null) {
                    result = (String) draft.get("content");
                }
            } catch (JsonSyntaxException e) {
            }

        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("v2TIMMessage", v2TIMMessage);
            // The chat module builds the preview string; the service is looked up by name at
            // runtime.
            result = (String) TUICore.callService("TUIChatService",
                    "getDisplayString", param);

            Log.e("tag", "draftInfo  getContent: " + result);
        }

        Log.e("tag", "getContent: " + result);


        // The preview may carry HTML markup or entities. Converting it to plain text and dropping
        // double quotes leaves only displayable text.
        if (!TextUtils.isEmpty(result)) {
            result = Html.fromHtml(result).toString().replaceAll("\"", "");
        }

        return result;
    }
}
