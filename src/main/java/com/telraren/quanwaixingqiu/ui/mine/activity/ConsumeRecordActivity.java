/*
 * Lists the user's consumption or recharge records in a paged, pull-to-refresh list, with an
 * optional date-range filter. The intent's type picks the mode once, and every fetch branches on
 * it. Refresh resets pageNum to 1 and load-more increments it. Picking or clearing a date range
 * stores the range and triggers a refresh. Each response either replaces the adapter data (page 1)
 * or appends to it. A failed page is rolled back, so the next load-more asks for the same page
 * again.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseRecyclerViewActivity;
import com.telraren.quanwaixingqiu.pop.RangeDataPopu;
import com.telraren.quanwaixingqiu.ui.mine.adapter.WalletRecordAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.ProfitRecordModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.WalletRecordBean;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费记录、充值记录
 */
public class ConsumeRecordActivity extends BaseRecyclerViewActivity {


    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rl_img)
    ImageView rlImg;
    @BindView(R.id.rl_data)
    RelativeLayout rl_data;
    @BindView(R.id.iv_data_clear)
    ImageView iv_data_clear;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Any value other than 2 is treated as consumption. Both the title and the endpoint choice use
     * that rule.
     */
    private int mType = 1;//1是消费记录，2是充值记录
    /**
     * Both dates must be non-empty before the request carries a time filter. An empty string means
     * no filter.
     */
    private String left_date;
    private String right_date;
    /**
     * The current page, starting at 1. Callbacks read the value that is live at response time,
     * which decides between replace and append.
     */
    private int pageNum = 1;
    /**
     * Fixed page size. For example, pageNum 3 asks for the rows after the first 20.
     */
    private int pageSize = 10;


    @Override
    protected void initAdapter() {
        mAdapter = new WalletRecordAdapter();
    }

    /**
     * Same mapping as the centerTitle choice: type 2 gives the recharge title, and anything else
     * gives the consumption title.
     */
    @Override
    protected String getActionBarTitle() {
        if (mType == 2) {
            return "充值记录";
        } else return "消费记录";
    }

    @Override
    protected SuperRecyclerViewUtils.CallBack initCallBack() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_consume_record;
    }

    /**
     * 处理Intent数据
     */
    @Override
    protected void getIntentData(Intent intent) {
        // Defaults to 1 (consumption) when the intent has no "type" extra.
        mType = intent.getIntExtra("type", 1);
    }

    /**
     * 在此处添加view监听
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        if (mType == 2) {
            centerTitle.setText("充值记录");
        } else {
            centerTitle.setText("消费记录");
        }

        rlImg.setImageResource(R.mipmap.ic_calendar_theme);
        rlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A refresh always restarts from page 1, so the response replaces the list instead of
        // appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                if (mType == 2) {
                    rechargeRecord();
                } else {
                    expensesRecord();
                }

            }
        });
        // Advances the page before the request. The callbacks undo this if the page cannot be
        // loaded.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                if (mType == 2) {
                    rechargeRecord();
                } else {
                    expensesRecord();
                }
            }
        });
        if (mType == 2) {
            rechargeRecord();
        } else {
            expensesRecord();
        }
        // Hides the selected-range bar until a range is chosen in the popup.
        rl_data.setVisibility(View.GONE);
        //布局加载完毕后自动刷新一次
        refreshLayout.autoRefresh();
    }


    @OnClick({R.id.rl_back, R.id.iv_data_clear, R.id.rl_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Clearing both dates removes startTime and endTime from the next request. The refresh
            // then reloads from page 1 without a filter.
            case R.id.iv_data_clear:
                rl_data.setVisibility(View.GONE);
                left_date = "";
                right_date = "";
                refreshLayout.autoRefresh();
                break;
            case R.id.rl_img:
                // The popup returns a start and an end string. Both are stored as the filter,
                // shown as "start 至 end", and trigger a refresh.
                RangeDataPopu popu = new RangeDataPopu(mActivity);
                popu.setListener((s1, s2) -> {
                    left_date = s1;
                    right_date = s2;
                    rl_data.setVisibility(View.VISIBLE);
                    tvTime.setText(s1 + " 至 " + s2);
                    refreshLayout.autoRefresh();
                });
                new XPopup.Builder(mActivity)
                        .asCustom(popu)
                        .show();
                break;
            default:
                break;
        }
    }


    @Override
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    /**
     * 充值记录
     */
    public void rechargeRecord() {
        // Builds the query from the current page fields plus an optional time range.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // A range is sent only when both ends are set. A single date on its own is ignored.
        if (!StringUtils.isEmpty(left_date) && !StringUtils.isEmpty(right_date)) {
            params.put("startTime", left_date);
            params.put("endTime", right_date);
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/rechargeRecord"))
                .addParams(params)
                .build()
                .getAsync(new ICallback<MyBaseResponse<ProfitRecordModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ProfitRecordModel> result) {
                        if (result.isSucc()) {
                            List<WalletRecordBean> data = result.data.getRows();
                            // Page 1 replaces the adapter's data. Later pages are appended, so
                            // rows accumulate in page order.
                            if (pageNum == 1) {
                                mAdapter.setNewInstance(data);
                            } else {
                                mAdapter.addData(data);
                            }
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                        // Both indicators are finished because either a refresh or a load-more may
                        // have started this request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        recyclerViewUtils.show();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        recyclerViewUtils.show();
                    }
                });
    }

    /**
     * 消费记录
     */
    public void expensesRecord() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The earnings endpoint is always asked with type 2 in this mode.
        params.put("type", 2);
        if (!StringUtils.isEmpty(left_date) && !StringUtils.isEmpty(right_date)) {
            params.put("startTime", left_date);
            params.put("endTime", right_date);
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/earningsRecord"))
                .addParams(params)
                .build()
                .getAsync(new ICallback<MyBaseResponse<ProfitRecordModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ProfitRecordModel> result) {
                        // Same replace-or-append rule as rechargeRecord.
                        if (result.isSucc()) {
                            List<WalletRecordBean> data = result.data.getRows();
                            if (pageNum == 1) {
                                mAdapter.setNewInstance(data);
                            } else {
                                mAdapter.addData(data);
                            }
                            recyclerViewUtils.show();
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // On a network or request failure, the page number is rolled back just as
                        // for a server-reported failure.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        recyclerViewUtils.show();
                    }
                });
    }


    /**
     * Item taps have no effect on this screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    /**
     * With an empty id list, the binding attaches this handler to the root view it binds against.
     */
    @OnClick()
    public void onViewClicked() {
    }

}
