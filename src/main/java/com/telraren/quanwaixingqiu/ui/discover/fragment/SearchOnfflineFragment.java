/*
 * Shows offline circles whose name matches a search key, loading them page by page by POST from
 * getOfflineCircleList into a CircleSearchAdapter inside a SmartRefreshLayout. The key comes first
 * from the fragment arguments and is replaced by each SerachEvenBean event, which starts a
 * refresh. pageNum is the shared state: pull-to-refresh sets it to 1, load-more raises it before
 * the request, and a failed request lowers it again. Page 1 replaces the list while later pages
 * append. A tap on tv_enter_chat, riv_img or rl_root_view opens that circle's offline details
 * page.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.base.utils.ProgressUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.model.SerachEvenBean;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CircleSearchAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchOnfflineFragment extends BaseFragment {


    /**
     * Set by SearchOnfflineFragment_ViewBinding from the inflated layout and cleared to null on
     * unbind.
     */
    @BindView(R.id.rlv_view)
    RecyclerView rlvView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Page number sent with the next request, starting at 1; the failure path only decrements
     * above 1, so it never drops below 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private CircleSearchAdapter offlinekAdapter;


    /**
     * Search text sent as circleName; null when the arguments carry no "key".
     */
    private String key;

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain views with ids rlv_view and refresh, or the view binding fails.
        return R.layout.fragment_search_circle_online;
    }

    @Override
    protected void initViewsAndEvents(final View rootView, Bundle savedInstanceState) {

        // Read once here; later searches arrive through searchEven instead.
        key = getArguments().getString("key");

        rlvView.setLayoutManager(new LinearLayoutManager(mActivity));
        offlinekAdapter = new CircleSearchAdapter();
        rlvView.setAdapter(offlinekAdapter);

        // Fires for child views the adapter registers for child clicks, not for a plain item tap.
        offlinekAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CircleOfflinekBean.RowsBean rowsBean = offlinekAdapter.getData().get(position);

                // All three ids lead to the same details page, keyed by the row's circle id.
                switch (view.getId()){
                    case R.id.tv_enter_chat:
                    case R.id.riv_img:
                    case R.id.rl_root_view:
                        Goto.goOfflineCircleDetailsActivity(mActivity, rowsBean.getId());
                        break;
                }

            }
        });


        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before loading; onFail lowers it again, so if page 2 is loaded and the
                // load of page 3 fails, pageNum returns to 2 and the next load-more asks for 3
                // again.
                pageNum++;
                loadData();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so onSuccess replaces the list instead of appending.
                pageNum = 1;
                loadData();
            }
        });

        loadData();
    }


    private void joinCircle(CircleOfflinekBean.RowsBean rowsBean){
        ProgressUtils.showDialog(getActivity(), "");

        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/joinCircle"))
                .addParam("circleId", rowsBean.getId())
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {

                        if (response.isSucc()){
                            toast("进入圈子");

                            Bundle bundle = new Bundle();
                            bundle.putInt("chatType", 2);
                            bundle.putString("chatId", rowsBean.getId());
                            bundle.putString("chatName", rowsBean.getCircleName());

                            openActivity(TUIGroupChatActivity.class, bundle);
                        }else {
                            toast(response.msg);
                        }

                        ProgressUtils.dissDialog();
                    }

                    @Override
                    public void onFail(int what, String message) {
                        ProgressUtils.dissDialog();
                    }
                });
    }


    private void loadData() {

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("circleName", key);


        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/getOfflineCircleList"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<MyBaseResponse<CircleOfflinekBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleOfflinekBean> response) {

                        // A response counts only when it succeeds and carries data.
                        if (response.isSucc() && response.data != null) {

                            if (pageNum == 1) {
                                // Page 1 replaces the rows, and the empty view is set so a first
                                // page with no rows shows view_empty_view.
                                offlinekAdapter.setNewInstance(response.data.getRows());
                                offlinekAdapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                offlinekAdapter.addData(response.data.getRows());
                            }

                        } else {
                            // Any unsuccessful or data-less response, on any page, clears the list
                            // to show the empty view; pageNum is left as it was.
                            offlinekAdapter.setNewInstance(new ArrayList<CircleOfflinekBean.RowsBean>());
                            offlinekAdapter.setEmptyView(R.layout.view_empty_view);
                        }

                        // One callback serves both refresh and load-more, so both indicators are
                        // stopped; skipped when the host activity is gone or finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(int what, String message) {
                        // Undo the load-more increment so the failed page is requested again next
                        // time; page 1 stays at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }
                    }
                });
    }



    @Override
    protected boolean isUseEventBus() {
        // Opts this fragment in to EventBus, which the @Subscribe method below relies on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchEven(SerachEvenBean bean) {
        // autoRefresh runs the refresh listener, which resets pageNum to 1 and reloads with the
        // new key; delivered on the main thread since it touches views.
        key = bean.getKey();
        refresh.autoRefresh();
    }
}
