/*
 * Lets the user report another user, identified by id and type, with one reason chosen from a list
 * the server sends. initViewsAndEvents sets up the list and starts loading the reasons. Tapping a
 * row makes it the only selected one and stores its value in reason. Tapping the report button
 * posts the reason, type, user id and the blacklist switch state to the server, and the screen
 * closes when the server accepts the report.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.ui.message.adapter.ReportListAdapter;
import com.telraren.quanwaixingqiu.ui.message.bean.ReportBean;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.rcv_report)
    RecyclerView rcvReport;

    @BindView(R.id.center_title)
    TextView centerTitle;

    private ReportListAdapter mAdapter;
    /**
     * Default reason, sent as-is if the user reports without tapping any row.
     */
    private String reason = "政治反动";
    private String[] reports = new String[]{"政治反动", "色情骚扰", "垃圾广告", "恶意攻击谩骂", "违法行为", "发布低俗内容", "用户资料含敏感信息"};

    @BindView(R.id.black_switch_button)
    SwitchButton blackSwitchButton;
    /**
     * User id taken from the intent; it is sent as userId in the report.
     */
    private String id;
    private int type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report_user;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // type falls back to 1 when the intent has no "type" extra.
        type = getIntent().getIntExtra("type", 1);
        // id is null if the intent has no "id" extra.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("举报");
        rcvReport.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReportListAdapter();
        rcvReport.setAdapter(mAdapter);
        // A tap selects exactly one reason: every item is cleared, then the tapped one is set.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears isSelect on every loaded item, so a reason picked earlier cannot stay
                // marked.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    ReportBean item = mAdapter.getItem(i);
                    item.isSelect=false;
                }
                // Reads the tapped item from the adapter's data list by position; this is the same
                // list the loop above just cleared.
                ReportBean item = (ReportBean) adapter.getData().get(position);
                item.isSelect = true;
                // The item's value becomes the reason sent by report().
                reason = item.value;
                // A full refresh is needed because both the old row and the new row change their
                // look.
                mAdapter.notifyDataSetChanged();
            }
        });
        // Loads the reasons after the adapter and listener exist, so the response has an adapter
        // to fill.
        getReportReason();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 举报
     */
    private void report() {
        // Request parameters: reason, type, userId, and isBlacken.
        Map<String, Object> map = new HashMap<>();
        map.put("reason", reason);
        map.put("type", type);
        map.put("userId", id);
        // The switch state is sent as the string "1" when checked and "0" otherwise.
        map.put("isBlacken", blackSwitchButton.isChecked()?"1":"0");
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/report/report"))
                .addParams(map)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse t) {
                // The screen closes only when the server reports success; on a failure reply it
                // stays open and shows the server's message.
                if (t.isSucc()) {
                    toast("举报成功");
                    finish();
                } else {
                    toast(t.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }


    /**
     * 获取举报原因
     */
    private void getReportReason() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/report/queryReportReason"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<ReportBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<ReportBean>> t) {
                        // The list is filled only on a success reply that carries data; otherwise
                        // it stays as it was.
                        if (t.isSucc() && t.data != null) {
                            if (mAdapter != null) {
                                mAdapter.addNewData(t.data);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                    }
                });
    }


    /**
     * One handler for the back button and the report button; the view id picks the action.
     */
    @OnClick({R.id.rl_back, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_report:
                report();
                break;
        }
    }
}
