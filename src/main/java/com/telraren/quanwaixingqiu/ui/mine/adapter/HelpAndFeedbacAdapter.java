/*
 * Shows help topics grouped by type. Each outer row sets its type as the title and fills a nested
 * vertical list with that group's entries. Tapping an entry's row sends its title and content to
 * the listener set through setOnClick, which the inner adapter reads from this outer instance. A
 * new inner adapter is made on each bind, and the field keeps only the one made last.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.HelpAndFeedbackBean;
import com.example.framwork.adapter.CommonQuickAdapter;

/**
 * 帮助 和 反馈 的 adapter
 */
public class HelpAndFeedbacAdapter extends CommonQuickAdapter<HelpAndFeedbackBean> {

    public HelpAndFeedbacAdapter() {
        super(R.layout.item_help_feedback_recv);
    }

    private HelpAndFeedbackChildAdapter feedbackChildAdapter;

    public interface OnClick {
        void onClick(String title, String content);
    }

    /**
     * This may stay null. Taps are then ignored, because the inner click handler checks it before
     * calling.
     */
    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpAndFeedbackBean item) {
        RecyclerView rlv_help_feedback_child = helper.getView(R.id.rlv_help_feedback_child);
        rlv_help_feedback_child.setLayoutManager(new LinearLayoutManager(getContext()));
        feedbackChildAdapter = new HelpAndFeedbackChildAdapter();
        rlv_help_feedback_child.setAdapter(feedbackChildAdapter);
        feedbackChildAdapter.setList(item.getHelpList());
        helper.setText(R.id.tv_title, item.getType());
    }

    /**
     * This class is non-static so it can read the outer onClick field when a tap happens. A
     * listener set after rows are bound still takes effect.
     */
    private class HelpAndFeedbackChildAdapter extends CommonQuickAdapter<HelpAndFeedbackBean.HelpListBean> {

        public HelpAndFeedbackChildAdapter() {
            super(R.layout.item_help_feedback_child_recv);
        }

        @Override
        protected void convert(BaseViewHolder helper, HelpAndFeedbackBean.HelpListBean item) {
            helper.setText(R.id.tv_desc, item.getTitle());

            LinearLayout ll_feedback = helper.getView(R.id.ll_feedback);
            ll_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClick != null) {
                        onClick.onClick(item.getTitle(),item.getContent());
                    }
                }
            });

        }
    }

}
