/*
 * Shows three lists of the user's circles: applied-to (type 1), joined (type 2) and created (type
 * 3). Each comes from the myCircleList endpoint, gets its chat conversation info attached, and
 * goes into its own collapsible RecyclerView with a count label. loadData sends one request per
 * type, getConversationList looks up the "group_"+id conversations through the IM SDK, and
 * setGroupsData pushes the rows into the matching adapter. The shared status field filters only
 * the applied-to list, and each request captures it so that responses for a tab no longer selected
 * are dropped. All three lists reload on view setup, on every onResume, on pull-to-refresh and on
 * GroupQuitEvent.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.activity.JoinCircleLoadingActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.MyCircleSearchActivity;
import com.telraren.quanwaixingqiu.ui.discover.adapter.MineCircleAdapter;
import com.telraren.quanwaixingqiu.ui.discover.adapter.MyCircleAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleGroupBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.MyCircleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.event.GroupQuitEvent;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyCircleFragment extends BaseFragment {


    /**
     * Each list is requested as one page of up to 1000 rows. No code here changes pageNum, and
     * load-more is turned off.
     */
    private int pageNum = 1;
    private int pageSize = 1000;
    /**
     * This is the filter sent only with type 1 requests and also handed to circleAdapter. It
     * starts at 2, and the ll_start, ll_progress and ll_ended clicks set it to 1, 2 and 3.
     */
    private int status = 2;


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public MyCircleFragment() {
    }
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.rcv_circle_list)
    RecyclerView rcvCircleList;
    @BindView(R.id.iv_create_state)
    ImageView ivCreateState;
    @BindView(R.id.tv_create_name)
    TextView tvCreateName;
    @BindView(R.id.tv_create_num)
    TextView tvCreateNum;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.rcv_create_list)
    RecyclerView rcvCreateList;
    @BindView(R.id.iv_powder_state)
    ImageView ivPowderState;
    @BindView(R.id.tv_powder_name)
    TextView tvPowderName;
    @BindView(R.id.tv_powder_num)
    TextView tvPowderNum;
    @BindView(R.id.ll_powder)
    LinearLayout llPowder;
    @BindView(R.id.rcv_powder_list)
    RecyclerView rcvPowderList;
    @BindView(R.id.iv_apply_state)
    ImageView ivApplyState;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R.id.tv_apply_num)
    TextView tvApplyNum;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.view_start)
    View viewStart;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.view_progress)
    View viewProgress;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.tv_ended)
    TextView tvEnded;
    @BindView(R.id.view_ended)
    View viewEnded;
    @BindView(R.id.ll_ended)
    LinearLayout llEnded;
    @BindView(R.id.ll_apply_data)
    LinearLayout llApplyData;

    /**
     * createAdapter shows type 3 rows, powderAdapter type 2 and circleAdapter type 1.
     * setGroupsData picks among them by type.
     */
    private MyCircleAdapter createAdapter ;
    private MyCircleAdapter powderAdapter;
    private MineCircleAdapter circleAdapter ;

    /**
     * setGroupsData fills this with three empty placeholders and pull-to-refresh clears it. The
     * adapters get their rows directly, not from this list.
     */
    private List<CircleGroupBean> groups;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_circle;
    }

    /**
     * Runs once the views are bound. It gives each RecyclerView a vertical layout and its adapter
     * with click handlers, sets up pull-to-refresh, then starts the first load of all three lists.
     */
    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        groups = new ArrayList<>();
        rcvCreateList.setLayoutManager(new LinearLayoutManager(mActivity));
        rcvPowderList.setLayoutManager(new LinearLayoutManager(mActivity));
        rcvCircleList.setLayoutManager(new LinearLayoutManager(mActivity));

        createAdapter = new MyCircleAdapter();
        rcvCreateList.setAdapter(createAdapter);
        // Tapping the avatar child view opens the circle details. Tapping the row itself opens
        // JoinCircleLoadingActivity with the circle's id and name. position indexes the adapter's
        // current getData() list.
        createAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId()==R.id.riv_chat_avatar){
                    Goto.goOfflineCircleDetailsActivity(ActivityUtils.getTopActivity(),createAdapter.getData().get(position).id);
                }
            }
        });
        createAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent i = new Intent(ActivityUtils.getTopActivity(), JoinCircleLoadingActivity.class);
                i.putExtra("circleId",createAdapter.getData().get(position).id);
                i.putExtra("circleName",createAdapter.getData().get(position).circleName);
                ActivityUtils.getTopActivity().startActivity(i);
            }
        });
        powderAdapter = new MyCircleAdapter();
        rcvPowderList.setAdapter(powderAdapter);
        powderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId()==R.id.riv_chat_avatar){

                    Goto.goOfflineCircleDetailsActivity(ActivityUtils.getTopActivity(),powderAdapter.getData().get(position).id);
                }
            }
        });
        powderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent i = new Intent(ActivityUtils.getTopActivity(), JoinCircleLoadingActivity.class);
                i.putExtra("circleId",powderAdapter.getData().get(position).id);
                i.putExtra("circleName",powderAdapter.getData().get(position).circleName);
                ActivityUtils.getTopActivity().startActivity(i);
            }
        });
        circleAdapter = new MineCircleAdapter();
        rcvCircleList.setAdapter(circleAdapter);
        circleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId()==R.id.riv_chat_avatar){
                    Goto.goOfflineCircleDetailsActivity(ActivityUtils.getTopActivity(),circleAdapter.getData().get(position).id);
                }
            }
        });
        circleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                Intent i = new Intent(ActivityUtils.getTopActivity(), JoinCircleLoadingActivity.class);
                i.putExtra("circleId",circleAdapter.getData().get(position).id);
                i.putExtra("circleName",circleAdapter.getData().get(position).circleName);
                ActivityUtils.getTopActivity().startActivity(i);
            }
        });

        // Load-more is off because each list arrives as a single page.
        refresh.setEnableLoadMore(false);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // All three requests end with finishRefresh. The spinner therefore stops when the
                // first of the three responses arrives, not when all of them have.
                groups.clear();
                loadData(3);
                loadData(2);
                loadData(1);
            }
        });


        // onResume sends these same three requests again when the fragment is shown.
        loadData(1);
        loadData(2);
        loadData(3);
    }

    /**
     * Posts one myCircleList request for the given type (1, 2 or 3). A result that is still
     * current goes through getConversationList. The pull-to-refresh spinner is stopped either way.
     */
    private void loadData(int type) {
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        map.put("type",type);
        // status is captured at send time. Example: tap ll_ended (status 3), then ll_start (status
        // 1) before the first reply. The status-3 reply sees requestStatus 3 != status 1 and is
        // skipped, so the list does not flip back to the old tab.
        final int requestStatus = status;
        if (type==1){

            map.put("status",status);
        }

        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/myCircleList"))
                .addParams(map)//设置参数
                .build()
                .postAsync(new ICallback<MyBaseResponse<List<MyCircleBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<MyCircleBean>> data) {

                        // A reply with isSucc false changes nothing, so the list keeps its old
                        // rows. The stale-status check applies only to type 1; types 2 and 3 never
                        // depend on status.
                        if (data.isSucc() && (type != 1 || requestStatus == status)){
                            getConversationList(data.data,type);
                        }
                        // refresh is touched only while the host activity is alive.
                        if (getActivity()!=null&&!getActivity().isFinishing()){
                            refresh.finishRefresh();
                        }
                    }
                    @Override
                    public void onFail(int errorCode, String msg) {
                        // On failure, null rows go through, which empties that list and sets its
                        // count to (0).
                        if (type != 1 || requestStatus == status) {
                            getConversationList(null,type);
                        }
                        if (getActivity()!=null&&!getActivity().isFinishing()){
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    /**
     * For a non-empty list, asks the IM SDK for each circle's group conversation and stores it in
     * circleBean.info before handing the rows to setGroupsData. A circle with id 42 is looked up
     * as "group_42". Null or empty rows go straight to setGroupsData.
     */
    public void getConversationList(List<MyCircleBean> rows, int type) {

        if (rows != null && rows.size() != 0) {

            List<String> list1 = new ArrayList<>();
            Map<String, ConversationInfo> map=new HashMap<>();
            for (MyCircleBean circleBean:rows){
                String conv="group_"+circleBean.id;
                Log.e("api2","convId:"+conv);
                list1.add(conv);
            }

            // The lookup is asynchronous. Both callbacks go on to setGroupsData, so an SDK error
            // still shows the rows, just without conversation info.
            V2TIMManager.getConversationManager().getConversationList(list1, new V2TIMValueCallback<List<V2TIMConversation>>() {
                @Override
                public void onSuccess(List<V2TIMConversation> v2TIMConversations) {
                    Log.e("api2","v2TIMConversations:"+v2TIMConversations.size());
                    for (ConversationInfo v2TIMConversation:ConversationUtils.convertV2TIMConversationList(v2TIMConversations)){
                        // The map is keyed by group ID, which has no "group_" prefix, so the
                        // lookup by circleBean.id below matches it.
                        map.put(v2TIMConversation.getConversation().getGroupID(), v2TIMConversation);
                    }

                    for (MyCircleBean circleBean:rows){
                        // A circle with no matching conversation gets info set to null.
                        ConversationInfo conversationInfo = map.get(circleBean.id);
                        circleBean.info=conversationInfo;
                    }

                    setGroupsData(rows,type);

                }

                @Override
                public void onError(int code, String desc) {
                    setGroupsData(rows,type);
                }
            });
        } else {
            setGroupsData(rows,type);
        }
    }

    /**
     * Routes the rows to the adapter for type and writes the row count in brackets, for example
     * "(5)". null counts as 0. A type other than 1, 2 or 3 updates nothing.
     */
    public void setGroupsData(List<MyCircleBean> list, int type) {

        CircleGroupBean groupBean = new CircleGroupBean();
        groupBean.list=list;
        // The first call fills groups with three placeholders. They stay until pull-to-refresh
        // clears the list.
        if (groups.size()==0) {
            groups.add(new CircleGroupBean());
            groups.add(new CircleGroupBean());
            groups.add(new CircleGroupBean());
        }
        // a failed request passes a null list
        int size = groupBean.list == null ? 0 : groupBean.list.size();
        switch (type){
            case 1:
                //我申请加入的圈子
                circleAdapter.setList(groupBean.list);
                // circleAdapter also receives the current status filter along with its rows.
                circleAdapter.setStatus(status);
                tvApplyNum.setText("("+size+")");
                break;
            case 2:
                //我加入的圈子
                powderAdapter .setList(groupBean.list);
                tvPowderNum.setText("("+size+")");
                break;
            case 3:
                //我创建的圈子
                createAdapter .setList(groupBean.list);
                tvCreateNum.setText("("+size+")");
                break;
        }


    }

    @Subscribe
    public void groupQuitEvent(GroupQuitEvent event) {
        // autoRefresh starts the pull-to-refresh flow, whose listener clears groups and reloads
        // all three lists.
        refresh.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(1);
        loadData(2);
        loadData(3);
    }


    /**
     * Left empty; all setup happens in initViewsAndEvents.
     */
    @Override
    public void lazyInit(View rootView, @Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.et_search)
    public void onViewClicked() {
        openActivity(MyCircleSearchActivity.class);
    }

    /**
     * Section headers toggle their list. The icon shows icon_group_select when collapsed and
     * icon_group_deft when expanded. The three status tabs set status, make the chosen tab dark
     * and bold with its underline visible, and grey out the others. Only the type 1 list is then
     * reloaded.
     */
    @OnClick({R.id.ll_apply, R.id.ll_create, R.id.ll_powder, R.id.ll_ended, R.id.ll_progress, R.id.ll_start})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_apply:

                // Collapsing the applied-to section also hides llApplyData, the row that holds the
                // status tabs.
                if (rcvCircleList.getVisibility() == View.VISIBLE) {
                    rcvCircleList.setVisibility(View.GONE);
                    ivApplyState.setImageResource(R.mipmap.icon_group_select);
                    llApplyData.setVisibility(View.GONE);
                } else {
                    rcvCircleList.setVisibility(View.VISIBLE);
                    ivApplyState.setImageResource(R.mipmap.icon_group_deft);
                    llApplyData.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.ll_create:
                if (rcvCreateList.getVisibility() == View.VISIBLE) {
                    rcvCreateList.setVisibility(View.GONE);
                    ivCreateState.setImageResource(R.mipmap.icon_group_select);

                } else {
                    rcvCreateList.setVisibility(View.VISIBLE);
                    ivCreateState.setImageResource(R.mipmap.icon_group_deft);
                }

                break;
            case R.id.ll_ended:
                status = 3;
                tvEnded.setTextColor(Color.parseColor("#272B3F"));
                tvEnded.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewEnded.setVisibility(View.VISIBLE);

                tvProgress.setTextColor(Color.parseColor("#B0B2BF"));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // INVISIBLE rather than GONE keeps the unselected underline's space, so the tab
                // row does not shift.
                viewProgress.setVisibility(View.INVISIBLE);

                tvStart.setTextColor(Color.parseColor("#B0B2BF"));
                tvStart.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewStart.setVisibility(View.INVISIBLE);

                loadData(1);

                break;
            case R.id.ll_powder:
                if (rcvPowderList.getVisibility() == View.VISIBLE) {
                    rcvPowderList.setVisibility(View.GONE);
                    ivPowderState.setImageResource(R.mipmap.icon_group_select);

                } else {
                    rcvPowderList.setVisibility(View.VISIBLE);
                    ivPowderState.setImageResource(R.mipmap.icon_group_deft);
                }

                break;
            case R.id.ll_progress:
                status = 2;
                tvProgress.setTextColor(Color.parseColor("#272B3F"));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewProgress.setVisibility(View.VISIBLE);

                tvStart.setTextColor(Color.parseColor("#B0B2BF"));
                tvStart.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewStart.setVisibility(View.INVISIBLE);

                tvEnded.setTextColor(Color.parseColor("#B0B2BF"));
                tvEnded.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewEnded.setVisibility(View.INVISIBLE);

                loadData(1);

                break;
            case R.id.ll_start:
                status = 1;
                tvStart.setTextColor(Color.parseColor("#272B3F"));
                tvStart.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewStart.setVisibility(View.VISIBLE);

                tvProgress.setTextColor(Color.parseColor("#B0B2BF"));
                tvProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewProgress.setVisibility(View.INVISIBLE);

                tvEnded.setTextColor(Color.parseColor("#B0B2BF"));
                tvEnded.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewEnded.setVisibility(View.INVISIBLE);

                loadData(1);

                break;
        }
    }


}
