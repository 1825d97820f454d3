/*
 * Runs a sign-in panel and a paged friends-progress list on one refreshable screen. loadData fires
 * both requests. loadSigin fills the day count, the reward text and a 7-column status grid, and
 * records in isSign whether any status entry equals 1. load fetches page pageNo of rows, replaces
 * or appends them, and shows the sum of every loaded gold value. Pull-to-refresh reruns both
 * requests from page 1, but load-more calls only load. Tapping the sign-in label calls sign, which
 * needs dataModel from an earlier loadSigin, posts a day index and then reloads the sign data.
 */
package com.telraren.quanwaixingqiu.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.pop.FriendsProgressPopu;
import com.telraren.quanwaixingqiu.ui.mine.activity.WalletActivity;
import com.telraren.quanwaixingqiu.ui.mine.adapter.EarnGoldAdapter;
import com.telraren.quanwaixingqiu.ui.mine.adapter.SignInAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.PlatforBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.SignDataModel;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PlatformGiftFragmnet extends BaseFragment {

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_active_value)
    TextView tvActiveValue;
    @BindView(R.id.recyclerView_sign_in)
    RecyclerView recyclerViewSignIn;
    @BindView(R.id.tv_sign_in_now)
    TextView tvSignInNow;
    @BindView(R.id.tv_earn_gold)
    TextView tvEarnGold;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout smartRefreshLayout;


    private EarnGoldAdapter adapter;
    private SignInAdapter signAdapter;
    /**
     * Last successful sign-data response; it stays null until loadSigin succeeds, and while it is
     * null sign fetches the data instead of posting.
     */
    private SignDataModel dataModel;
    /**
     * Set true by loadSigin when any status entry equals 1, and reset to false only after a
     * successful sign-in post; sign sends nothing while it is false.
     */
    private boolean isSign;
    /**
     * Day number posted by sign: one past the highest position whose status is 1.
     */
    private int index;
    /**
     * 1-based page of the friends list; load-more increments it, and only load's onFail rolls it
     * back.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_platform_gift;
    }


    @Override
    protected void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        // Seven columns, so each row of the grid shows seven consecutive entries of the status
        // list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 7);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSignIn.setLayoutManager(linearLayoutManager);
        signAdapter = new SignInAdapter();
        recyclerViewSignIn.setAdapter(signAdapter);


        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        adapter = new EarnGoldAdapter();
        recyclerView.setAdapter(adapter);
        // Opens a popup for the tapped row's userId. this.adapter is needed because the lambda's
        // first parameter shadows the field, and the cast expects PlatforBean.RowsBean items.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            String userId = ((PlatforBean.RowsBean) this.adapter.getData().get(position)).getUserId();
            FriendsProgressPopu popu = new FriendsProgressPopu(getActivity(), userId);

            new XPopup.Builder(mActivity).asCustom(popu).show();
        });
        // The first load runs before the listeners are set, and it requests both the sign data and
        // page 1.
        loadData();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo += 1;
                // Load-more calls load directly, so paging does not fetch the sign data again.
                load();
            }
        });
    }

    /**
     * 签到信息
     */

    public void loadSigin() {
        ProRequest.get(getActivity()).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/signIn/getSignData"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<SignDataModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<SignDataModel> data) {
                        if (data.isSucc()) {
                            dataModel = data.data;
                            tvDay.setText("" + dataModel.getContinuousNum());
                            tvGold.setText(dataModel.getReward() + "金币");
                            List<Integer> integers = dataModel.getStatus();
                            // Any entry equal to 1 sets isSign, and this loop never sets it back
                            // to false, so a true value from an earlier response carries over.
                            for (int i = 0; i < integers.size(); i++) {
                                if (integers.get(i) == 1) {
                                    isSign = true;
                                }
                            }
                            // The label text changes only when no entry equals 1; otherwise it
                            // keeps its current text.
                            if (!isSign) {
                                tvSignInNow.setText("已签到");
                            }
                            // The grid gets the raw status list together with today's position,
                            // both taken from the same response.
                            signAdapter.setList(integers);
                            signAdapter.setToDayNum(data.data.getToDayNum());
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The two requests are independent, and their callbacks may complete in either order.
        loadSigin();
        load();
    }

    private void load() {
        ProRequest.get(getActivity()).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/inviteFriendsProgress"))

                .addParam("pageNum", pageNo)
                .addParam("pageSize", pageSize)
                .build().getAsync(new ICallback<MyBaseResponse<PlatforBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<PlatforBean> data) {
                if (data.isSucc()) {
                    if (pageNo == 1) {
                        adapter.setList(data.data.getRows());
                    } else {
                        adapter.addData(data.data.getRows());
                    }
                    // Sums getGold over every row now held by the adapter, not just this page:
                    // pages totalling 30 and 20 show 50 after a load-more.
                    int i = 0;
                    for (int i1 = 0; i1 < adapter.getData().size(); i1++) {
                        i = i + adapter.getData().get(i1).getGold();
                    }
                    tvEarnGold.setText(String.valueOf(i));
                }
                // Runs on both success branches; only onFail steps pageNo back.
                finshRefresh(smartRefreshLayout);
            }

            @Override
            public void onFail(int errorNo, String msg) {
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                finshRefresh(smartRefreshLayout);
            }
        });
    }

    /**
     * 点击签到信息
     */
    private void sign() {
        // With no sign data there is no status list to take a day from, so the tap only starts a
        // fetch, and another tap is needed to sign in.
        if (dataModel == null) {
            loadSigin();
            return;
        }
        // While isSign is false the tap only shows a toast and sends no request.
        if (!isSign) {
            toast("已签到");
            return;
        }
        //签到
        List<Integer> integers = dataModel.getStatus();
        // Keeps the last position with status 1: for [2,2,1,1,0,0,0] the loop ends with index 4.
        for (int i = 0; i < integers.size(); i++) {
            if (integers.get(i) == 1) {
                index = i + 1;
            }
        }
        ProRequest.get(getActivity()).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/signIn/signIn"))
                .addParam("day", index)
                .build().postAsync(new ICallback<MyBaseResponse<SignDataModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<SignDataModel> data) {
                        if (data.isSucc()) {
                            ToastUtil.show(getActivity(), "签到成功");
                            ((WalletActivity) (getActivity())).getUserInfo();
                            // Cleared before the reload, so sign stays blocked until loadSigin
                            // again finds a status of 1.
                            isSign = false;
                            loadSigin();
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    public void lazyInit(View root, @Nullable Bundle savedInstanceState) {
    }


    /**
     * Reached through the binding's debounced click listener on the sign-in label.
     */
    @OnClick(R.id.tv_sign_in_now)
    public void onViewClicked() {
        sign();
    }
}
