/*
 * Lists circles grouped by category, and nests a two-column grid of that category's online circles
 * inside each row. Every bind creates a new child adapter and its click listener, then loads the
 * row's circle list into it. Tapping a circle's avatar opens its profile. Tapping its card starts
 * the join screen with the circle's id and name.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.activity.JoinCircleLoadingActivity;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleBean;
import com.donkingliang.labels.LabelsView;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends CommonQuickAdapter<CircleBean.RowsBean> {
    private final Activity activity;
    public CircleAdapter(Activity activity) {
        super(R.layout.item_circle_online);
        // iv_more clicks on the outer row are reported to whoever listens on this adapter.
        addChildClickViewIds(R.id.iv_more);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleBean.RowsBean item) {
        RecyclerView childView = holder.getView(R.id.rlv_child_view);
        holder.setText(R.id.tv_name, item.getCategoryName());
        // Each bind sets a fresh grid manager and adapter, so a recycled row shows only the
        // current item's circles.
        childView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        CircleChildAdapter circleChildAdapter = new CircleChildAdapter();
        childView.setAdapter(circleChildAdapter);
        circleChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the child adapter created in this bind, so it always refers to
                // this row's list.
                CircleBean.RowsBean.OnLineCircleListBean data = circleChildAdapter.getData().get(position);


                if (view.getId() == R.id.riv_header) {


                    // The profile is opened from the top activity rather than from the activity
                    // given to the constructor.
                    Goto.goCircleProfileActivity(ActivityUtils.getTopActivity(), circleChildAdapter.getData().get(position).getId());

                } else if (view.getId() == R.id.mShadowLayout) {
                    Intent intent = new Intent(activity, JoinCircleLoadingActivity.class);
                    intent.putExtra("circleId", data.getId());
                    intent.putExtra("circleName", data.getCircleName());
                    activity.startActivity(intent);

                }


            }
        });
        circleChildAdapter.setList(item.getOnLineCircleList());


    }

    private List<String> strings = new ArrayList<>();

    /**
     * Fills one circle card: round avatar, display name, online count and a category label.
     */
    public class CircleChildAdapter extends CommonQuickAdapter<CircleBean.RowsBean.OnLineCircleListBean> {
        public CircleChildAdapter() {
            super(R.layout.item_cilcle_online_recv);
            addChildClickViewIds(R.id.riv_header, R.id.mShadowLayout);
        }

        @Override
        protected void convert(BaseViewHolder holder, CircleBean.RowsBean.OnLineCircleListBean item) {

            RoundedImageView headerView = holder.getView(R.id.riv_header);
            ImageLoader.displayCircle(headerView.getContext(), headerView, AppConfig.getImageUrl(item.getCircleAvatar()));

            // The remark replaces the circle name when it is non-empty. The count gets the 人
            // suffix, so 12 shows as "12人".
            holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getRemark()) ? item.getCircleName() : item.getRemark()).setText(R.id.tv_num, item.getOnlinePeopleNum() + "人");
            LabelsView mLabelsView = holder.getView(R.id.labels);

            // A fresh list per bind means an empty category clears any label left from a recycled
            // view.
            List<String> strings = new ArrayList<>();
            if (!StringUtils.isEmpty(item.getCircleCategoryName())) {
                strings.add(item.getCircleCategoryName());

            }
            mLabelsView.setLabels(strings);
        }


    }
}
