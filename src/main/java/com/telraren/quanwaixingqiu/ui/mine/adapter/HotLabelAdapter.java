/*
 * Binds hot tag chips, showing each tag name with a filled background when the item's select flag
 * is set and a light gray one otherwise.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.LoveLabelBean;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * 热门 标签 adapter
 */
public class HotLabelAdapter extends CommonQuickAdapter<LoveLabelBean> {

    public HotLabelAdapter() {
        super(R.layout.item_hot_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveLabelBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getTagName());
        // Both branches set the background, so a recycled chip never keeps the previous tag's
        // selection look.
        if (item.isSelect()){
            //选中
            tv_title.setBackgroundResource(R.drawable.shape_8radius_tag);
        }else {
            //没有选中
            tv_title.setBackgroundResource(R.drawable.shape_8radius_f8f8f8);
        }
    }

}
