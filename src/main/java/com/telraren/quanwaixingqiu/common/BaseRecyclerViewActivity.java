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
}
