/*
 * Paged list of users who can receive coins, driven by the refresh and load-more callbacks that
 * BaseRecyclerViewActivity calls. Each callback adjusts pageNum and then calls loadData, which
 * requests that page and passes the rows to showPage. A failed request on a later page rolls
 * pageNum back, so the next load-more asks for the same page again. Row child clicks branch on the
 * tapped view's id, and the gift popup's entered amount goes to goldGift together with that row.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.lxj.xpopup.XPopup;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseRecyclerViewActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.pop.GiveAwayCoinsPopu;
import com.telraren.quanwaixingqiu.ui.mine.adapter.GiveAwayCoinsAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.GiveAwayCoinsModel;

/**
 * Coin gifts (review admins): paged list of users. The avatar opens the homepage; "赠送" gives the
 * coins entered on a number pad
 */
public class GiveAwayCoinsActivity extends BaseRecyclerViewActivity {

    /**
     * One-based page index shared by both callbacks and loadData; it is moved before each request
     * and undone when that request fails.
     */
    private int pageNum = 1;
    private final int pageSize = 10;

    @Override
    protected String getActionBarTitle() {
        return "赠送金币";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_give_away_coins;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initAdapter() {
        mAdapter = new GiveAwayCoinsAdapter();
    }

    @Override
    protected SuperRecyclerViewUtils.CallBack initCallBack() {
        return new SuperRecyclerViewUtils.CallBack() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request: with pages 1 and 2 shown, load-more asks for
                // page 3, and a failure sets pageNum back to 2.
                pageNum++;
                loadData();
            }
        };
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GiveAwayCoinsModel.RowsBean row = (GiveAwayCoinsModel.RowsBean) mAdapter.getItem(position);
            if (view.getId() == R.id.civ_image) {
                Goto.goOthersHomepageActivity(mActivity, row.getId());
            } else if (view.getId() == R.id.tv_give) {
                GiveAwayCoinsPopu popu = new GiveAwayCoinsPopu(mActivity);
                // The lambda captures this row, so the amount is sent for the user whose button
                // was tapped.
                popu.setOnFillInTheInvitationCode(code -> goldGift(row, code));
                new XPopup.Builder(mActivity).asCustom(popu).show();
            }
        });
        // First load at start; pageNum is still 1.
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    private void loadData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_GOLD_GIFT_LIST))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .build()
                .getAsync(new ICallback<GiveAwayCoinsModel>() {
                    @Override
                    public void onSuccess(GiveAwayCoinsModel result) {
                        // Drops responses that arrive while the screen is finishing.
                        if (isFinishing()) return;
                        // Only code 1 with non-null rows counts as success. Anything else is a
                        // failure, and page 1 is never decremented, so pageNum stays at least 1.
                        if (result.getCode() == 1 && result.getRows() != null) {
                            showPage(mAdapter, pageNum, result.getRows());
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                        // Runs on every outcome, so the refresh or load-more indicator always
                        // stops.
                        finishLoad();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (isFinishing()) return;
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        finishLoad();
                    }
                });
    }


    private void goldGift(GiveAwayCoinsModel.RowsBean row, String goldNum) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_GOLD_GIFT))
                .addParam("userId", row.getId())
                .addParam("goldNum", goldNum)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (result.isSucc()) {
                            // Name and amount are joined without separators: nickname "A" and
                            // amount "50" give "已赠送A50金币".
                            toast("已赠送" + row.getNickname() + goldNum + "金币");
                        } else {
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                    }
                });
    }
}
