// Stand-in for TUIKit's TUIChat (com.tencent.qcloud.tuikit.tuichat, not served): the look set for the chat's
// tip messages (bubble, font colour, font size); none is set here, so holders keep their layouts' own
// (null / 0 mean unset).
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.graphics.drawable.Drawable;

public class MessageProperties {
    private static final MessageProperties INSTANCE = new MessageProperties();
    private Drawable tipsMessageBubble;
    private int tipsMessageFontColor;
    private int tipsMessageFontSize;

    public static MessageProperties getInstance() {
        return INSTANCE;
    }

    public Drawable getTipsMessageBubble() {
        return tipsMessageBubble;
    }

    public int getTipsMessageFontColor() {
        return tipsMessageFontColor;
    }

    public int getTipsMessageFontSize() {
        return tipsMessageFontSize;
    }
}
