/*
 * Inflates item_examine_manage for each ExamineManageBean but binds no data, because convert is
 * empty; rows show the layout as defined and no click ids are registered.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.ExamineManageBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ExamineManageAdapter extends CommonQuickAdapter<ExamineManageBean> {

    public ExamineManageAdapter() {
        super(R.layout.item_examine_manage);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineManageBean item) {

    }
}
