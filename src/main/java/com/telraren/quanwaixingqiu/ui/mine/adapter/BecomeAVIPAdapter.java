/*
 * Renders selectable price rows from BecomeAVIPBean items: the checked flag picks the row
 * background and the tick, the period picks the title, and the price fields fill the total and
 * per-month texts. Taps on the whole row area are reported as child clicks.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.BecomeAVIPBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class BecomeAVIPAdapter extends CommonQuickAdapter<BecomeAVIPBean> {


    public BecomeAVIPAdapter() {
        super(R.layout.item_member_right);
        // Registering ll_item makes taps on the row reach the adapter's item-child click listener.
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BecomeAVIPBean item) {
        TextView tv_price = helper.getView(R.id.tv_price);

        LinearLayout llItem = helper.getView(R.id.ll_item);
        // Both branches set a background because a recycled row would otherwise keep the previous
        // item's selected look.
        if (item.isChecked()) {
            llItem.setBackgroundResource(R.drawable.shape_vip_select_bg);
        } else {
            llItem.setBackgroundResource(R.drawable.shape_gray_4dp_vip);
        }

        int cycle = item.getPeriod();
        int periodType = item.getPeriodType();
        // periodType 1 gets a fixed label; any other type shows the period count with a months
        // suffix, so period 3 gives "3个月".
        if (periodType == 1) {
            helper.setText(R.id.tv_name, "连续包月");
        } else {
            helper.setText(R.id.tv_name, cycle + "个月");
        }

        helper.setGone(R.id.iv_select_vip, !item.isChecked());
        // A price of 30 renders as "￥ 30"; the unit price line shows only when showUnitPrice is 1
        // and is otherwise INVISIBLE, keeping its space.
        helper.setText(R.id.tv_cost_num, String.format("￥ %s", String.valueOf(item.getPrice())))
                .setText(R.id.tv_price, String.format("「￥%s/月」", String.valueOf(item.getUnitPrice())))
                .setVisible(R.id.tv_price, item.getShowUnitPrice() == 1);
    }
}
