/*
 * Binds career tag beans into rows of item_label_recv, filling only the tag name text; it keeps no
 * state and adds no click handling.
 */
package com.telraren.quanwaixingqiu.ui.home.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.home.bean.CareerTagsModel;
import com.example.framwork.adapter.CommonQuickAdapter;

public class TypeOfJobChildAdapter extends CommonQuickAdapter<CareerTagsModel.CareerTagsVOListBean> {

    public TypeOfJobChildAdapter() {
        super(R.layout.item_label_recv);
    }

    /**
     * The bean's select flag is ignored here, so every tag is drawn the same way.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CareerTagsModel.CareerTagsVOListBean careerTagsVOListBean) {
        baseViewHolder
                .setText(R.id.tv_label_name, careerTagsVOListBean.getTagsName());

    }
}
