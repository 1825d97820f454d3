/*
 * Renders each activity task as a row with its name, its icon, a finished or unfinished label and
 * the activity value it awards. Taps on the status label reach whatever child-click listener the
 * owner sets on this adapter.
 */
package com.telraren.quanwaixingqiu.ui.home.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.home.bean.ActivityPageBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ActivityPageAdapter extends CommonQuickAdapter<ActivityPageBean> {


    public ActivityPageAdapter() {
        super(R.layout.item_activity_list_recve);
        addChildClickViewIds(R.id.iv_follow);
    }

    /**
     * The id is compared with equals, so every item needs a non-null id. For the matching item
     * with compNum 2 and times 5, the title becomes its mission name followed by (2/5). The value
     * label formats getActivityNum with %d, so 10 gives +10 ahead of the label text.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityPageBean typeOfJobsChildBeen) {
        // one specific mission also shows its progress (completed/total)
        baseViewHolder
                .setText(R.id.tv_name,typeOfJobsChildBeen.getId().equals("1484081832556347393")
                        ?String.format("%s(%s/%s)",typeOfJobsChildBeen.getMissionName(),typeOfJobsChildBeen.getCompNum(),typeOfJobsChildBeen.getTimes()): typeOfJobsChildBeen.getMissionName())
                .setImageResource(R.id.iv_icon,typeOfJobsChildBeen.getSrcId())
                .setText(R.id.iv_follow,typeOfJobsChildBeen.isFinish()?"已完成":"未完成")
                .setTextColor(R.id.iv_follow, typeOfJobsChildBeen.isFinish()? Color.parseColor("#B0B2BF"):Color.parseColor("#272B3F"))
                .setText(R.id.tv_active_value,String.format("+%d活跃值", typeOfJobsChildBeen.getActivityNum()));

        TextView viewById = baseViewHolder.getView(R.id.iv_follow);

        // Both branches set a typeface because rows are recycled: a holder last used for an
        // unfinished item would otherwise keep its bold style on a finished one.
        if(!typeOfJobsChildBeen.isFinish()){
            viewById.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            viewById.setTypeface(Typeface.DEFAULT);
        }
    }


}
