/*
 * Binds FeedbackTypeInfo rows: each row shows its text, and its select flag drives both a tag icon
 * and a highlighted or plain background.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.FeedbackTypeInfo;
import com.example.framwork.adapter.CommonQuickAdapter;

public class FeedbackTypeAdapter extends CommonQuickAdapter<FeedbackTypeInfo> {

    public FeedbackTypeAdapter() {
        super(R.layout.item_feedback_type);

    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackTypeInfo item) {
        TextView textView = helper.getView(R.id.tv_title);
        // Concatenating with an empty string turns the value into text, so a null text shows as
        // "null".
        textView.setText("" + item.getText());

        helper.setGone(R.id.iv_tag, !item.isSelect());

        if (item.isSelect()) {
            textView.setBackgroundResource(R.drawable.shape_8radius_tag);
        } else {
            textView.setBackgroundResource(R.drawable.shape_8radius_f8f8f8);
        }
    }
}
