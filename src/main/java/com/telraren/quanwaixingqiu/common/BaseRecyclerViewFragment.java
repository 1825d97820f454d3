package com.telraren.quanwaixingqiu.common;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.example.framwork.widget.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 列表 Fragment 基类, 同 BaseRecyclerViewActivity: initViewsAndEvents 里建适配器并装到 rv_content,
 * 子类在 super.initViewsAndEvents(..) 之后使用 mAdapter、refreshLayout 和 recyclerViewUtils。
 */
public abstract class BaseRecyclerViewFragment extends BaseFragment implements OnItemClickListener {

    protected RecyclerView rvContent;
    protected LoadDataLayout loaddataLayout;
    protected SmartRefreshLayout refreshLayout;

    protected CommonQuickAdapter mAdapter;
    protected SuperRecyclerViewUtils recyclerViewUtils;

    protected abstract void initAdapter();

    protected abstract SuperRecyclerViewUtils.CallBack initCallBack();

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerViewUtils = new SuperRecyclerViewUtils(rvContent, loaddataLayout, refreshLayout, mAdapter, initCallBack());
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }
}
