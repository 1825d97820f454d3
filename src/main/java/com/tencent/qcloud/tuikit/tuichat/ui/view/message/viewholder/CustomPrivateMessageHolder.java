/*
 * Content holder for a custom private message that inflates a dedicated layout and makes the
 * content frame clickable, attaching a new click listener on each bind. Nothing here sets text or
 * images, so the layout supplies everything visible.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class CustomPrivateMessageHolder extends MessageContentHolder {

    public static final String TAG= CustomPrivateMessageHolder.class.getSimpleName();

    public CustomPrivateMessageHolder(View itemView) {
        super(itemView);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.layout_custom_private_message;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        msgContentFrame.setClickable(true);
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg.isSelf();
            }
        });
    }
}
