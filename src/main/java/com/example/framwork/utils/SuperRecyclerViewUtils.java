package com.example.framwork.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.widget.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 列表页助手: 给 RecyclerView 装上适配器(没有 LayoutManager 时用纵向线性), 有 CallBack 时把下拉刷新/上拉加载
 * 交给它; show() 按适配器是否有数据在 LoadDataLayout 里显示列表或空状态。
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
