/*
 * Shows job categories as collapsible groups, each holding a three-column grid of career tags, and
 * lets the user pick a single tag across all groups. The expanded state lives in each group bean's
 * checked flag, and the selection lives in each tag bean's select flag. Both survive rebinding
 * because convert redraws from them. Tapping a group header toggles its expansion in place.
 * Tapping a tag clears every tag's flag, marks the tapped one, reports it through OnSelect and
 * redraws the whole list.
 */
package com.telraren.quanwaixingqiu.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.home.bean.CareerTagsModel;
import com.telraren.quanwaixingqiu.ui.home.bean.TypeOfJobsBean;
import com.example.framwork.adapter.CommonQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class JobTypeAdapter extends CommonQuickAdapter<TypeOfJobsBean> {
    private List<String> list = new ArrayList<>();
    /**
     * Optional listener; a tag tap reports to it only when one has been set.
     */
    public OnSelect onSelect;

    public JobTypeAdapter() {
        super(R.layout.item_typeof_jop);
        addChildClickViewIds(R.id.iv_lablel);
    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TypeOfJobsBean typeOfJobsBeen) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rlv_label);
        LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_item);

        baseViewHolder.setText(R.id.tv_title, typeOfJobsBeen.getParentName());
        // A new layout manager and child adapter are created on every bind, so each rebind
        // replaces the nested grid's adapter and redraws its tags from the current select flags.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        TypeOfJobChildAdapter jobChildAdapter = new TypeOfJobChildAdapter();
        recyclerView.setAdapter(jobChildAdapter);
        jobChildAdapter.setNewInstance(typeOfJobsBeen.getCareerTagsVOList());
        baseViewHolder.setImageResource(R.id.iv_lablel, typeOfJobsBeen.isChecked() ? R.mipmap.icon_tag_choose : R.mipmap.icon_group_deft);
        // The nested grid is collapsed whenever the group is not checked, which matches the icon
        // chosen on the line above.
        baseViewHolder.setGone(R.id.rlv_label, !typeOfJobsBeen.isChecked());
        // The header changes the flag, the grid visibility and the icon directly, without
        // notifying the adapter. A later rebind shows the same state because it reads the flag.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int groupStatus = recyclerView.getVisibility();
                if (typeOfJobsBeen.isChecked()) {
                    typeOfJobsBeen.setChecked(false);
                    recyclerView.setVisibility(View.GONE);
                    baseViewHolder.setImageResource(R.id.iv_lablel, R.mipmap.icon_group_deft);
                } else {
                    typeOfJobsBeen.setChecked(true);
                    recyclerView.setVisibility(View.VISIBLE);
                    baseViewHolder.setImageResource(R.id.iv_lablel, R.mipmap.icon_tag_choose);
                }
            }
        });
        jobChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // single selection across all groups
                List<TypeOfJobsBean> data = JobTypeAdapter.this.getData();
                // Every group's tag list is walked, so each one must be non-null. This clears
                // selections in groups other than the tapped one too.
                for(int i=0;i<data.size();i++){
                    List<CareerTagsModel.CareerTagsVOListBean> careerTagsVOList = data.get(i).getCareerTagsVOList();
                    for(int j = 0;j<careerTagsVOList.size();j++){
                        careerTagsVOList.get(j).setSelect(false);
                    }
                }
                // position is relative to the tapped group's child adapter, not the outer list.
                // Redrawing the whole outer list afterwards is what removes the check marks shown
                // in other groups.
                jobChildAdapter.getData().get(position).setSelect(true);
                if (onSelect != null) {
                    onSelect.onSelect(jobChildAdapter.getData().get(position));
                }
                JobTypeAdapter.this.notifyDataSetChanged();
            }

        });
    }

    /**
     * Receives the tag bean that was just selected.
     */
    public interface OnSelect {
        void onSelect(CareerTagsModel.CareerTagsVOListBean childBean);
    }

    public class TypeOfJobChildAdapter extends CommonQuickAdapter<CareerTagsModel.CareerTagsVOListBean> {

        public TypeOfJobChildAdapter() {
            super(R.layout.item_label_recv_child);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CareerTagsModel.CareerTagsVOListBean careerTagsVOListBean) {

            baseViewHolder.setText(R.id.tv_label_name, careerTagsVOListBean.getTagsName())
                    .setGone(R.id.iv_select, !careerTagsVOListBean.isSelect())
                    .setBackgroundResource(R.id.tv_label_name, careerTagsVOListBean.isSelect() ? R.drawable.shape_radius8_writer_border_000 : R.drawable.shape_8radius_f8f8f8);
        }
    }
}
