/*
 * Binds membership plan tiles. The highlight background and check icon follow the item's checked
 * flag, the name depends on the period type, and both the total and the monthly price are shown.
 * Taps on the whole tile are registered as child clicks. The checked flags themselves are changed
 * outside this class.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.BecomeAVIPBean;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * 成为 会员 的 adapter
 */
public class HomePageVIPAdapter extends CommonQuickAdapter<BecomeAVIPBean> {

    public HomePageVIPAdapter() {
        super(R.layout.item_member_right);
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BecomeAVIPBean item) {
        TextView tv_price = helper.getView(R.id.tv_price);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        if (item.isChecked()) {
            //选中
            ll_item.setBackgroundResource(R.drawable.shape_vip_select_bg);
        } else {
            //未选中
            ll_item.setBackgroundResource(R.drawable.shape_gray_4dp_vip);
        }
        int period = item.getPeriod();
        int periodType = item.getPeriodType();
        // Type 1 shows the continuous monthly label. Any other type shows the period count, so
        // period 3 gives "3个月".
        if (periodType == 1) {
            //连续包月
            helper.setText(R.id.tv_name, "连续包月");
        } else {
            helper.setText(R.id.tv_name, period + "个月");
        }

        helper.setGone(R.id.iv_select_vip, !item.isChecked());
        // The monthly price shows only when showUnitPrice is 1. Otherwise setVisible makes it
        // invisible rather than gone, so the tile keeps its space.
        helper.setText(R.id.tv_cost_num, String.format("￥ %s", String.valueOf(item.getPrice())))
                .setText(R.id.tv_price, String.format("「￥%s/月」", String.valueOf(item.getUnitPrice())))
                .setVisible(R.id.tv_price, item.getShowUnitPrice() == 1);

    }

}
