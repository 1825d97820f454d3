package com.tencent.qcloud.tuikit.tuicontact.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像(成员列表用), 由 hdodenhof CircleImageView 裁成圆形。
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
