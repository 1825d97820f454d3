/*
 * Shows job categories as groups, each with its title and a flow-laid list of career tag names,
 * with no expand or selection handling in the binding.
 */
package com.telraren.quanwaixingqiu.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.home.bean.CareerTagsModel;
import com.telraren.quanwaixingqiu.ui.home.bean.TypeOfJobsBean;
import com.telraren.quanwaixingqiu.widget.FlowLayoutManager;
import com.example.framwork.adapter.CommonQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TypeOfJobAdapter extends CommonQuickAdapter<TypeOfJobsBean> {
    /**
     * Reassigned on every bind, so after a scroll it points to the nested adapter of whichever row
     * was bound last, not to any particular group.
     */
    private TypeOfJobChildAdapter jobChildAdapter;
    private List<String> list = new ArrayList<>();
    private OnSelect onSelect;

    public TypeOfJobAdapter() {
        super(R.layout.item_typeof_jops);
        addChildClickViewIds(R.id.iv_lablel);

    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TypeOfJobsBean typeOfJobsBeen) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rlv_label);
        ImageView imageView = baseViewHolder.getView(R.id.iv_lablel);

        baseViewHolder
                .setText(R.id.tv_title, typeOfJobsBeen.getParentName());

        // A fresh layout manager and adapter on each bind mean a recycled row never shows tags
        // from the group it held before.
        recyclerView.setLayoutManager(new FlowLayoutManager());
        jobChildAdapter = new TypeOfJobChildAdapter();
        recyclerView.setAdapter(jobChildAdapter);
        jobChildAdapter.setNewInstance(typeOfJobsBeen.getCareerTagsVOList());
    }


    /**
     * Callback type for reporting a chosen tag bean; setOnSelect stores an instance of it.
     */
    public interface OnSelect {
        void onSelect(CareerTagsModel.CareerTagsVOListBean childBean);
    }

    /**
     * Static nested adapter that binds each tag name into item_label_recv. It uses the same layout
     * as the top-level TypeOfJobChildAdapter but is a separate class.
     */
    public static class TypeOfJobChildAdapter extends CommonQuickAdapter<CareerTagsModel.CareerTagsVOListBean> {

        public TypeOfJobChildAdapter() {
            super(R.layout.item_label_recv);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CareerTagsModel.CareerTagsVOListBean careerTagsVOListBean) {
            baseViewHolder
                    .setText(R.id.tv_label_name, careerTagsVOListBean.getTagsName());

            baseViewHolder.getView(R.id.tv_label_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
