/*
 * Lists circles on another user's home page, with a circular avatar, a display name, an optional
 * description and at most one label. The enter button, the whole row and the avatar are registered
 * for child clicks.
 */
package com.telraren.quanwaixingqiu.ui.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.utils.StringUtils;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekBean;
import com.donkingliang.labels.LabelsView;
import com.example.framwork.imageload.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class OthersHomePageScoolAdapter extends CommonQuickAdapter<CircleOfflinekBean.RowsBean> {
    public OthersHomePageScoolAdapter() {
        super(R.layout.item_others_homepage_scool);
        addChildClickViewIds(R.id.tv_enter, R.id.rl_root_view, R.id.riv_img);

    }

    @Override
    protected void convert(BaseViewHolder holder, CircleOfflinekBean.RowsBean data) {
        RoundedImageView img = holder.getView(R.id.riv_img);
        ImageLoader.displayCircle(img.getContext(), img, AppConfig.getImageUrl(data.getCircleAvatar()));
        // The remark takes precedence over the circle's own name whenever it is non-empty.
        holder.setText(R.id.tv_scool_name, TextUtils.isEmpty(data.getRemark()) ? data.getCircleName() : data.getRemark());
        holder.setText(R.id.tv_desc, data.getSynopsis());
        // Hiding the description when it is empty keeps the row from reserving space for a blank
        // line.
        holder.setGone(R.id.tv_desc, StringUtils.isEmpty(data.getSynopsis()));

        LabelsView labelsView = holder.getView(R.id.labels);
        List<String> labels = new ArrayList<>();
        // The theme name is preferred and the category name is the fallback. With both empty, an
        // empty list is passed, so a recycled row loses its previous label.
        if (!StringUtils.isEmpty(data.getCircleThemeName())) {
            labels.add(data.getCircleThemeName());
        } else if (!StringUtils.isEmpty(data.getCircleCategoryName())) {
            labels.add(data.getCircleCategoryName());
        }
        labelsView.setLabels(labels);
    }
}
