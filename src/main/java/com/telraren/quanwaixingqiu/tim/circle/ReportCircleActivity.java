/*
 * Offers two ways to report within a group: report the whole group by its ID, or pick one member
 * from a paged member list fetched through the IM SDK. Both ways open the "ReportPageActivity"
 * route with a report type, the target's id and isBlacken 0. Members load in pages keyed by
 * nextSeq. Pull-to-refresh resets nextSeq to 0, while load-more continues from it, and isRefresh
 * tells the shared callback whether to replace the rows or append to them.
 */
package com.telraren.quanwaixingqiu.tim.circle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.quanwaixingqiu.tim.R;
import com.telraren.quanwaixingqiu.tim.circle.adapter.ReportListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子举报
 */
public class ReportCircleActivity extends Activity implements View.OnClickListener {

    TitleBarLayout titleBar;
    LinearLayout llReportAll;
    RecyclerView rcvReport;
    SmartRefreshLayout refreshLayout;

    private ReportListAdapter mAdapter;

    /**
     * Paging cursor returned by the SDK. It is 0 both before the first page and after the last
     * one, so the load-more handler tells these two cases apart by whether the list already has
     * rows.
     */
    private long nextSeq = 0;
    private String mGroupId;
    /**
     * Set by each gesture just before loading, and read in onSuccess to choose between replacing
     * and appending.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_circle);
        StatusBarUtils.translucentStatusBar(this, true, true);
        // The group id from the "GroupID" extra. It is used both for the member query and as the
        // target id when the whole group is reported.
        mGroupId = getIntent().getStringExtra("GroupID");
        initView();
    }

    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        StatusBarUtils.setTitleBarPadding(this, titleBar);
        llReportAll = findViewById(R.id.ll_report_all);
        rcvReport = findViewById(R.id.rcv_report);
        refreshLayout = findViewById(R.id.report_refresh);
        llReportAll.setOnClickListener(this);

        titleBar.setTitle("举报", ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rcvReport.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReportListAdapter();
        rcvReport.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows are GroupMemberInfo built in loadGroupMembers. The member's account becomes
                // the id of the report target.
                GroupMemberInfo info = (GroupMemberInfo) adapter.getData().get(position);
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 4);//举报类型 4圈子成员举报
                    bundle.putString("id", info.getAccount());//被举报对象id
                    bundle.putInt("isBlacken", 0);
                    TUICore.startActivity(ReportCircleActivity.this, "ReportPageActivity", bundle);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                nextSeq = 0;
                loadGroupMembers();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A zero cursor with rows already shown means every member has been loaded, so the
                // spinner is stopped without a request. With an empty list, a zero cursor still
                // fetches the first page.
                if (nextSeq == 0 && !mAdapter.getData().isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                isRefresh = false;
                loadGroupMembers();
            }
        });
        // First load at startup. isRefresh is still false here, so the first page is appended to
        // the empty adapter.
        loadGroupMembers();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_report_all) {//举报圈子
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);//举报类型 3圈子举报
            bundle.putString("id", mGroupId);//被举报对象id
            bundle.putInt("isBlacken", 0);
            TUICore.startActivity(ReportCircleActivity.this, "ReportPageActivity", bundle);
        }
    }

    /**
     * 加载群成员
     */
    public void loadGroupMembers() {
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupId, 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int errCode, String errMsg) {
                // Both spinners are stopped because the callback cannot tell which gesture started
                // the load. On error, the rows and nextSeq stay as they were, so the same page is
                // requested again next time.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                List<GroupMemberInfo> list = new ArrayList<>();
                // The cursor is saved before the rows are built, so the next load-more continues
                // after this page.
                nextSeq = v2TIMGroupMemberInfoResult.getNextSeq();
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    list.add(new GroupMemberInfo().covertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i)));
                }
                // On refresh the page goes through addNewData. On load-more and on the first load
                // it is appended with addData after the existing rows.
                if (isRefresh) {
                    mAdapter.addNewData(list);
                } else {
                    mAdapter.addData(list);
                }
            }
        });
    }
}
