/*
 * Shows records from the userGiftList endpoint as a vertical, paged list with pull-to-refresh and
 * load-more. initViewsAndEvents attaches the RecyclerView and GiftWallAdapter, registers both
 * listeners and requests the first page. Each listener changes the shared pageNo and then calls
 * loadData. loadData sends an async GET for that page, and its callback either replaces or appends
 * the adapter's data depending on whether pageNo is 1. When a later page yields nothing, the
 * callback steps pageNo back by one.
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
import com.telraren.quanwaixingqiu.ui.mine.adapter.GiftWallAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.GiftListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 礼物墙
 */
public class GiftWallFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private GiftWallAdapter adapter;
    /**
     * 1-based page cursor shared by both listeners and the request callback; a value of 1 makes
     * the callback replace the list instead of appending to it.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gift_wall;
    }

    @Override
    protected void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new GiftWallAdapter();
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at the first page so the callback replaces the whole list
                // rather than adding to it.
                pageNo = 1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent; the callbacks step it back if the page is
                // not delivered, so the next load-more asks for the same page again.
                pageNo += 1;
                loadData();
            }
        });
        // Initial load with pageNo still 1, so its result replaces the adapter's data.
        loadData();
    }

    private void loadData() {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/gift/userGiftList"))
                .addParam("pageNo", pageNo)
                .addParam("pageSize", pageSize)
                .build()
                .getAsync(new ICallback<MyBaseResponse<GiftListBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<GiftListBean> data) {
                        // A response with no data body counts as an empty page: a load-more page
                        // number is rolled back so the page can be requested again, and the
                        // layout's refresh state is still ended.
                        if (data.data == null) {
                            if (pageNo > 1) {
                                pageNo -= 1;
                            }
                            finshRefresh(refresh);
                            return;
                        }
                        // The first page replaces the adapter contents, and the empty view is
                        // attached only when that page has no records.
                        if (pageNo == 1) {
                            adapter.setNewInstance(data.data.getRecords());
                            if (data.data.getRecords().isEmpty()) {
                                adapter.setEmptyView(R.layout.view_empty_view);
                            }
                        } else {
                            // isSucc() is not checked here, so null records would throw.
                            adapter.addData(data.data.getRecords());
                        }
                        // Every outcome ends with finshRefresh, here, in the early return above
                        // and in onFail, so the refresh or load-more indicator is closed whichever
                        // path runs.
                        finshRefresh(refresh);
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        // Rollback applies only past page 1: a failed refresh keeps pageNo at 1,
                        // while a failed load of page 3 resets it to 2.
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
                        finshRefresh(refresh);
                    }
                });
    }


    /**
     * Left empty; all setup happens in initViewsAndEvents.
     */
    @Override
    public void lazyInit(View root, @Nullable Bundle savedInstanceState) {
    }

}
