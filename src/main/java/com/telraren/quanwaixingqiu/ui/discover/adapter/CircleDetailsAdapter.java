/*
 * Shows popular circles as cards with a round avatar, name, online count and at most one category
 * label. Clicks on the enter-chat button, the card root and the avatar are reported as child
 * clicks.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleMoreModel;
import com.donkingliang.labels.LabelsView;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailsAdapter extends CommonQuickAdapter<CircleMoreModel.RowsBean> {
    public CircleDetailsAdapter() {
        super(R.layout.item_popular_circles);
        addChildClickViewIds(R.id.tv_enter_chat, R.id.rl_root_view, R.id.riv_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleMoreModel.RowsBean item) {

        RoundedImageView avarnoView = holder.getView(R.id.riv_img);
        ImageLoader.displayCircle(avarnoView.getContext(), avarnoView, AppConfig.getImageUrl(item.getCircleAvatar()));

        // The online count gets the 人 suffix, so 8 shows as "8人".
        holder.setText(R.id.tv_circle_name, item.getCircleName()).setText(R.id.tv_number, item.getOnlinePeopleNum() + "人");


        LabelsView labelsView = holder.getView(R.id.labels);

        // The list starts empty on each bind, so a circle with no category shows no label instead
        // of a leftover one.
        List<String> strings = new ArrayList<>();
        if (!StringUtils.isEmpty(item.getCircleCategoryName())) {
            strings.add(item.getCircleCategoryName());

        }
        labelsView.setLabels(strings);



    }
}
