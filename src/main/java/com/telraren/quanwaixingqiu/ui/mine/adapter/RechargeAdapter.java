/*
 * Renders one recharge option in item_recharge. The selection flag sets the colours, the check
 * icon and the border. The isOther flag switches between the gold/price pair and tv_other_money.
 * Each flag sets its views in both branches, so a recycled row never keeps the previous option's
 * look.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.RechargeBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class RechargeAdapter extends CommonQuickAdapter<RechargeBean> {
    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvOtherMoney = helper.getView(R.id.tv_other_money);
        TextView tvValue = helper.getView(R.id.tv_value);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);

        // Selected rows use the theme colour for amount and price, plus the theme border.
        // Unselected rows restore color_1A1A1A and color_999999 and the cbcbcb border.
        if (item.isSelect()) {
            tvMoney.setTextColor(getContext().getResources().getColor(R.color.theme));
            tvValue.setTextColor(getContext().getResources().getColor(R.color.theme));
            ivSelect.setVisibility(View.VISIBLE);
            rlItem.setBackgroundResource(R.drawable.shape_4radius_writer_border_theme);
        } else {
            ivSelect.setVisibility(View.GONE);
            rlItem.setBackgroundResource(R.drawable.shape_4radius_writer_border_cbcbcb);
            tvMoney.setTextColor(getContext().getResources().getColor(R.color.color_1A1A1A));
            tvValue.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }
        // An "other" option shows only tv_other_money and sets no text. A regular option with gold
        // 60 and price 6 shows "60金币" and "6元".
        if (item.isOther()) {
            tvMoney.setVisibility(View.GONE);
            tvValue.setVisibility(View.GONE);
            tvOtherMoney.setVisibility(View.VISIBLE);
        } else {
            tvValue.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            tvOtherMoney.setVisibility(View.GONE);
            tvMoney.setText(item.getGold() + "金币");
            tvValue.setText(item.getPrice() + "元");
        }
    }
}
