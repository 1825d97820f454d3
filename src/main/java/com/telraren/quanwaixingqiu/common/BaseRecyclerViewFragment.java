/*
 * Holds the list widgets shared by list fragments and wires them up in initViewsAndEvents.
 * initAdapter() fills mAdapter, the fragment receives row taps, and one SuperRecyclerViewUtils
 * built from the views, the adapter and initCallBack() handles refresh and paging.
 */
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
 * Base class for list Fragments, like BaseRecyclerViewActivity: initViewsAndEvents builds the
 * adapter and attaches it to rv_content. Subclasses use mAdapter, refreshLayout and
 * recyclerViewUtils after super.initViewsAndEvents(..).
 */
public abstract class BaseRecyclerViewFragment extends BaseFragment implements OnItemClickListener {

    /**
     * rvContent, loaddataLayout and refreshLayout are passed to SuperRecyclerViewUtils, so they
     * must be assigned before initViewsAndEvents runs.
     */
    protected RecyclerView rvContent;
    protected LoadDataLayout loaddataLayout;
    protected SmartRefreshLayout refreshLayout;

    protected CommonQuickAdapter mAdapter;
    protected SuperRecyclerViewUtils recyclerViewUtils;

    protected abstract void initAdapter();

    protected abstract SuperRecyclerViewUtils.CallBack initCallBack();

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // initAdapter must assign mAdapter, or the next line throws a NullPointerException.
        initAdapter();
        mAdapter.setOnItemClickListener(this);
        // initCallBack() is called only here, so each SuperRecyclerViewUtils keeps the callback it
        // gets at this point.
        recyclerViewUtils = new SuperRecyclerViewUtils(rvContent, loaddataLayout, refreshLayout, mAdapter, initCallBack());
    }

    /**
     * Does nothing here; a subclass overrides it to add deferred work.
     */
    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }
}
