/*
 * Bottom sheet that lists job categories as the first step of job selection. Tapping a category
 * opens JobSelectPopu with only that category's career tags. Tapping the et_input field instead
 * merges the tags of all categories into one list and opens SelectJobPopu with it. In both paths
 * the next popup is shown and then this one is dismissed, so the user moves straight from one
 * sheet to the next.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.home.adapter.TypeOfJobAdapter;
import com.telraren.quanwaixingqiu.ui.home.bean.CareerTagsModel;
import com.telraren.quanwaixingqiu.ui.home.bean.TypeOfJobsBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class JobTypePopu extends BottomPopupView {
    private final Context context;
    /**
     * Category list from the constructor; both click paths read it, one by position and one by
     * iterating it.
     */
    private final List<TypeOfJobsBean> data;
    private TypeOfJobAdapter jobsAdapter;


    public JobTypePopu(Context context, List<TypeOfJobsBean> data) {
        super(context);
        this.context = context;
        this.data = data;
    }

    OnItemOnclick onItemOnclick;


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.tv_title);
        TextView etInput = findViewById(R.id.et_input);
        etInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh on each tap, so repeated taps do not pile up duplicate tags.
                List<CareerTagsModel.CareerTagsVOListBean> careerTagsVOList = new ArrayList<>();
                // Starts at index 0, so every entry's tags are included. With no entries the
                // merged list is empty.
                for (int i = 0; i < data.size(); i++) {
                    careerTagsVOList.addAll(data.get(i).getCareerTagsVOList());
                }
                SelectJobPopu inviteFriendsPopu = new SelectJobPopu(context, careerTagsVOList);
                inviteFriendsPopu.setOnSelectLabel(new SelectJobPopu.OnSelectLabel() {
                    @Override
                    public void onSelectLabel(int index) {

                    }
                });
                // The next popup is shown first and this one is dismissed right after it.
                new XPopup.Builder(context)
                        .asCustom(inviteFriendsPopu)
                        .show();
                dismiss();

            }
        });

        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        jobsAdapter = new TypeOfJobAdapter();
        recycler.setAdapter(jobsAdapter);
        jobsAdapter.setList(data);
        jobsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Indexes the constructor list, the same one passed to setList above, so a row
                // position picks that category.
                TypeOfJobsBean bean = data.get(position);
                List<CareerTagsModel.CareerTagsVOListBean> careerTagsVOList = bean.getCareerTagsVOList();
                JobSelectPopu jobSelectPopu = new JobSelectPopu(context, careerTagsVOList);
                new XPopup.Builder(context)
                        .asCustom(jobSelectPopu)
                        .show();
                dismiss();

            }
        });
    }

    public void setOnItemOnclick(OnItemOnclick onItemOnclick) {
        this.onItemOnclick = onItemOnclick;
    }

    public interface OnItemOnclick {
        public void uploadPhotos();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_job_type_layout;
    }
}
