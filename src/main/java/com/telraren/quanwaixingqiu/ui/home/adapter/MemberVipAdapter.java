/*
 * Shows membership plans as selectable cards whose original price is struck through and whose
 * background marks the checked plan. Taps on a card go to the owner's child-click listener.
 */
package com.telraren.quanwaixingqiu.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.home.bean.MemberVipBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class MemberVipAdapter extends CommonQuickAdapter<MemberVipBean> {
    public MemberVipAdapter(Context context) {
        super(R.layout.item_member_right);
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberVipBean vipBean) {
        TextView tv_price=baseViewHolder.getView(R.id.tv_price);
        // setFlags replaces all paint flags and so drops anti-aliasing, which the next line turns
        // back on.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price.getPaint().setAntiAlias(true);
        LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_item);
        // Both backgrounds are set explicitly so that a recycled card never keeps the selected
        // look.
        if (vipBean.isChecked()){
            linearLayout.setBackgroundResource(R.drawable.shape_vip_select_bg);
        }else {
            linearLayout.setBackgroundResource(R.drawable.shape_gray_4dp_vip);
        }
    }


}
