/*
 * Draws a strip of day markers from a list of status codes, one cell per day. A value of 2 paints
 * the connector line and dot in the theme colour, and any other value uses the grey style. The
 * first cell hides its connector, and each cell is labelled with its one-based day number.
 */
package com.telraren.quanwaixingqiu.pop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.adapter.CommonQuickAdapter;

public class SignAdapter extends CommonQuickAdapter<Integer> {
    public SignAdapter() {
        super(R.layout.item_sign);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Integer item) {
        ImageView mViewLineLeft = helper.getView(R.id.view_line);
        TextView tvDay = helper.getView(R.id.tv_day);
        ImageView ivDot = helper.getView(R.id.iv_dot);
        if (item == 2) {
            mViewLineLeft.setBackgroundColor(getContext().getResources().getColor(R.color.theme));
            ivDot.setBackgroundResource(R.drawable.dot_unread);
        } else {
            mViewLineLeft.setBackgroundColor(getContext().getResources().getColor(R.color.color_EEEEEE));
            ivDot.setBackgroundResource(R.drawable.dot_eeeeee);
        }
        // The line joins this dot to the previous cell, so position 0 has nothing to join; both
        // branches set visibility because recycled cells keep their old state.
        if (helper.getPosition() == 0) {
            mViewLineLeft.setVisibility(View.GONE);
        } else {
            mViewLineLeft.setVisibility(View.VISIBLE);
        }
        // Evaluation runs left to right, so the ints add before the string joins: position 0 gives
        // "1天" and position 6 gives "7天".
        tvDay.setText(helper.getPosition() + 1 + "天");
    }
}
