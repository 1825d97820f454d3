/*
 * Lists topics to choose from, and shows an item whose sign is "add" as a fixed new-topic entry
 * instead of a theme name; clicks on rl_theme are reported as child clicks.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.discover.bean.ChooseAtopicBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ChooseAtopicAdapter extends CommonQuickAdapter<ChooseAtopicBean.RowsBean> {
    public ChooseAtopicAdapter() {
        super(R.layout.item_select_circle_them);
        addChildClickViewIds(R.id.rl_theme);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseAtopicBean.RowsBean item) {
        int adapterPosition = holder.getLayoutPosition();
        // Comparing on the literal keeps a null sign from throwing.
        if ("add".equals(item.getSign())) {
            holder.setText(R.id.tv_name, "新建主题 +");
        } else {
            holder.setText(R.id.tv_name, item.getThemeName());

        }


    }
}
