/*
 * Shows a list of image URLs in rounded image views. Glide decodes each URL to a bitmap, with a
 * wide default picture on failure.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

public class DiscoverDetaiImgAdapter extends CommonQuickAdapter<String> {
    public DiscoverDetaiImgAdapter() {
        super(R.layout.item_activity_detail_pic);
    }

    @Override
    protected void convert(BaseViewHolder holder, String o) {
        RoundedImageView rivImg = holder.getView(R.id.riv_img);
        // The URL is loaded as given, with no AppConfig.getImageUrl prefixing. The overridden
        // onResourceReady puts the bitmap straight into the RoundedImageView instead of using the
        // target's own setResource path.
        Glide.with(rivImg).asBitmap().load(o).error(R.mipmap.ic_default_wide).into(new BitmapImageViewTarget(rivImg) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                rivImg.setImageBitmap(resource);

            }
        });
    }
}
