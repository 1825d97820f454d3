/*
 * Shows earnings records as a paged list that can be refreshed and extended, loading each page
 * from the earningsRecord endpoint. The shared pageNum links pull-to-refresh, load-more and the
 * async callbacks. Each request saves its own page number, so a reply that a newer load has
 * overtaken is dropped. A load-more that fails rolls pageNum back, so the same page is asked for
 * again. A date range that arrives over the event bus is stored, shown and applied by a refresh;
 * tapping the clear icon removes it and refreshes again.
 */
package com.telraren.quanwaixingqiu.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseRecyclerViewFragment;
import com.telraren.quanwaixingqiu.ui.mine.adapter.WalletRecordAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.ProfitRecordModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.RangeDataEvenBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.WalletRecordBean;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfitRecordFragment extends BaseRecyclerViewFragment {

    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays -1 until initViewsAndEvents reads the "index" argument; the value 0 sends no type
     * filter.
     */
    private int type = -1;


    @Override
    protected void initAdapter() {
        mAdapter = new WalletRecordAdapter();
    }

    @Override
    protected SuperRecyclerViewUtils.CallBack initCallBack() {
        return null;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_profit_record;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        super.initViewsAndEvents(view, savedInstanceState);

        // Needs an arguments bundle, or this line throws; if the bundle has no "index" key, getInt
        // returns 0, which means all records.
        type = getArguments().getInt("index");
        // The range row stays hidden until rangeData receives a date range.
        rl_data.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so its reply replaces the list instead of adding
                // to it.
                pageNum = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout){
                // The page is advanced before the request; the callbacks undo this on failure, so
                // page 3 going to 4 and failing returns to 3.
                pageNum++;
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    /**
     * Set only by rangeData and emptied by onViewClicked; while either is empty, no date filter is
     * sent.
     */
    private String left_date,right_date;
    private void loadData(){

        // Compared with pageNum in the callbacks: if load-more requests page 2 and a refresh
        // resets pageNum to 1 before the reply, 2 != 1 and those rows are dropped.
        final int requestPage = pageNum;
        Map<String,Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        // type 0 requests all records, so no filter is sent
        if (type!=0)
        params.put("type",type);


        // Both dates must be present; a half-filled range sends neither.
        if (!StringUtils.isEmpty(left_date) && !StringUtils.isEmpty(right_date)){
            params.put("startTime",left_date);
            params.put("endTime",right_date);
        }
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/earningsRecord"))
                .addParams(params)
                .build()
                .getAsync(new ICallback<MyBaseResponse<ProfitRecordModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ProfitRecordModel> result) {
                        if (result.isSucc()){
                            List<WalletRecordBean> rows = result.data.getRows();
                            if (requestPage != pageNum){
                                // A newer load has started since this request; its rows are stale.
                            } else if (requestPage==1){
                                mAdapter.setList(rows);
                            } else {
                                mAdapter.addData(rows);
                            }
                        } else if (requestPage > 1 && requestPage == pageNum) {
                            pageNum--;
                        }
                        // Both indicators are stopped whichever gesture started the load, so
                        // neither keeps spinning.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                        recyclerViewUtils.show();
                    }
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (requestPage > 1 && requestPage == pageNum) {
                            pageNum--;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        recyclerViewUtils.show();
                    }
                });
    }


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_data_clear)
    ImageView iv_data_clear;
    @BindView(R.id.rl_data)
    RelativeLayout rl_data;
    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rangeData(RangeDataEvenBean bean){
        rl_data.setVisibility(View.VISIBLE);
        tvTime.setText(bean.getLeft_date() + " \u81f3 "+bean.getRight_date());

        left_date = bean.getLeft_date();
        right_date = bean.getRight_date();

        // autoRefresh calls the onRefresh listener, which resets to page 1 and reloads with the
        // new dates.
        refreshLayout.autoRefresh();
    }
    @OnClick(R.id.iv_data_clear)
    public void onViewClicked() {
        rl_data.setVisibility(View.GONE);

        // Empty strings fail the isEmpty check in loadData, so startTime and endTime are left out.
        left_date = "";
        right_date = "";

        refreshLayout.autoRefresh();
    }
}
