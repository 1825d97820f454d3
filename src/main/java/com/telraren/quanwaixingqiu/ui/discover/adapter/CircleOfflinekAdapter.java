/*
 * Shows offline circle events with avatar, display name, time, fee, address and a label row.
 * Clicks on the card root and the avatar are reported as child clicks.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.utils.StringUtils;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekBean;
import com.donkingliang.labels.LabelsView;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleOfflinekAdapter extends CommonQuickAdapter<CircleOfflinekBean.RowsBean> {
    public CircleOfflinekAdapter() {
        super(R.layout.item_cricle_list_recve);
        addChildClickViewIds(R.id.rl_root_view, R.id.riv_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleOfflinekBean.RowsBean item) {

        RoundedImageView avarnoView = holder.getView(R.id.riv_img);
        ImageLoader.displayCircle(avarnoView.getContext(), avarnoView, AppConfig.getImageUrl(item.getCircleAvatar()));

        // The %d format needs getRegisteryFee to return an integer type, or String.format throws.
        // A fee of 50 shows as "50金币".
        holder.setText(R.id.tv_circle_name, TextUtils.isEmpty(item.getRemark()) ? item.getCircleName() : item.getRemark())
                .setText(R.id.tv_time, item.getActivityTime())
                .setText(R.id.tv_gold, String.format("%d金币", item.getRegisteryFee()))
                .setText(R.id.tv_location, item.getAddress());


        LabelsView labelsView = holder.getView(R.id.labels);
        List<String> data = new ArrayList<>();
        // The city is always the first label, and is added even when it is empty.
        data.add(item.getCity());
        if (!StringUtils.isEmpty(item.getCircleThemeName())) {
            data.add(item.getCircleThemeName());
        }
        int peopleStint = item.getPeopleStint();
        // Joined and limit counts form the last label, so 3 joined of 10 shows "3/10". This gives
        // two or three labels per item.
        data.add(item.getPeopleNum() + "/" + peopleStint);

        labelsView.setLabels(data);
    }
}
