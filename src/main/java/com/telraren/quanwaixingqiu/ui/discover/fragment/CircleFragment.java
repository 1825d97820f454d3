/*
 * initViewsAndEvents sets up both tabs at once: it mounts CircleOnlineFragment as a child and
 * wires the theme row, offline list, sort popup and refresh layout, but sends no request itself.
 * selectTab swaps visibility and tab styling; the first switch to the offline tab, guarded by
 * offlineLoaded, triggers loadThemes and loadOffline. Every loadOffline call shares pageNum,
 * pageSize and sort, so callers set pageNum first: 1 to replace the list, incremented to append.
 * Successful replies are ignored once the fragment is detached.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CircleOfflinekAdapter;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CircleOfflinekClissifyAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekClissifyBean;

/**
 * The "圈子" part of the discover page: online circles by category (CircleOnlineFragment) and offline
 * activities (a row of themes plus a sortable activity list). The top search box opens circle
 * search; the offline page loads only when first opened.
 */
public class CircleFragment extends BaseFragment {

    private TextView tvOnlineTab, tvOfflineTab, tvSort;
    private View flOnline, llOffline;
    private SmartRefreshLayout refreshOffline;
    private CircleOfflinekClissifyAdapter themeAdapter;
    private CircleOfflinekAdapter offlineAdapter;
    /**
     * pageSize stays 20; pageNum is the next page to request, reset to 1 by refresh and by sort
     * changes.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Sort code from ListDialog: 1 default, 2 newest posted, 3 earliest start
     */
    private int sort = 1;
    /**
     * Set on the first switch to the offline tab, so later switches keep the loaded list instead
     * of reloading it.
     */
    private boolean offlineLoaded;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_circle;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        tvOnlineTab = view.findViewById(R.id.tv_online_tab);
        tvOfflineTab = view.findViewById(R.id.tv_offline_tab);
        tvSort = view.findViewById(R.id.tv_sort);
        flOnline = view.findViewById(R.id.fl_online_circle);
        llOffline = view.findViewById(R.id.ll_offline_circle);
        refreshOffline = view.findViewById(R.id.refresh_offline);

        // The online tab's content lives in a child fragment inside fl_online_circle, so it loads
        // on its own, apart from the offline requests here.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_online_circle, new CircleOnlineFragment()).commit();

        view.findViewById(R.id.tv_circle_search).setOnClickListener(v -> Goto.goCircleSearchActivity(mActivity));
        view.findViewById(R.id.tv_all_theme).setOnClickListener(v -> Goto.goCircleThemeActivity(mActivity));
        tvOnlineTab.setOnClickListener(v -> selectTab(false));
        tvOfflineTab.setOnClickListener(v -> selectTab(true));

        RecyclerView rvTheme = view.findViewById(R.id.rv_theme);
        rvTheme.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        themeAdapter = new CircleOfflinekClissifyAdapter();
        rvTheme.setAdapter(themeAdapter);
        // A theme tap passes the whole theme row object, not just its id.
        themeAdapter.setOnItemClickListener((adapter, v, position) ->
                Goto.goFilterResultsActivity(mActivity, themeAdapter.getData().get(position)));

        RecyclerView rvOffline = view.findViewById(R.id.rv_offline);
        rvOffline.setLayoutManager(new LinearLayoutManager(mActivity));
        offlineAdapter = new CircleOfflinekAdapter();
        rvOffline.setAdapter(offlineAdapter);
        // Details open from a click on an item child view, not the whole row, and use that row's
        // id.
        offlineAdapter.setOnItemChildClickListener((adapter, v, position) ->
                Goto.goOfflineCircleDetailsActivity(mActivity, offlineAdapter.getData().get(position).getId()));

        // The popup gets the current sort so it can mark it. Picking an entry stores its code,
        // shows its label with a ▾ marker and reloads from page 1. Example: picking code 3 sends
        // sort=3 with pageNum=1 and replaces the list.
        tvSort.setOnClickListener(v -> new XPopup.Builder(mActivity)
                .asCustom(new ListDialog(mActivity, sort, (type, res) -> {
                    sort = res;
                    tvSort.setText(type + " ▾");
                    pageNum = 1;
                    loadOffline();
                })).show());

        // Pull-to-refresh reloads both the theme row and page 1 of the list. Themes are not paged,
        // so load-more only touches the list.
        refreshOffline.setOnRefreshListener(layout -> {
            pageNum = 1;
            loadThemes();
            loadOffline();
        });
        refreshOffline.setOnLoadMoreListener(layout -> {
            // Advanced before the request and stepped back by onFail, so a failed load-more asks
            // for the same page next time. Example: on page 2, load-more asks for 3; if that
            // fails, pageNum returns to 2.
            pageNum++;
            loadOffline();
        });
    }

    private void selectTab(boolean offline) {
        styleTab(tvOnlineTab, !offline);
        styleTab(tvOfflineTab, offline);
        flOnline.setVisibility(offline ? View.GONE : View.VISIBLE);
        llOffline.setVisibility(offline ? View.VISIBLE : View.GONE);
        if (offline && !offlineLoaded) {
            offlineLoaded = true;
            loadThemes();
            loadOffline();
        }
    }

    private void styleTab(TextView tab, boolean selected) {
        // Selected tab is dark and bold; the other is grey and normal weight.
        tab.setTextColor(Color.parseColor(selected ? "#272B3F" : "#B0B2BF"));
        tab.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    private void loadThemes() {
        // Fetches only the first 20 themes with no paging; a failure leaves the current row
        // unchanged.
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circleTheme/getCircleThemeList"))
                .addParam("pageNum", 1)
                .addParam("pageSize", 20)
                .build()
                .postAsync(new ICallback<MyBaseResponse<CircleOfflinekClissifyBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleOfflinekClissifyBean> response) {
                        // isAdded guards against touching the adapter after the fragment has been
                        // detached.
                        if (response.isSucc() && response.data != null && isAdded()) {
                            themeAdapter.setList(response.data.getRows());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }

    private void loadOffline() {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/getOfflineCircleList"))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .addParam("sort", sort)
                .build()
                .postAsync(new ICallback<MyBaseResponse<CircleOfflinekBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleOfflinekBean> response) {
                        if (!isAdded()) {
                            return;
                        }
                        // A rejected reply or one with null rows leaves the list unchanged but
                        // still reaches finshRefresh below.
                        if (response.isSucc() && response.data != null && response.data.getRows() != null) {
                            // pageNum decides replace or append: page 1 replaces the data and sets
                            // the empty view, and later pages are appended.
                            if (pageNum == 1) {
                                offlineAdapter.setNewInstance(response.data.getRows());
                                offlineAdapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                offlineAdapter.addData(response.data.getRows());
                            }
                        }
                        finshRefresh(refreshOffline);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Never drops below 1, so a failed first-page load keeps pageNum at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        finshRefresh(refreshOffline);
                    }
                });
    }
}
