/*
 * Shows the users the signed-in user follows, with counts for mutual follows, followers and
 * follows. A server flag picks between a flat paged list and a grouped list. isCroup asks the
 * server for that flag and stores it in gainGroup. It then swaps the RecyclerView adapter, turns
 * load-more on or off and starts the first fetch for the chosen mode. Search, pull-to-refresh and
 * an EventBus string event all go through the same flag to loadData or loadClass. pageNum is
 * shared between loadData and its callbacks. The grouping button either opens group management or
 * opens a popup that creates a group and then runs isCroup again.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.pop.FollowTheMenuPopu;
import com.telraren.quanwaixingqiu.pop.GroupingPopu;
import com.telraren.quanwaixingqiu.ui.discover.activity.GroupManagementActivity;
import com.telraren.quanwaixingqiu.ui.discover.adapter.GroupManagementAdapter;
import com.telraren.quanwaixingqiu.ui.discover.adapter.MyFocusAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.FocusModel;
import com.telraren.quanwaixingqiu.ui.discover.bean.GainGroupBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.GroupBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.AttentionModel;
import com.example.framwork.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFocusFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_circle_friends_num)
    TextView tvCircleFriendsNum;
    @BindView(R.id.tv_follow_me_num)
    TextView tvFollowMeNum;
    @BindView(R.id.tv_my_focus_num)
    TextView tvMyFocusNum;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.ll_follow_me)
    LinearLayout llFollowMe;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_grouping)
    TextView tvGrouping;

    /**
     * One-based page index for loadData. It is reset to 1 before a fresh fetch and raised by
     * load-more. A failed later page steps it back, so the next load-more asks for the same page
     * again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private MyFocusAdapter focusAdapter;
    /**
     * Adapter for the grouped mode. It is built once and put into rlvList only when gainGroup is
     * true.
     */
    private GroupManagementAdapter groupManagementAdapter;
    /**
     * Stays false until the first successful isCroup response. It decides the adapter, the loader
     * and what the grouping button does.
     */
    private boolean gainGroup;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_focus;
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true has BaseFragment register this fragment with EventBus, so refresh(String)
        // receives posted strings.
        return true;
    }

    @Override
    public void lazyInit(View rootView, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View v, @Nullable Bundle savedInstanceState) {
        // focusAdapter is attached first, so the flat list and its empty view are on screen until
        // isCroup answers.
        rlvList.setLayoutManager(new LinearLayoutManager(mActivity));
        focusAdapter = new MyFocusAdapter();
        rlvList.setAdapter(focusAdapter);
        focusAdapter.setEmptyView(R.layout.view_empty_view);
        groupManagementAdapter = new GroupManagementAdapter(getActivity(),false);
        // The empty layout only exists after setEmptyView, so these lookups must come after that
        // call.
        ImageView imageView = focusAdapter.getEmptyLayout().findViewById(R.id.empty_img);
        TextView tv = focusAdapter.getEmptyLayout().findViewById(R.id.empty_reload_btn);
        imageView.setImageResource(R.mipmap.ic_focus_nodata);
        tv.setText("你的关注空空如也，快去寻找自己感兴趣的人吧~");
        // onStart also calls isCroup, so the flag is fetched here and again whenever the fragment
        // starts.
        isCroup();
        focusAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position is used as an index into focusAdapter's data, because this listener
                // is set only on focusAdapter.
                AttentionModel.RowsBean rowsBean = focusAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_arrow:
                        FollowTheMenuPopu popu = new FollowTheMenuPopu(mActivity,rowsBean.getUserId());
                        new XPopup.Builder(mActivity).asCustom(popu).show();
                        break;
                    case R.id.riv_header:
                        Goto.goOthersHomepageActivity(mActivity, rowsBean.getUserId());
                        break;
                    default:
                        break;
                }
            }
        });
        // Grouped-mode callbacks do the same as the flat list: the header opens the user's
        // homepage and the arrow opens the follow menu. delete has an empty body, so it does
        // nothing.
        groupManagementAdapter.setOnGroupManagementClassClickListener(new GroupManagementAdapter.OnGroupManagementClassClickListener() {
            @Override
            public void header(GroupBean.RowsBean.UserBean userBean) {
                Goto.goOthersHomepageActivity(mActivity, userBean.getUserId());
            }

            @Override
            public void arrow(GroupBean.RowsBean.UserBean userBean) {
                FollowTheMenuPopu popu = new FollowTheMenuPopu(mActivity,userBean.getUserId());
                new XPopup.Builder(mActivity).asCustom(popu).show();
            }

            @Override
            public void delete(GroupBean.RowsBean.UserBean userBean, String groupId) {

            }
        });
        //搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //校验空
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        // Empty or whitespace-only input shows the field's hint as a toast and
                        // uses up the action without sending a request.
                        toast(etSearch.getHint().toString());
                        return true;
                    }
                    //关闭键盘
                    hideSoftInput(etSearch);
                    //清零
                    pageNum = 1;
                    // loadClass reads the same etSearch text, so the search applies in both modes.
                    // The pageNum reset above only affects the flat list.
                    if(gainGroup){
                        loadClass();
                    }else {
                        loadData();
                    }
                    return true;
                }
                // Returning false for other IME actions leaves them to the default handling.
                return false;
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                pageNum = 1;
                // Pull-to-refresh also reloads the three counts, not just the list of the current
                // mode.
                loadNum();
                if(gainGroup){
                    loadClass();
                }else {
                    loadData();
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // isCroup turns load-more off when gainGroup is true, so this path only pages the
                // flat list.
                pageNum++;
                loadData();
            }
        });
    }

    /**
     * Posts to the gainGroup endpoint. A failure or a non-success response leaves gainGroup, the
     * adapter and the grouping label unchanged. The UI changes go through tvGrouping.post, so they
     * run on the main thread in that view's message queue.
     */
    private void isCroup() {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userFriend/gainGroup"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<GainGroupBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<GainGroupBean> iResponse) {
                        if(iResponse.isSucc()){
                            gainGroup = iResponse.data.isGainGroup();
                            if(gainGroup){
                                tvGrouping.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvGrouping.setText("设置分组");
                                        // Swapping the adapter replaces the whole list. The data
                                        // already in the other adapter is kept but hidden.
                                        rlvList.setAdapter(groupManagementAdapter);
                                        refresh.setEnableLoadMore(false);
                                        loadClass();
                                    }
                                });

                            }else {
                                tvGrouping.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvGrouping.setText("分组");
                                        rlvList.setAdapter(focusAdapter);
                                        refresh.setEnableLoadMore(true);
                                        // The flat list starts again from page 1. For example,
                                        // after three pages were loaded in an earlier session, the
                                        // first request asks for page 1 again.
                                        pageNum = 1;
                                        loadData();
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {

                    }
                });
    }

    /**
     * Fetches the grouped friend list in one request with no paging. It always sends keywords,
     * even when empty, unlike loadData. On success it replaces the adapter's rows. The refresh
     * indicator is finished in both the success and the failure path.
     */
    private  void loadClass(){
        String keywords = etSearch.getText().toString().trim();
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userFriend/friendList"))
                .addParam("keywords",keywords)
                .build()
                .postAsync(new ICallback<MyBaseResponse<GroupBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<GroupBean> iResponse) {
                        if (iResponse.isSucc()) {

                            groupManagementAdapter.setList(iResponse.data.getRows());
                        }
                        finshRefresh(refresh);
                    }
                    @Override
                    public void onFail(int errCode, String msg) {
                        finshRefresh(refresh);
                    }
                });
    }
    /**
     * Fetches one page of the users being followed and either replaces or extends focusAdapter.
     * The outcome of the request also adjusts pageNum.
     */
    private void loadData() {
        String keywords = etSearch.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        // Keywords are left out when empty, so the request carries no keyword filter.
        if (!StringUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", "1");//1-登录用户关注的人,2-关注登录用户的人,3-共同关注列表
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/userAttentionList"))
                .addParams(params)
                .build()
                .postAsync(new ICallback<MyBaseResponse<AttentionModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<AttentionModel> iResponse) {
                        if (iResponse.isSucc()) {
                            List<AttentionModel.RowsBean> rows = iResponse.data.getRows();
                            // Page 1 replaces the list and later pages append. For example, with
                            // pageSize 20, pageNum 2 adds the second 20 rows below the first.
                            if (pageNum == 1) {
                                focusAdapter.setList(rows);
                            } else {
                                focusAdapter.addData(rows);
                            }
                        } else if (pageNum > 1) {
                            pageNum--;
                        }
                        // The views are skipped once the host activity is gone or finishing, so
                        // the refresh layout is not touched afterwards.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Both finish calls run because this one callback serves both refresh and
                        // load-more.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // The same rollback as a non-success response, applied when the request
                        // itself fails.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start re-reads the counts and the group flag, so returning from
        // GroupManagementActivity shows the current state.
        loadNum();
        isCroup();
    }

    /**
     * Loads the three counts. On failure, or when data is null, the labels keep their previous
     * text.
     */
    private void loadNum() {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/userAttentionNum"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<FocusModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FocusModel> iResponse) {
                        if (iResponse.isSucc() && iResponse.data != null) {
                            // Each count is shown in parentheses, for example 5 becomes "(5)".
                            tvCircleFriendsNum.setText(String.format("(%d)", iResponse.data.getEachAttentionNum()));
                            tvFollowMeNum.setText(String.format("(%d)", iResponse.data.getAttentionMeNum()));
                            tvMyFocusNum.setText(String.format("(%d)", iResponse.data.getMyAttentionNum()));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    @OnClick({R.id.ll_circle, R.id.ll_follow_me, R.id.tv_grouping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_circle:
                // These type codes follow the list at loadData's type parameter: "3" is the shared
                // list and "2" is the users who follow the signed-in user.
                Goto.goIAmConcernedActivity(mActivity,"3");
                break;
            case R.id.ll_follow_me:
                Goto.goIAmConcernedActivity(mActivity,"2");
                break;
            case R.id.tv_grouping:
                //跳转到设置分组页面
                if(gainGroup){
                    // In grouped mode the button opens management. Otherwise it shows a popup for
                    // naming a new group.
                    openActivity(GroupManagementActivity.class);
                }else {
                    GroupingPopu popu = new GroupingPopu(getActivity());
                    new XPopup.Builder(mActivity).asCustom(popu).show();
                    // The listener is attached after show(). The name entered is passed to
                    // addFriend.
                    popu.setOnEditNameListener(name -> addFriend(name));

                }

                break;
            default:
                break;
        }
    }
    /**
     * Posts the given name to the addFriend endpoint. On success it shows a toast and runs isCroup
     * again, so the screen can switch to grouped mode. On a non-success response or a request
     * failure it shows the server's message or the failure message.
     */
    public void addFriend(String name) {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userFriend/addFriend"))
                .addParam("name",name)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse iResponse) {
                        if(iResponse.isSucc()){
                            toast("新建分组成功");
                            isCroup();
                        }else {
                            toast(iResponse.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                            toast(msg);
                    }
                });
    }


    /**
     * Runs on the main thread for any posted String. Only an exact match of this text triggers
     * autoRefresh, which starts the OnRefreshListener set in initViewsAndEvents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String wht) {
        if ("刷新关注列表".equals(wht)) {
            refresh.autoRefresh();
        }
    }

}
