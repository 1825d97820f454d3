package com.telraren.quanwaixingqiu.tim.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.quanwaixingqiu.tim.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;

/**
 * 圈子举报页的成员列表: 头像和昵称。addNewData 替换(刷新), addData 追加(加载更多)。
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
