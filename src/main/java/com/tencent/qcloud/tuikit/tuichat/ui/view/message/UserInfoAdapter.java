/*
 * Shows a list of image address strings, binding each one into a rounded image view through Glide.
 * While an image loads, or if loading fails, the same default banner picture is shown instead.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.widget.RadiusImageView;
import com.tencent.qcloud.tuikit.tuichat.R;

public class UserInfoAdapter extends CommonQuickAdapter<String> {
    public UserInfoAdapter() {
        super(R.layout.item_user_info_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RadiusImageView radiusImageView = helper.getView(R.id.radius);
        Glide.with(radiusImageView.getContext())
                .load(item)
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default)
                .into(radiusImageView);
    }
}
