package com.telraren.quanwaixingqiu.common;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.example.framwork.widget.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base class for list screens. The subclass layout has rv_content, loaddata_layout and
 * refresh_layout. initViewsAndEvents builds the adapter with initAdapter() and attaches it to the
 * list (row taps go to onItemClick); refresh and load-more go to the callback from initCallBack()
 * (when it is null, the subclass sets its own listeners). Subclasses use mAdapter and
 * recyclerViewUtils after super.initViewsAndEvents().
 */
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseRecyclerViewActivity extends BaseTitleActivity implements OnItemClickListener {

    protected RecyclerView rvContent;
    protected LoadDataLayout loaddataLayout;
    protected SmartRefreshLayout refreshLayout;

    protected CommonQuickAdapter mAdapter;
    protected SuperRecyclerViewUtils recyclerViewUtils;

    protected abstract void initAdapter();

    protected abstract SuperRecyclerViewUtils.CallBack initCallBack();

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerViewUtils = new SuperRecyclerViewUtils(rvContent, loaddataLayout, refreshLayout, mAdapter, initCallBack());
    }

    /** Page 1 replaces the list; later pages are appended to it. */
    @SuppressWarnings("unchecked")
    protected void showPage(BaseQuickAdapter adapter, int pageNum, List rows) {
        if (pageNum == 1) {
            adapter.setList(rows);
        } else {
            adapter.addData(rows);
        }
    }

    /** Ends a page request: stops refresh and load-more, then shows the list or the empty page. */
    protected void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        recyclerViewUtils.show();
    }
}
