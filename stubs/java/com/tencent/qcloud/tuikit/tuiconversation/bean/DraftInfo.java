// Stand-in for TUIKit's TUIConversation module (com.tencent.qcloud.tuikit.tuiconversation, not served): a
// conversation's unsent draft.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public class DraftInfo {
    private String draftText;

    public String getDraftText() {
        return draftText;
    }
}
