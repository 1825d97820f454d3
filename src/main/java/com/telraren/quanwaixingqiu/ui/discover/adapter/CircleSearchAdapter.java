/*
 * Shows circle search results with avatar, name, synopsis, time, fee, address and a label row.
 * Clicks on the enter-chat button, the card root and the avatar are reported as child clicks.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.utils.StringUtils;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekBean;
import com.donkingliang.labels.LabelsView;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleSearchAdapter extends CommonQuickAdapter<CircleOfflinekBean.RowsBean> {
    public CircleSearchAdapter() {
        super(R.layout.item_circle_search_online);
        addChildClickViewIds(R.id.tv_enter_chat, R.id.rl_root_view, R.id.riv_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleOfflinekBean.RowsBean item) {

        RoundedImageView headerRiv = holder.getView(R.id.riv_img);

        // The app logo stands in while the avatar loads and stays if the load fails.
        Glide.with(headerRiv).load(AppConfig.getImageUrl(item.getCircleAvatar()))
                .placeholder(R.mipmap.ic_logo)
                .error(R.mipmap.ic_logo).into(headerRiv);

        // The remark replaces the circle name when it is non-empty. The synopsis view is hidden
        // when the synopsis is empty.
        holder.setText(R.id.tv_circle_name, TextUtils.isEmpty(item.getRemark()) ? item.getCircleName() : item.getRemark())
                .setText(R.id.tv_desc, item.getSynopsis())
                .setText(R.id.tv_time, item.getActivityTime())
                .setText(R.id.tv_gold, String.format("%d金币", item.getRegisteryFee()))
                .setText(R.id.tv_location, item.getAddress())
                .setGone(R.id.tv_desc, StringUtils.isEmpty(item.getSynopsis()));


        LabelsView labelsView = holder.getView(R.id.labels);


        List<String> data = new ArrayList<>();

        // Labels depend on the city. With a city the result is city, theme or category, then the
        // count, for example [city, category, "3/10"]. Without a city only the theme or category
        // remains.
        String city = item.getCity();
        if (!TextUtils.isEmpty(city)) {
            data.add(city);
        }
        // The theme takes precedence, and the category is used only when the theme is empty.
        if (!StringUtils.isEmpty(item.getCircleThemeName())) {
            data.add(item.getCircleThemeName());
        } else if (!StringUtils.isEmpty(item.getCircleCategoryName())) {
            data.add(item.getCircleCategoryName());
        }
        // The joined/limit count appears only for items that have a city.
        if (!TextUtils.isEmpty(city)) {
            int peopleStint = item.getPeopleStint();
            data.add(item.getPeopleNum() + "/" + peopleStint);
        }

        labelsView.setLabels(data);
    }
}
