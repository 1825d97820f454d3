/*
 * Bottom sheet that lists the career tags it is given and broadcasts the one the user taps. A tap
 * posts that tag bean on the default EventBus and closes the popup. Receivers therefore subscribe
 * to the bean type rather than register a listener on this class.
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
import com.telraren.quanwaixingqiu.ui.home.adapter.TypeOfJobChildAdapter;
import com.telraren.quanwaixingqiu.ui.home.bean.CareerTagsModel;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JobSelectPopu extends BottomPopupView {
    private final Context context;
    /**
     * Set once in the constructor and handed to the adapter in onCreate.
     */
    private final List<CareerTagsModel.CareerTagsVOListBean> data;
    private TypeOfJobChildAdapter jobsAdapter;

    public JobSelectPopu(Context context, List<CareerTagsModel.CareerTagsVOListBean> data) {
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
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The layout is shared with JobTypePopu, where et_input opens another popup. This list
        // hides that field and sets its own fixed title.
        etInput.setVisibility(GONE);
        titleView.setText("选择你的职业");
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        jobsAdapter = new TypeOfJobChildAdapter();
        recycler.setAdapter(jobsAdapter);
        jobsAdapter.setList(data);
        jobsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Read from the adapter's own list, so the position maps to the row that was
                // actually shown.
                CareerTagsModel.CareerTagsVOListBean bean = jobsAdapter.getData().get(position);
                EventBus.getDefault().post(bean);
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
