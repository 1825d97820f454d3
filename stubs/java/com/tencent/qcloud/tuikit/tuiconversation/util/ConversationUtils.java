// Stand-in for TUIKit's TUIConversation module (com.tencent.qcloud.tuikit.tuiconversation, not served):
// turns the IM SDK's conversations into the kit's ConversationInfo.
package com.tencent.qcloud.tuikit.tuiconversation.util;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationUtils {

    public static List<ConversationInfo> convertV2TIMConversationList(List<V2TIMConversation> conversationList) {
        List<ConversationInfo> result = new ArrayList<>();
        if (conversationList == null) return result;
        for (V2TIMConversation c : conversationList) {
            if (c != null) result.add(convertV2TIMConversation(c));
        }
        return result;
    }

    private static ConversationInfo convertV2TIMConversation(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setConversation(conversation);
        info.setConversationId(conversation.getConversationID());
        info.setGroup(group);
        info.setId(group ? conversation.getGroupID() : conversation.getUserID());
        info.setShowName(conversation.getShowName());
        info.setUnRead(conversation.getUnreadCount());
        info.setLastMessage(conversation.getLastMessage());
        if (conversation.getLastMessage() != null) info.setLastMessageTime(conversation.getLastMessage().getTimestamp());
        return info;
    }
}
