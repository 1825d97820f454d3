/*
 * Shows online circles whose name matches a search key, loading them page by page by GET from
 * searchOnLineCircleList into a CircleSearchAdapter inside a SmartRefreshLayout. The key starts as
 * the "key" argument, and each SerachEvenBean event replaces it and triggers a refresh.
 * getOnlineList reads the shared pageNum and key: refresh sets pageNum to 1, load-more raises it
 * first, and a failure lowers it again. Page 1 replaces the rows and later pages append; riv_img
 * or rl_root_view opens the circle's profile, while tv_enter_chat starts
 * JoinCircleLoadingActivity.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.content.Intent;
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
import com.telraren.quanwaixingqiu.model.SerachEvenBean;
import com.telraren.quanwaixingqiu.ui.discover.activity.JoinCircleLoadingActivity;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CircleSearchAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchOnlineFragment extends BaseFragment {


    @BindView(R.id.rlv_view)
    RecyclerView rlvView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Holds the search result rows, typed as CircleOfflinekBean.RowsBean.
     */
    private CircleSearchAdapter offlinekAdapter;


    private String key;

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // Must provide views with ids rlv_view and refresh for the binding class.
        return R.layout.fragment_circle_online;
    }

    @Override
    protected void initViewsAndEvents(final View rootView, Bundle savedInstanceState) {

        // Null key if the arguments carry none; it is then sent as circleName unchanged.
        key = getArguments().getString("key");

        rlvView.setLayoutManager(new LinearLayoutManager(mActivity));
        offlinekAdapter = new CircleSearchAdapter();
        rlvView.setAdapter(offlinekAdapter);

        offlinekAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Id and name are read from the row at the clicked position before the switch, so
                // every branch uses the same row.
                String id = offlinekAdapter.getData().get(position).getId();
                String circleName = offlinekAdapter.getData().get(position).getCircleName();
                switch (view.getId()){
                    case R.id.riv_img:
                    case R.id.rl_root_view:
                        Goto.goCircleProfileActivity(getActivity(), id);
                        break;
                    // The circle's id and name travel as the "circleId" and "circleName" extras
                    // for the loading screen.
                    case R.id.tv_enter_chat:
                        Intent intent = new Intent(getActivity(), JoinCircleLoadingActivity.class);
                        intent.putExtra("circleId", id);
                        intent.putExtra("circleName", circleName);
                        getActivity().startActivity(intent);
                        break;
                }

            }
        });


        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onFail lowers it, so a failed load of page 3 leaves
                // pageNum at 2.
                pageNum++;
                getOnlineList();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restart at page 1 so the result replaces the list.
                pageNum = 1;
                getOnlineList();
            }
        });

        getOnlineList();
    }

    /**
     * Public, so it can be called from outside; it sends whatever pageNum and key hold at that
     * moment.
     */
    public void getOnlineList() {

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("circleName", key);


        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/searchOnLineCircleList"))
                .addParams(map)
                .build()
                .getAsync(new ICallback<MyBaseResponse<CircleOfflinekBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleOfflinekBean> response) {

                        // Success with null data, or a failed response, falls to the else branch
                        // and empties the list on any page without touching pageNum.
                        if (response.isSucc() && response.data != null) {

                            if (pageNum == 1) {
                                offlinekAdapter.setNewInstance(response.data.getRows());
                                // Setting the empty view after the new rows makes an empty first
                                // page show view_empty_view.
                                offlinekAdapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                offlinekAdapter.addData(response.data.getRows());
                            }

                        } else {
                            offlinekAdapter.setNewInstance(new ArrayList<CircleOfflinekBean.RowsBean>());
                            offlinekAdapter.setEmptyView(R.layout.view_empty_view);
                        }

                        // Stop whichever indicator is running, but not after the activity is gone
                        // or finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(int what, String message) {
                        // The rollback stops at 1, so a failed refresh keeps pageNum at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }
                    }
                });

    }



    @Override
    protected boolean isUseEventBus() {
        // Opts in to EventBus so searchEven below can receive search events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEven(SerachEvenBean bean) {
        // autoRefresh fires the refresh listener, which resets pageNum and calls getOnlineList
        // with this key.
        key = bean.getKey();
        refresh.autoRefresh();
    }
}
