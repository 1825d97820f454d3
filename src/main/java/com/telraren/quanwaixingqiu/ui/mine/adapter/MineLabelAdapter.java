/*
 * Shows each label row either as a plus icon or as the label's name, depending on isAdd. Only the
 * icon is registered for child clicks, so taps on it reach the screen's child click listener.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.MineLabelBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class MineLabelAdapter extends CommonQuickAdapter<MineLabelBean> {
    public MineLabelAdapter() {
        super(R.layout.item_mine_label);
        addChildClickViewIds(R.id.iv_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineLabelBean item) {
        ImageView imageView = helper.getView(R.id.iv_add);
        TextView textView = helper.getView(R.id.tv_content);
        // Both views are set in each branch because rows are recycled; an add row never gets its
        // name text set.
        if (item.isAdd()) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getName());
        }

    }
}
