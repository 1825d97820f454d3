package com.telraren.quanwaixingqiu.common;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.example.framwork.widget.LoadDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 列表页基类: 子类的布局含 rv_content / loaddata_layout / refresh_layout; initViewsAndEvents 里先由
 * initAdapter() 建适配器, 再装到列表上(行点击回到 onItemClick), 刷新/加载交给 initCallBack() 返回的回调
 * (为 null 时子类自己设监听)。子类在 super.initViewsAndEvents() 之后使用 mAdapter 和 recyclerViewUtils。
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

    /** 第一页换掉列表, 之后的页接在后面 */
    @SuppressWarnings("unchecked")
    protected void showPage(BaseQuickAdapter adapter, int pageNum, List rows) {
        if (pageNum == 1) {
            adapter.setList(rows);
        } else {
            adapter.addData(rows);
        }
    }

    /** 一页请求结束: 收起刷新和加载, 按有无数据显示列表或空页 */
    protected void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        recyclerViewUtils.show();
    }
}
