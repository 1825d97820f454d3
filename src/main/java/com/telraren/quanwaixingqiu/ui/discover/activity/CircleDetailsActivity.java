/*
 * Shows a paged list of circles for one category in a RecyclerView inside a pull-to-refresh
 * layout, using the category name and id passed as Intent extras. initViewsAndEvents wires the
 * adapter, the refresh, load-more and row-click listeners, then requests the first page. Every
 * later request goes through loadData, which reads the shared pageNum field to decide whether the
 * response replaces the list (page 1) or is appended to it. Pull-to-refresh resets pageNum to 1
 * and load-more increments it before the request, and the response handlers step it back when a
 * later page fails, so the next load-more asks for that page again.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CircleDetailsAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleDetailsBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleMoreModel;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分类展示圈子列表的界面
 */
public class CircleDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.rlv_popular_circles)
    RecyclerView rlvPopularCircles;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private List<CircleDetailsBean> detailsBeans = new ArrayList<>();
    /**
     * Holds the rows on screen; the row-click listener reads getData() by position, so rows and
     * positions come from this adapter alone.
     */
    private CircleDetailsAdapter detailsAdapter;

    /**
     * Category id from the "id" extra, sent as circleCategoryId on every page request; it is read
     * in initViewsAndEvents because getIntentData is left empty.
     */
    private String id;
    /**
     * One-based page counter shared by the listeners and loadData's callbacks. Example: a refresh
     * sets 1, two load-mores raise it to 3, and if page 3 fails it drops back to 2, so the next
     * load-more requests 3 again.
     */
    private int pageNum = 1;

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the annotated views up in this activity's window, so it follows
        // super.onCreate here.
        ButterKnife.bind(this);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_circle_details;
    }

    @Override
    protected void initViewsAndEvents() {
        String title = getIntent().getStringExtra("categoryName");
        id = getIntent().getStringExtra("id");
        tvTitle.setText(title);
        rlvPopularCircles.setLayoutManager(new LinearLayoutManager(mActivity));
        detailsAdapter = new CircleDetailsAdapter();
        rlvPopularCircles.setAdapter(detailsAdapter);

        // Resetting to page 1 makes loadData replace the list instead of appending to it.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData();
            }
        });

        // The page is advanced before the request; loadData's callbacks undo the step if that page
        // fails.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum += 1;
                loadData();
            }
        });
        // Tapping the avatar opens the circle's profile; tapping the row itself or the enter-chat
        // button opens JoinCircleLoadingActivity with that circle's id and name.
        detailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // This local id is the tapped circle's id and shadows the category-id field.
                String id = detailsAdapter.getData().get(position).getId();
                String circleName = detailsAdapter.getData().get(position).getCircleName();
                switch (view.getId()) {
                    case R.id.riv_img:
                        Goto.goCircleProfileActivity(ReflectionUtils.getActivity(), id);
                        break;
                    case R.id.rl_root_view:
                    case R.id.tv_enter_chat:
                        Intent intent = new Intent(ReflectionUtils.getActivity(), JoinCircleLoadingActivity.class);
                        intent.putExtra("circleId",id);
                        intent.putExtra("circleName", circleName);

                        ReflectionUtils.getActivity().startActivity(intent);
                        break;
                }
            }
        });


        // First load runs with pageNum still at its initial 1, so the response fills an empty
        // list.
        loadData();
    }

    /**
     * Requests one page of 20 circles for the category; the result is applied according to the
     * current pageNum.
     */
    private void loadData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/getOnLineCircleListByCategoryId"))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 20)
                .addParam("circleCategoryId", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse<CircleMoreModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleMoreModel> data) {
                        // Page 1 replaces the list and attaches the empty-view layout, so an empty
                        // first page shows the placeholder; later pages are appended after the
                        // rows already shown.
                        if (data.isSucc() && data.data != null) {
                            if (pageNum == 1) {
                                detailsAdapter.setNewInstance(data.data.getRows());//设置新的一组数据
                                detailsAdapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                detailsAdapter.addData(data.data.getRows());//添加新的数据
                            }
                        } else {
                            // On a server-side failure, page 1 clears the list to show the
                            // placeholder, while a later page only steps pageNum back.
                            if (pageNum == 1) {
                                detailsAdapter.setNewInstance(new ArrayList<>());//设置新的一组数据
                                detailsAdapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                pageNum -= 1;
                            }
                        }
                        // The same callback serves both refresh and load-more, so both indicators
                        // are stopped, but only while the activity is not finishing.
                        if (!isFinishing()) {
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // A network failure stops the indicators, steps a later page back so it is
                        // requested again, and leaves the list as it was.
                        if (pageNum > 1) {
                            pageNum -= 1;
                        }
                        if (!isFinishing()) {
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }
                    }
                });
    }


    /**
     * Back closes the screen; search opens the circle search screen.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Goto.goCircleSearchActivity(mActivity);
                break;
        }
    }
}
