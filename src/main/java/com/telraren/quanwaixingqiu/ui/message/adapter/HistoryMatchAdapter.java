package com.telraren.quanwaixingqiu.ui.message.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.utils.DensityUtil;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.message.bean.ConversationBean;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import java.util.HashMap;

/**
 * Binds past-match rows. It reuses the conversation row layout with swipe turned off and only the
 * detail area clickable.
 */
public class HistoryMatchAdapter extends CommonQuickAdapter<ConversationBean> {

    public HistoryMatchAdapter() {
        super(R.layout.item_chat_conversation);
        addChildClickViewIds(R.id.ll_details);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ConversationBean bean) {
        CircleImageView chat_user;
        LinearLayout ll_chat_user_like;

        chat_user = holder.getView(R.id.iv_chat_user);
        ll_chat_user_like = holder.getView(R.id.ll_chat_user_like);
        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_layout);
        // This is set on every bind because the layout is shared with the swipeable conversation
        // list.
        swipeMenuLayout.setSwipeEnable(false);

        // Only the server nickname is used here, with no fallback to the IM name.
        holder.setText(R.id.tv_chat_name, bean.nickname);

        holder.setGone(R.id.tv_chat_user_profession, true);

        // info may be null for a match with no IM conversation. In that case the content and
        // unread views are left untouched.
        if(bean.info != null){
            // The time and the preview share one line, time first.
            holder.setText(R.id.tv_chat_content, StringUtils.getYMDHMS(bean.info.getLastMessageTime() * 1000L) + " " + getContent(bean.info.getDraft(), bean.info.getLastMessage()));
            if (bean.info.getUnRead() > 0) {
                holder.setVisible(R.id.tv_chat_unread, true);
                holder.setText(R.id.tv_chat_unread, bean.info.getUnRead() + "");

            } else {
                holder.setVisible(R.id.tv_chat_unread, false);
            }
        }

        // Only onlineStatus 2 shows the online dot.
        if(bean.onlineStatus == 2){
            holder.setVisible(R.id.v_user_online, true);
        } else {
            holder.setVisible(R.id.v_user_online, false);
        }

        if(bean.intimacy > 0){
            // Hearts are rebuilt on every bind, so old ones must be cleared first or a recycled
            // row would accumulate them.
            ll_chat_user_like.removeAllViews();
            holder.setVisible(R.id.ll_chat_user_like, true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ll_chat_user_like.removeAllViews();

            // Each red heart stands for 2 intimacy points, and an odd remainder adds one white
            // heart. For example, intimacy 5 gives two red hearts and one white.
            int heartNum = bean.intimacy / 2;

            if(heartNum > 0){
                for (int i = 0; i< heartNum ; i++){
                    ImageView imageView = new ImageView(getContext());
                    ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(imageView);
                    }

                    imageView.setImageResource(R.mipmap.icon_conversation_heart_red);
                    // All hearts share this one params instance, each placed 4dp after the
                    // previous view.
                    params.leftMargin = DensityUtil.dp2px(4);
                    imageView.setLayoutParams(params);
                    ll_chat_user_like.addView(imageView);
                }
            }

            if(bean.intimacy % 2 != 0){
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.mipmap.icon_conversation_heart_white);
                params.leftMargin = DensityUtil.dp2px(4);
                imageView.setLayoutParams(params);
                ll_chat_user_like.addView(imageView);
            }

        } else {
            holder.setGone(R.id.ll_chat_user_like, true);
        }

        // Unlike the conversation list, there is no fallback to the IM face URL and no
        // placeholder.
        String url = AppConfig.getImageUrl(bean.avatar);
        ImageLoader.loadNetImage(getContext(), url, chat_user);
    }

    /**
     * Same rules as the conversation list: a draft wins over the last message, and its JSON
     * "content" key is read when present. HTML and double quotes are stripped from the result.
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
            result = (String) TUICore.callService("TUIChatService",
                    "getDisplayString", param);
        }


        if (!TextUtils.isEmpty(result)) {
            result = Html.fromHtml(result).toString().replaceAll("\"", "");
        }

        return result;
    }
}
