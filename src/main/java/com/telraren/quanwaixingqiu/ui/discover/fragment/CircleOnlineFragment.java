/*
 * Shows a paged list of online circles in a RecyclerView wrapped in a SmartRefreshLayout.
 * Pull-to-refresh, load-more and every resume each set pageNum and then call getOnlineList, which
 * sends pageNum and pageSize to the circle list endpoint. A reply for page 1 replaces the adapter
 * data and installs the empty view, and later pages are appended. Both callbacks stop the refresh
 * and load-more indicators. A failed load-more steps pageNum back so the same page is asked for
 * again.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CircleAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 线上圈子
 */
public class CircleOnlineFragment extends BaseFragment {


    @BindView(R.id.rlv_view)
    RecyclerView rlvView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private CircleAdapter circleAdapter;
    /**
     * pageNum is shared between the listeners, which set it before a request, and the callbacks,
     * which read it when the reply arrives to choose between replace and append. pageSize stays 20
     * for every request.
     */
    private int pageNum = 1, pageSize = 20;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_circle_online;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        rlvView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is the only holder of the list rows, and the click handler and both
        // callbacks read or change its data.
        circleAdapter = new CircleAdapter(getActivity());
        rlvView.setAdapter(circleAdapter);
        circleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The row is found by adapter position in the adapter's current data. Only taps on
                // the iv_more child open the detail screen, which gets the row's category name and
                // id.
                CircleBean.RowsBean rowsBean = circleAdapter.getData().get(position);
                if (view.getId() == R.id.iv_more) {
                    Goto.goCircleDetailsActivity(mActivity, rowsBean.getCategoryName(), rowsBean.getId());
                }
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance one page before requesting: after pages 1 and 2 are shown this asks for
                // page 3, and onFail steps it back to 2 if that request fails.
                pageNum += 1;
                getOnlineList();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess replace the list instead of appending to it.
                pageNum = 1;
                getOnlineList();
            }
        });
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, starting again from page 1 so the list is replaced.
        pageNum = 1;
        getOnlineList();
    }

    public void getOnlineList() {
        Map<String, Object> map = new HashMap<>();
        // The server pages by these two values, so page 3 with size 20 asks for rows 41 to 60.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/getOnLineCircleList"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<MyBaseResponse<CircleBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleBean> response) {
                        if (response != null && response.data != null) {

                            // This is read when the reply arrives, so replace or append follows
                            // pageNum's value at that moment.
                            if (pageNum == 1) {
                                circleAdapter.setNewInstance(response.data.getRows());
                                // The empty view is set only with first-page data, so an empty
                                // first page shows it, while an empty later page just appends
                                // nothing.
                                circleAdapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                circleAdapter.addData(response.data.getRows());
                            }
                        }
                        // This runs whether or not data came back, so the indicators stop even on
                        // a null response. It is skipped once the activity is gone or finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Only load-more pages are undone, and pageNum never drops below 1. A
                        // failed request for page 3 leaves pageNum at 2, so the next load-more
                        // asks for page 3 again.
                        if (pageNum > 1) {
                            pageNum -= 1;
                        }
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    }
                });
    }


}
