/*
 * Shows each LoveLabelBean as a tag in item_hot_tag, and styles its tv_title by the item's
 * isSelect flag.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.LoveLabelBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class HotTagAdapter extends CommonQuickAdapter<LoveLabelBean> {
    public HotTagAdapter() {
        super(R.layout.item_hot_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveLabelBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getTagName());
        // Both branches set the background and the text colour, so a reused row never keeps the
        // other state's styling.
        if (item.isSelect()) {
            tv_title.setBackgroundResource(R.drawable.shape_8radius_tag_select);
            tv_title.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tv_title.setTextColor(Color.parseColor("#272B3F"));
            tv_title.setBackgroundResource(R.drawable.shape_8radius_f8f8f8);
        }
    }
}
