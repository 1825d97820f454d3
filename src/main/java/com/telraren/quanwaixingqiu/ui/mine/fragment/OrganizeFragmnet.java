/*
 * Shows a paged, vertical list from the queryGoldList endpoint with pull-to-refresh and load-more.
 * Each listener sets the shared pageNum, either resetting it to 1 or incrementing it, and then
 * calls loadData. loadData requests that page, and its callback replaces the adapter list for page
 * 1 or appends rows for later pages. When a later page fails or comes back unsuccessful, pageNum
 * moves back by one, and finshRefresh runs after every outcome.
 */
package com.telraren.quanwaixingqiu.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.ui.mine.adapter.OrganizeAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.OrganizeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OrganizeFragmnet extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private OrganizeAdapter adapter;
    /**
     * 1-based page number, sent as the pageNum query parameter.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_organize;
    }

    @Override
    protected void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new OrganizeAdapter();
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before loadData reads it; the callback undoes this if the page is
                // not delivered, so the same page is retried next time.
                pageNum += 1;
                loadData();
            }
        });
        loadData();
    }


    /**
     * Public, and it reads whatever pageNum currently holds, so an outside call made after a
     * load-more requests that later page and appends it instead of reloading page 1.
     */
    public void loadData() {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/queryGoldList"))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .build()
                .getAsync(new ICallback<MyBaseResponse<OrganizeBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<OrganizeBean> data) {
                        // Rows are read only when the response reports success; an unsuccessful
                        // response is treated like a failure and rolls back a load-more page
                        // number.
                        if (data.isSucc()) {
                            if (pageNum == 1) {
                                adapter.setNewInstance(data.data.getRows());
                                // The empty view is set on every first-page load, whether or not
                                // any rows came back.
                                adapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                adapter.addData(data.data.getRows());
                            }
                        } else if (pageNum > 1) {
                            pageNum -= 1;
                        }
                        // Runs on both the success branch and the unsuccessful-response branch, so
                        // the layout's refresh state is always ended.
                        finshRefresh(refresh);
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        // Same rollback rule: a failed request for page 4 returns pageNum to 3,
                        // while page 1 stays at 1.
                        if (pageNum > 1) {
                            pageNum -= 1;
                        }
                        finshRefresh(refresh);
                    }
                });

    }

    @Override
    public void lazyInit(View root, @Nullable Bundle savedInstanceState) {
    }

}
