/*
 * Lists wallet changes, one row per WalletRecordBean, with title, creation time and a signed coin
 * amount whose colour depends on the sign.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.WalletRecordBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class WalletRecordAdapter extends CommonQuickAdapter<WalletRecordBean> {
    public WalletRecordAdapter() {
        super(R.layout.item_wallet_record);
    };

    @Override
    protected void convert(BaseViewHolder holder, WalletRecordBean bean) {
        // Example: sign "+" and changeMoney 50 give "+50金币" in #FA6400, and any other sign, such
        // as "-", gives red #EB544D. %d needs an integral changeMoney or format throws.
        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_time, bean.getCreateTime())
                .setText(R.id.tv_money, String.format("%s%d金币", bean.getSign(), bean.getChangeMoney()))
                .setTextColor(R.id.tv_money, "+".equals(bean.getSign()) ? Color.parseColor("#FA6400") : Color.parseColor("#EB544D"));
    }
}
