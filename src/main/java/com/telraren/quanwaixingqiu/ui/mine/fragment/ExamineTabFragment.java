/*
 * Shows a paged list of hobby entries for one review status and lets the user open a poster's
 * homepage, approve an entry or reject it with a reason. initAdapter reads the "status" argument
 * and builds the adapter. initViewsAndEvents then wires the row buttons, pull-to-refresh and
 * load-more, and loads the first page. getLabelList builds each request from the shared page
 * counter and the optional date range, which rangeData sets from an EventBus event before forcing
 * a refresh. A successful auditHobbies call also forces a refresh, so the list is reloaded from
 * page 1.
 */
package com.telraren.quanwaixingqiu.ui.mine.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseRecyclerViewFragment;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.pop.RefusePopup;
import com.telraren.quanwaixingqiu.ui.mine.adapter.ExamineTabAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.AuditTabModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.ExamineTabBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.RangeDataEvenBean;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamineTabFragment extends BaseRecyclerViewFragment {
    private int index;
    /**
     * Copied from the "status" argument in initAdapter, then given to the adapter and sent as the
     * "status" parameter of each list request.
     */
    private int status;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_refresh_recycler_view;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initAdapter() {
        // status is read here because the adapter takes it at construction. getArguments() must be
        // non-null, so the fragment needs an arguments Bundle.
        status = getArguments().getInt("status");
        mAdapter = new ExamineTabAdapter(status);
    }

    @Override
    protected SuperRecyclerViewUtils.CallBack initCallBack() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View contentView, Bundle savedInstanceState) {
        // refreshLayout, used below, is not assigned in this class, so it must be non-null once
        // this base setup returns.
        super.initViewsAndEvents(contentView, savedInstanceState);
        index = getArguments().getInt("index");


        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast expects each adapter row to be an ExamineTabBean. The map starts with
                // the row id, and each button adds its own audit fields.
                ExamineTabBean examineListBean = (ExamineTabBean) mAdapter.getData().get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("id", examineListBean.getId());
                switch (view.getId()) {
                    case R.id.iv_header:
                        Goto.goOthersHomepageActivity(getActivity(), examineListBean.getUserId());
                        break;
                    case R.id.tv_agree: //同意
                        // In this audit request the decision goes under the key "status". Approval
                        // sends 2 immediately.
                        map.put("status", 2);
                        auditHobbies(map);
                        break;
                    case R.id.tv_refuse:
                        // A rejection is posted only from the popup callback, with status 3 and
                        // the entered reason added to the same captured map.
                        RefusePopup popup = new RefusePopup(mActivity);
                        popup.setOnSexCallback(new RefusePopup.OnRefuseCallback() {
                            @Override
                            public void onRefuseCallback(String content) {
                                map.put("status", 3);
                                map.put("reasonsRejection", content);
                                auditHobbies(map);
                            }
                        });
                        // The popup is anchored to the fragment's root view at the bottom, with no
                        // offset.
                        popup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                        break;
                }
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace the list instead of appending to it.
                page = 1;
                getLabelList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request, and onFail steps it back. Example: a failed
                // load of page 4 leaves page at 3, so the next load-more retries page 4.
                page++;
                getLabelList();
            }
        });


        // The first load carries no date range unless rangeData has already filled both dates.
        getLabelList();

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }


    /**
     * Runs on the main thread because it touches refreshLayout. autoRefresh fires the refresh
     * listener, which reloads page 1 with the new range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rangeData(RangeDataEvenBean event) {
        left_date = event.getLeft_date();
        right_date = event.getRight_date();
        refreshLayout.autoRefresh();
    }


    private String left_date;
    private String right_date;

    /**
     * 1-based page number sent as pageNum. Refresh resets it to 1, load-more adds 1, and a failed
     * later page subtracts 1.
     */
    private int page = 1;

    /**
     * 标签列表
     */
    public void getLabelList() {
        Map<String, Object> map = new HashMap<>();
        // The range is sent only when both ends are non-empty. One empty end drops both
        // parameters.
        if (!StringUtils.isEmpty(left_date) && !StringUtils.isEmpty(right_date)) {
            map.put("startTime", left_date);
            map.put("endTime", right_date);
        }
        map.put("status", status);
        // Each request asks for 20 rows.
        map.put("pageSize", 20);
        map.put("pageNum", page);
        ProRequest.get(getActivity()).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/queryHobbiesList")).addParams(map).build().getAsync(new ICallback<MyBaseResponse<AuditTabModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<AuditTabModel> response) {
                if (response.isSucc() && response.data.getRows() != null) {
                    // Page 1 replaces the list and later pages append. A failed flag or null rows
                    // leaves the list unchanged.
                    if (page == 1) {
                        mAdapter.refreshData(response.data.getRows());
                    } else {
                        mAdapter.addData(response.data.getRows());
                    }
                    recyclerViewUtils.show();
                }
                // Both finish calls run, so whichever gesture started the request is stopped. They
                // are skipped once the host activity is finishing.
                if (!getActivity().isFinishing()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(int what, String failReason) {
                // The counter is rolled back but never below 1. This handler shows no message.
                if (page > 1) {
                    page--;
                }
                if (!getActivity().isFinishing()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Posts the id and audit fields built by the row click handler. On success it shows a toast
     * and reloads from page 1; otherwise it shows the server's msg or the failure reason.
     */
    public void auditHobbies(Map<String, Object> map) {
        ProRequest.get(getActivity()).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/auditHobbies")).addParams(map).build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse response) {
                if (response.isSucc()) {
                    toast("审核成功");
                    refreshLayout.autoRefresh();
                } else {
                    toast(response.msg);
                }
            }

            @Override
            public void onFail(int what, String failReason) {
                toast(failReason);
            }
        });
    }

}
