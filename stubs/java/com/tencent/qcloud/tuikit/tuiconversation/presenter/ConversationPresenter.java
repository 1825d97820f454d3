// Stand-in for TUIKit's TUIConversation module (com.tencent.qcloud.tuikit.tuiconversation, not served): loads
// the logged-in user's conversations from the IM SDK stand-in and keeps the loaded list current. When a
// conversation appears or changes it posts MessageRefresh, on which the app's message page reloads.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.event.MessageRefresh;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationPresenter {
    private static final String MODULE = "TUIConversation";
    private static final int PAGE = 100;

    private final List<ConversationInfo> loadedConversationInfoList = new ArrayList<>();
    private V2TIMConversationListener conversationListener;

    public void setConversationListener() {
        if (conversationListener != null) return;
        conversationListener = new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                update(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                update(conversationList);
            }
        };
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    private void update(List<V2TIMConversation> conversationList) {
        for (ConversationInfo info : ConversationUtils.convertV2TIMConversationList(conversationList)) {
            for (int i = 0; i < loadedConversationInfoList.size(); i++) {
                if (loadedConversationInfoList.get(i).getConversationId().equals(info.getConversationId())) {
                    loadedConversationInfoList.remove(i);
                    break;
                }
            }
            loadedConversationInfoList.add(info);
        }
        Collections.sort(loadedConversationInfoList,
                (a, b) -> Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        EventBus.getDefault().post(new MessageRefresh());
    }

    /** Loads a page from nextSeq (0 for the start; 0 again replaces what was loaded). */
    public void loadConversation(long nextSeq, IUIKitCallback<List<ConversationInfo>> callback) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> page = ConversationUtils.convertV2TIMConversationList(result.getConversationList());
                if (nextSeq == 0) loadedConversationInfoList.clear();
                loadedConversationInfoList.addAll(page);
                if (callback != null) callback.onSuccess(page);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    public List<ConversationInfo> getLoadedConversationInfoList() {
        return loadedConversationInfoList;
    }
}
