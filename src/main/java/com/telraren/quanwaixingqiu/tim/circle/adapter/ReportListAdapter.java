/*
 * Binds each GroupMemberInfo row of the report screen's member list to the
 * item_report_circle_member layout.
 */
package com.telraren.quanwaixingqiu.tim.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.quanwaixingqiu.tim.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;

/**
 * Member list on the circle report screen: avatar and nickname. addNewData replaces (refresh) and
 * addData appends (load more).
 */
public class ReportListAdapter extends CommonQuickAdapter<GroupMemberInfo> {

    public ReportListAdapter() {
        super(R.layout.item_report_circle_member);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupMemberInfo info) {
        holder.setText(R.id.tv_name, info.getNickName());
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ImageLoader.displayCircle(getContext(), ivAvatar, info.getIconUrl());
    }
}
