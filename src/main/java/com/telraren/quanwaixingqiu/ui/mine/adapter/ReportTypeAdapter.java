/*
 * Shows each feedback type as a title with a checkbox-style icon.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.FeedbackTypeInfo;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ReportTypeAdapter extends CommonQuickAdapter<FeedbackTypeInfo> {
    public ReportTypeAdapter() {
        super(R.layout.item_report_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackTypeInfo item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Appending "" turns the text value into a String for setText.
        tvTitle.setText(item.getText() + "");
        // isSelect picks registered_icon_selected_pupo when true and ic_chebox_false when false.
        // The icon reflects the flag at bind time, so a changed flag shows only after the row is
        // rebound.
        helper.setImageResource(R.id.iv_tag,item.isSelect()?R.mipmap.registered_icon_selected_pupo:R.mipmap.ic_chebox_false);
    }
}
