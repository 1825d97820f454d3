package com.example.framwork.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.widget.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * List screen helper. Sets the adapter on the RecyclerView (vertical linear if it has no LayoutManager)
 * and, given a CallBack, hands it pull-to-refresh and load-more. show() shows the list or the empty
 * state in LoadDataLayout, depending on whether the adapter has data.
 */
public class SuperRecyclerViewUtils {

    private final LoadDataLayout loadDataLayout;
    private final BaseQuickAdapter<?, ?> adapter;

    public SuperRecyclerViewUtils(RecyclerView recyclerView, LoadDataLayout loadDataLayout, SmartRefreshLayout refreshLayout,
                                  BaseQuickAdapter<?, ?> adapter, CallBack callBack) {
        this.loadDataLayout = loadDataLayout;
        this.adapter = adapter;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
        if (callBack != null && refreshLayout != null) {
            refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> callBack.onRefresh());
            refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> callBack.onLoadMore());
        }
    }

    public void show() {
        if (adapter.getData().isEmpty()) {
            loadDataLayout.showEmpty();
        } else {
            loadDataLayout.showContent();
        }
    }

    public interface CallBack {
        void onRefresh();

        void onLoadMore();
    }
}
