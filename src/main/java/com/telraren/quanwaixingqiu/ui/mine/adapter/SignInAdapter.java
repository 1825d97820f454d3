/*
 * Renders a sign-in strip with one cell per day, from a list of Integer states. convert labels
 * each cell and highlights one with colour and a box. It shows the checked icon only for state 2.
 * A cell is highlighted when its state is 1 or its 1-based position equals toDayNum, which
 * setToDayNum stores and convert reads on every bind.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * 签到的adapter
 */
public class SignInAdapter extends CommonQuickAdapter<Integer> {
    public SignInAdapter() {
        super(R.layout.item_sign_in);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        // Positions are 0-based while day labels are 1-based, hence each position + 1 below.
        int position = holder.getBindingAdapterPosition();
        String toDay;
        if (integer == 1) {
            toDay = "今天";
        } else {
            // Example: with toDayNum 3, position 0 is labelled 第1天 and position 2 is labelled 今天.
            if (toDayNum != position + 1) {
                toDay = String.format("第%s天", position + 1);
            } else {
                toDay = "今天";
            }
        }
        holder.setText(R.id.tv_data_time, toDay)
                .setTextColor(R.id.tv_data_time, Color.parseColor(integer == 1 || toDayNum == position + 1 ? "#4DE894" : "#272B3F"))
                .setBackgroundResource(R.id.tv_data_time, integer == 1 || toDayNum == position + 1 ? R.drawable.shape_btn_16radius_272b3f : 0)
                .setImageResource(R.id.iv_image, integer == 2 ? R.mipmap.icon_signin_true : R.mipmap.icon_signin_flase);
    }

    /**
     * Defaults to 0, which no position + 1 can equal, so until it is set only state 1 highlights a
     * cell.
     */
    private int toDayNum;

    /**
     * Only stores the value; cells already bound keep their old look until they are bound again.
     */
    public void setToDayNum(int toDayNum) {
        this.toDayNum = toDayNum;
    }
}
