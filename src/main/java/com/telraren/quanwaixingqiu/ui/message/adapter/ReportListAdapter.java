/*
 * Lists report options as a label plus a checkbox-style icon, choosing the icon from each bean's
 * isSelect flag. No click handling lives here. A change to isSelect only shows once the row is
 * bound again.
 */
package com.telraren.quanwaixingqiu.ui.message.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.message.bean.ReportBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ReportListAdapter extends CommonQuickAdapter<ReportBean> {


    public ReportListAdapter() {
        super(R.layout.item_report_list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReportBean reportBean) {

        holder.setText(R.id.tv_report_name, reportBean.text);
        // True shows the selected icon and false shows the unchecked one, so the flag alone
        // decides the picture.
        if(reportBean.isSelect){
            holder.setImageResource(R.id.iv_report_type, R.mipmap.registered_icon_selected_pupo);
        } else {
            holder.setImageResource(R.id.iv_report_type, R.mipmap.ic_chebox_false);
        }
    }
}
