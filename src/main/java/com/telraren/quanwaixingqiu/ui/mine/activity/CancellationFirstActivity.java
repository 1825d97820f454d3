/*
 * Second cancellation step: shows a fixed list of reasons with a single choice and passes the
 * chosen text on. The adapter is subclassed inline to supply its own row layout. An item tap keeps
 * exactly one reason checked. The next button forwards the first checked reason in a Bundle and
 * then closes this screen.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.mine.adapter.CancellationAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.CancellationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Account cancellation, step 2: pick one reason, passed to the confirm screen as "reason"
 */
public class CancellationFirstActivity extends BaseTitleActivity {

    /**
     * The order here is the display order, and the text itself is what is sent on as "reason".
     */
    private static final String[] REASONS = {"不想使用了", "账号被盗或信息泄露", "对产品体验不满意", "担心隐私安全", "其他原因"};

    private CancellationAdapter mAdapter;

    @Override
    protected String getActionBarTitle() {
        return "注销账号";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancellation_first;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // item_cancellation has only the checkbox; these rows add the reason text
        mAdapter = new CancellationAdapter() {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                return createBaseViewHolder(parent, R.layout.item_cancellation_reason);
            }

            @Override
            protected void convert(BaseViewHolder helper, CancellationBean item) {
                // super.convert draws the checked state, and this override then fills in the text.
                super.convert(helper, item);
                helper.setText(R.id.tv_content, item.getContent());
            }
        };
        rvList.setAdapter(mAdapter);
        List<CancellationBean> list = new ArrayList<>();
        for (String reason : REASONS) {
            list.add(new CancellationBean(reason));
        }
        mAdapter.setList(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every flag before setting the tapped one, so at most one reason is checked.
            // The whole list is redrawn because the old choice may be in any row.
            for (CancellationBean bean : mAdapter.getData()) {
                bean.setChecked(false);
            }
            mAdapter.getItem(position).setChecked(true);
            mAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            // Returns at the first checked item, so the toast below shows only when nothing is
            // checked.
            for (CancellationBean bean : mAdapter.getData()) {
                if (bean.isChecked()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("reason", bean.getContent());
                    Goto.goCancellationSecondActivity(mActivity, bundle);
                    // This screen finishes after forwarding, so going back from the confirm screen
                    // skips this step.
                    finish();
                    return;
                }
            }
            toast("请选择注销原因");
        });
    }
}
