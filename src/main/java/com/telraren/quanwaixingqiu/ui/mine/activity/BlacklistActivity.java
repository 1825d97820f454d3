/*
 * Shows a paged list of blocked users and lets the user unblock one. The refresh and load-more
 * callbacks set pageNum and call loadData, which hands each page to showPage and rolls the page
 * number back on failure. A tap on a row's child view asks for confirmation. removeBlack then
 * updates the server and, only after it succeeds, removes the row locally and unblocks the same id
 * in the IM SDK.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.utils.SuperRecyclerViewUtils;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseRecyclerViewActivity;
import com.telraren.quanwaixingqiu.ui.mine.adapter.BlacklistAdater;
import com.telraren.quanwaixingqiu.ui.mine.bean.BlacklistBean;

import java.util.Collections;
import java.util.List;

/**
 * Blacklist: paged list of blocked people. "移出黑名单" updates the server first, then removes the
 * person from the IM blacklist
 */
public class BlacklistActivity extends BaseRecyclerViewActivity {

    /**
     * Page to request, starting at 1; loadData lowers it again after a failed load-more, so a
     * failure does not skip a page.
     */
    private int pageNum = 1;
    private final int pageSize = 10;

    @Override
    protected String getActionBarTitle() {
        return "黑名单";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initAdapter() {
        mAdapter = new BlacklistAdater();
    }

    @Override
    protected SuperRecyclerViewUtils.CallBack initCallBack() {
        return new SuperRecyclerViewUtils.CallBack() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page.
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; loadData lowers it again if the page cannot be
                // loaded.
                pageNum++;
                loadData();
            }
        };
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Only a row's child views react; onItemClick is empty, so tapping the body of a row does
        // nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BlacklistBean.Rows row = (BlacklistBean.Rows) mAdapter.getItem(position);
            showTwoDialog("", "确定将" + row.getNickname() + "移出黑名单？", "取消", "确定", new QuickActivity.IDialogListener() {
                @Override
                public void leftClick() {
                }

                @Override
                public void rightClick() {
                    removeBlack(row);
                }
            });
        });
        // Fetches the first page as soon as the views are ready.
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    private void loadData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_BLACKEN_LIST))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .build()
                .postAsync(new ICallback<MyBaseResponse<BlacklistBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<BlacklistBean> result) {
                        // Skips all UI work once the screen is finishing.
                        if (isFinishing()) return;
                        if (result.isSucc() && result.data != null && result.data.getRows() != null) {
                            showPage(mAdapter, pageNum, result.data.getRows());
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                        // Called on every outcome while the screen is still open, so the refresh
                        // or load-more indicator stops.
                        finishLoad();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (isFinishing()) return;
                        if (pageNum > 1) pageNum--;
                        finishLoad();
                    }
                });
    }


    private void removeBlack(BlacklistBean.Rows row) {
        // The row's id is sent as followUserId and is later used again as the IM user id.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_REMOVE_BLACK))
                .addParam("followUserId", row.getId())
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (isFinishing()) return;
                        if (!result.isSucc()) {
                            toast(result.msg);
                            return;
                        }
                        toast("已移出黑名单");
                        // The row is removed locally only after the server agrees, so a failed
                        // request leaves it visible.
                        mAdapter.remove(row);
                        recyclerViewUtils.show();
                        // The list does not wait for the IM unblock. Its success is ignored and
                        // its error only shows a toast, so the row stays removed even if the IM
                        // call fails.
                        V2TIMManager.getFriendshipManager().deleteFromBlackList(Collections.singletonList(row.getId()),
                                new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                                    @Override
                                    public void onSuccess(List<V2TIMFriendOperationResult> results) {
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        if (!isFinishing()) toast(desc);
                                    }
                                });
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (isFinishing()) return;
                        toast(msg);
                    }
                });
    }
}
