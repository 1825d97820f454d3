/*
 * Renders each circle category as a header with a count and an expandable nested list of circles,
 * built from a CircleGroupBean. Every bind creates a new MyCircleAdapter for the inner
 * RecyclerView, fills it from the category's list and wires its taps: an avatar tap opens the
 * circle's profile, and a row tap opens JoinCircleLoadingActivity. Expansion is kept in the bean's
 * isExpand field, so it survives rebinding and scrolling, and a header click flips that field and
 * the views together.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.activity.JoinCircleLoadingActivity;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleGroupBean;

import org.jetbrains.annotations.NotNull;

public class MyCircleExpandAdapter extends CommonQuickAdapter<CircleGroupBean> {

    public MyCircleExpandAdapter() {
        super(R.layout.item_my_circle);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, CircleGroupBean rowsBean) {
        baseViewHolder.setText(R.id.tv_circle_type_name, rowsBean.name);

        LinearLayout llCircleType = baseViewHolder.getView(R.id.ll_circle_type);
        ImageView ivExpand = baseViewHolder.getView(R.id.iv_my_expand_arrow);
        RelativeLayout rlDetail = baseViewHolder.getView(R.id.rl_circle_list);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rlv_my_circle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created per bind so the listeners below capture this row's inner adapter.
        MyCircleAdapter mAdapter = new MyCircleAdapter();
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.riv_chat_avatar) {
                    // Starts from ActivityUtils.getTopActivity rather than the adapter's context,
                    // as the row tap below does too.
                    Goto.goCircleProfileActivity(ActivityUtils.getTopActivity(), mAdapter.getData().get(i).id);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Intent intent = new Intent(ActivityUtils.getTopActivity(), JoinCircleLoadingActivity.class);
                // Both extras come from the tapped circle in the inner adapter's data, looked up
                // by position.
                intent.putExtra("circleId", mAdapter.getData().get(i).id);
                intent.putExtra("circleName", mAdapter.getData().get(i).circleName);
                ActivityUtils.getTopActivity().startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // With a null list, the count is cleared and the nested rows stay empty.
        if (rowsBean.list != null) {
            // The count shows the list size in parentheses, e.g. 4 circles give (4).
            baseViewHolder.setText(R.id.tv_circle_type_num, "(" + rowsBean.list.size() + ")");
            mAdapter.addNewData(rowsBean.list);
        } else {
            baseViewHolder.setText(R.id.tv_circle_type_num, "");
        }
        // The up arrow means expanded and the down arrow collapsed; the header click below uses
        // the same pairing.
        if (rowsBean.isExpand) {
            rlDetail.setVisibility(View.VISIBLE);
            ivExpand.setImageResource(R.mipmap.arrow_up_gray);
        } else {
            rlDetail.setVisibility(View.GONE);
            ivExpand.setImageResource(R.mipmap.arrow_down_gray);
        }

        llCircleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the bean first keeps a later rebind showing the same state; the views
                // are then updated directly, without notifying the adapter.
                rowsBean.isExpand = !rowsBean.isExpand;
                if (rowsBean.isExpand) {
                    rlDetail.setVisibility(View.VISIBLE);
                    ivExpand.setImageResource(R.mipmap.arrow_up_gray);
                } else {
                    rlDetail.setVisibility(View.GONE);
                    ivExpand.setImageResource(R.mipmap.arrow_down_gray);
                }
            }
        });
    }
}
