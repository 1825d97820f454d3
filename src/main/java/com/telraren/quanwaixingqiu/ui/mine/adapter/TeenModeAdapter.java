/*
 * Fills each item_teen_mode_recve row with the content string of one TeenModeBean, read straight
 * from its public field.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.TeenModeBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class TeenModeAdapter extends CommonQuickAdapter<TeenModeBean> {
    public TeenModeAdapter() {
        super(R.layout.item_teen_mode_recve);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeenModeBean bean) {
        // No formatting is applied; the bean's text is shown exactly as stored.
        holder.setText(R.id.tv_content, bean.content);
    }
}
