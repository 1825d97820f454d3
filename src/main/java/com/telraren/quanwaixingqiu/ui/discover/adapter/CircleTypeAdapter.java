/*
 * Draws one circle-type chip per CircleTypeBean, showing the category name and switching both
 * background and text colour on the bean's checked flag. Taps on the chip itself arrive through
 * the owner's child-click listener.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleTypeBean;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * @description 圈子 类型
 */
public class CircleTypeAdapter extends CommonQuickAdapter<CircleTypeBean> {
    public CircleTypeAdapter() {
        super(R.layout.item_circle_type);
        addChildClickViewIds(R.id.tv_value);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleTypeBean circleTypeBean) {
        if (circleTypeBean != null) {
            holder.setText(R.id.tv_value, circleTypeBean.categoryName);
            // Checked chips get the select background and white text, and unchecked ones get the
            // light grey background and dark text. Each bind sets both, so recycled chips never
            // keep the previous row's look.
            holder.setBackgroundResource(R.id.tv_value, circleTypeBean.isChecked() ? R.drawable.shape_circle_type_select_bg : R.drawable.shape_tab_color_f8f8f8);
            TextView tvValue = holder.getView(R.id.tv_value);
            tvValue.setTextColor(Color.parseColor(circleTypeBean.isChecked() ? "#ffffff" : "#ff333333"));
        }
    }
}
