/*
 * Shows one ProfessionalNameBean per cell by writing its name into tv_name.
 * ProfessionalListAdapter creates one of these for each profession row's grid.
 */
package com.telraren.quanwaixingqiu.ui.message.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.message.bean.ProfessionalNameBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ProfessionalNameAdapter extends CommonQuickAdapter<ProfessionalNameBean> {


    public ProfessionalNameAdapter() {
        super(R.layout.item_profession_name);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProfessionalNameBean name) {
        holder.setText(R.id.tv_name, name.name);
    }
}
