/*
 * Shows a paged, searchable list of users tied to a follow relationship. The "type" intent extra
 * ("1" to "4") chooses the kind of list, and for "4" the "userId" extra names another user.
 * initViewsAndEvents builds the adapter first, then wires pull-to-refresh, load-more, the keyboard
 * search action and row clicks, and finally loads page 1. Every load goes through loadData, which
 * reads pageNum, the search text and mType to build the request. A row's follow button calls
 * cancleAttention or addAttention, which update or remove that row on success, and a tap elsewhere
 * on the row opens that user's homepage.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.base.utils.CommonUtil;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.mine.adapter.IAmConcernedAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.AttentionModel;
import com.example.framwork.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IAmConcernedActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_input)
    EditText etInput;

    private IAmConcernedAdapter concernedAdapter;
    /**
     * The list kind from the intent. Values "1" to "4" pick the title, the request type and the
     * follow-button behaviour.
     */
    private String mType = "";
    /**
     * A 1-based page index. Refresh and search reset it to 1, load-more raises it, and a failed
     * later page lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Sent as currentUserId only when mType is "4".
     */
    private String userId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_iam_concerned;
    }

    @Override
    protected void getIntentData(Intent it) {
        mType = it.getStringExtra("type");
        userId = it.getStringExtra("userId");
    }

    @Override
    protected void initViewsAndEvents() {

        // Each known type sets its own title, and any other value leaves the layout's title
        // unchanged.
        if ("1".equals(mType)) {
            centerTitle.setText("我关注的");
        } else if ("2".equals(mType)) {
            centerTitle.setText("圈粉");
        } else if ("3".equals(mType)) {
            centerTitle.setText("圈友");
        } else if ("4".equals(mType)) {
            centerTitle.setText("关注Ta的");
        }
        // The adapter must exist before the listeners below are attached to it, so this call has
        // to stay ahead of them.
        initMyFollow();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, so onSuccess replaces the list instead of
                // appending to it.
                pageNum = 1;
                loadData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. onSuccess appends it, and onFail steps pageNum
                // back.
                pageNum += 1;
                loadData();
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here, and returning false for any
                // other action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty or whitespace-only query shows the hint as a toast and sends no
                    // request.
                    if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                        toast(etInput.getHint().toString());
                        return true;
                    } else {
                        hideSoftInput(etInput);
                        // A new search starts at page 1, and loadData reads the query from etInput
                        // itself.
                        pageNum = 1;
                        loadData();
                        return true;
                    }
                }
                return false;
            }
        });

        concernedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionModel.RowsBean rowsBean = concernedAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_follow_status:
                        int type = -1;
                        // Maps the list type to the follow button's behaviour. Types "1" and "3"
                        // can only unfollow, "2" toggles on the row's isAttention flag, and any
                        // other type, including "4", leaves type at -1 so the button does nothing.
                        switch (mType) {
                            case "1":
                                type = 0;
                                break;
                            case "2":
                                type = 2;
                                break;
                            case "3":
                                type = 1;
                                break;
                            default:
                                break;
                        }
                        if (type == 0 || type == 1) {
                            cancleAttention(rowsBean.getUserId(), position);
                        } else if (type == 2) {
                            // An isAttention of 1 means the user is already followed, so the tap
                            // unfollows; any other value follows.
                            if (rowsBean.getIsAttention() == 1) {
                                cancleAttention(rowsBean.getUserId(), position);
                            } else {
                                addAttention(rowsBean.getUserId(), position);
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        });
        concernedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AttentionModel.RowsBean rowsBean = concernedAdapter.getData().get(position);
                // A tap on the row outside its child views opens that user's homepage.
                Goto.goOthersHomepageActivity(mActivity, rowsBean.getUserId());
            }
        });
        // The initial load for page 1, made only after all listeners are in place.
        loadData();
    }

    private void loadData() {
        // The current search text filters every page load, including refresh and load-more, not
        // only the search action.
        String keywords = etInput.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Type "4" is sent as server type 2 together with the viewed user's id. For example, page
        // 2 sends pageNum 2, pageSize 10, type 2 and currentUserId userId, while the other types
        // send mType itself as the type string.
        if ("4".equals(mType)) {
            map.put("type", 2);
            map.put("currentUserId", userId);
        } else {
            map.put("type", mType);
        }

        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/userAttentionList"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<MyBaseResponse<AttentionModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<AttentionModel> response) {
                        if (response.isSucc()) {
                            List<AttentionModel.RowsBean> rows = response.data.getRows();
                            // Page 1 replaces the whole list, or shows the empty view when no rows
                            // come back, while later pages are appended.
                            if (pageNum == 1) {
                                if (rows.isEmpty()) {
                                    concernedAdapter.setEmptyView(R.layout.view_empty_view);
                                    concernedAdapter.setNewInstance(new ArrayList<>());
                                } else {
                                    concernedAdapter.setNewInstance(rows);
                                }
                            } else {
                                concernedAdapter.addData(rows);
                            }
                        } else {
                            // An unsuccessful response clears the list and shows the empty view,
                            // whatever page was asked for.
                            concernedAdapter.setNewInstance(new ArrayList<>());
                            concernedAdapter.setEmptyView(R.layout.view_empty_view);
                        }
                        // Both spinners are stopped because this one callback serves refresh and
                        // load-more alike.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // Undoes the load-more increment so the next load-more retries the same
                        // page. For example, a failure on page 3 sets pageNum to 2, and the next
                        // load-more asks for page 3 again.
                        if (pageNum > 1) {
                            pageNum -= 1;
                        }
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });

    }

    private void initMyFollow() {
        rlvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the list type, so it can draw rows and follow buttons for that kind
        // of list.
        concernedAdapter = new IAmConcernedAdapter(mType);
        rlvList.setAdapter(concernedAdapter);
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Sends an unfollow request for followUserId. On success it posts a string event on the
     * default EventBus, shows a toast and updates row pos.
     */
    public void cancleAttention(String followUserId, int pos) {

        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/cancleAttention"))
                .addParam("followUserId", followUserId)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (response.isSucc()) {
                            EventBus.getDefault().post("刷新关注列表");
                            toast("取消关注成功");

                            // On the "2" list the user stays listed with isAttention set to 0, so
                            // the button can follow them again. On the other lists the row is
                            // removed.
                            if ("2".equals(mType)) {
                                concernedAdapter.getData().get(pos).setIsAttention(0);
                                concernedAdapter.notifyItemChanged(pos);
                            } else {
                                concernedAdapter.remove(pos);
                                // Setting the empty view here lets it appear once the last row has
                                // been removed.
                                concernedAdapter.setEmptyView(R.layout.view_empty_view);
                            }
                        }

                    }

                    @Override
                    public void onFail(int i, String s) {

                    }
                });
    }

    /**
     * Sends a follow request for followUserId. On success it posts the same EventBus event and
     * marks row pos as followed.
     */
    public void addAttention(String followUserId, int pos) {
        // Returns without a request when CommonUtil.isFastClick() is true, so a rapid repeat tap
        // sends no second follow.
        if (CommonUtil.isFastClick()) {
            return;
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/addAttention"))
                .addParam("followUserId", followUserId)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {

                        if (response.isSucc()) {
                            EventBus.getDefault().post("刷新关注列表");
                            toast("关注成功");
                            // Setting isAttention to 1 makes the same button unfollow on its next
                            // tap, and only that row is redrawn.
                            concernedAdapter.getData().get(pos).setIsAttention(1);
                            concernedAdapter.notifyItemChanged(pos);
                        }

                    }

                    @Override
                    public void onFail(int i, String s) {

                    }
                });
    }
}
