/*
 * Shows topic categories as image tiles with a name; no child click views are registered here.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.widget.RadiusImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekClissifyBean;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;

public class CircleOfflinekClissifyAdapter extends CommonQuickAdapter<CircleOfflinekClissifyBean.RowsBean> {
    public CircleOfflinekClissifyAdapter() {
        super(R.layout.item_classifi_top);

    }

    @Override
    protected void convert(BaseViewHolder holder, CircleOfflinekClissifyBean.RowsBean item) {

        int adapterPosition = holder.getLayoutPosition();
        RadiusImageView imageView = holder.getView(R.id.riv_img);
        TextView title = holder.getView(R.id.tv_classify_name);

        // The logo path is turned into a full URL before it is loaded.
        ImageLoader.loadNetImage(imageView.getContext(), AppConfig.getImageUrl(item.getLogo()), imageView);


        title.setText(item.getThemeName());

    }
}
