// Stand-in for the Tencent IM SDK 5.x (com.tencent.imsdk.v2, not served): told, on the main thread, when a
// conversation of the logged-in user appears or changes (a message sent, read, a draft set).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
