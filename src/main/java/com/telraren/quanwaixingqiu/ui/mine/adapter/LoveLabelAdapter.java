/*
 * Binds hobby tag cells. An item flagged as add shows only the add icon, and every other item
 * shows its tag name with the tag icon.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.LoveLabelBean;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * 爱好标签 adater
 */
public class LoveLabelAdapter extends CommonQuickAdapter<LoveLabelBean> {

    public LoveLabelAdapter() {
        super(R.layout.item_love_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveLabelBean item) {
        helper.setText(R.id.tv_title, item.getTagName());

        ImageView iv_add = helper.getView(R.id.iv_add);
        TextView tv_title = helper.getView(R.id.tv_title);
        // A null or empty name is shown as empty text.
        if (TextUtils.isEmpty(item.getTagName())) {
            tv_title.setText("");
        } else {
            tv_title.setText(item.getTagName());
        }

        // Each branch sets all three views, so a recycled cell that switches between add mode and
        // tag mode shows no leftover views.
        if (item.isAdd()) {
            tv_title.setVisibility(View.GONE);
            helper.setGone(R.id.iv_tag, true);
            iv_add.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            helper.setGone(R.id.iv_tag, false);
            iv_add.setVisibility(View.GONE);
        }

    }

}
