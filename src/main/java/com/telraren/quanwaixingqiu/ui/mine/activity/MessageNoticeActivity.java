package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.telraren.quanwaixingqiu.model.RefreshMessageUnReadNumBean;
import com.telraren.quanwaixingqiu.model.RefreshSystemMessageUnReadNumBean;
import com.telraren.quanwaixingqiu.pop.FollowsPopup;
import com.telraren.quanwaixingqiu.ui.mine.adapter.MessageNoticeAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.NoticeMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageNoticeActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    @BindView(R.id.tv_motice_name)
    TextView tvMoticeName;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    private List<String> stringList = new ArrayList<>();
    private MessageNoticeAdapter noticeAdapter;
    private int pageNum = 1;
    private int pageSize = 20;
    private int mSystemUnReadNum = -1;
    private FollowsPopup mFollowsPopup = null;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_notice;
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("消息");
        initMessage();
        getUnReadSystemMessage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getUnReadSystemMessage();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private void initMessage() {
        rlvList.setLayoutManager(new LinearLayoutManager(mActivity));
        noticeAdapter = new MessageNoticeAdapter();
        rlvList.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                NoticeMessage.RowsBean rowsBean = noticeAdapter.getData().get(position);
                if (id == R.id.tv_agree) {
                    if (rowsBean.getStatus() == 1) {
                        agreeMoment(rowsBean.getCommentId());
                    }

                } else if (id == R.id.tv_refuse) {
                    if (rowsBean.getStatus() == 1) {
                        refuseMoment(rowsBean.getCommentId());
                    }
                } else if (id == R.id.iv_more) {  //更多
                    mFollowsPopup = new FollowsPopup(mActivity, rowsBean.getSendUserId());
                    mFollowsPopup.showAtLocation(refresh, Gravity.BOTTOM, 0, 0);

                } else if (id == R.id.riv_header) {
                    Goto.goOthersHomepageActivity(mActivity, rowsBean.getSendUserId());
                } else if (id == R.id.root_view) {
                    if (rowsBean.getType() != 3 && rowsBean.getType() != 8) {
                        Goto.goDiscoverDetailActivity(mActivity, rowsBean.getPostId());
                    }
                }
            }
        });


        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                typeMsgList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                typeMsgList();
            }
        });
        typeMsgList();
    }

    private void typeMsgList() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/userMessage/typeMsgList"))
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .addParam("type", "2")
                .build()
                .postAsync(new ICallback<MyBaseResponse<NoticeMessage>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<NoticeMessage> result) {
                        if (result.isSucc() && result.data != null) {
                            if (pageNum == 1) {
                                noticeAdapter.setNewInstance(result.data.getRows());
                                noticeAdapter.setEmptyView(R.layout.view_empty_view);
                            } else {
                                noticeAdapter.addData(result.data.getRows());
                                if (result.data.getRows().size() == 0) {
                                    EventBus.getDefault().post(new RefreshMessageUnReadNumBean());
                                }
                            }
                        } else {
                            noticeAdapter.setEmptyView(R.layout.view_empty_view);
                        }
                        if (!isFinishing()) {
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (!isFinishing()) {
                            refresh.finishLoadMore();
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    private void getUnReadSystemMessage() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/userMessage/unreadMsgList"))
                .addParam("type", "1")
                .build()
                .postAsync(new ICallback<MyBaseResponse<NoticeMessage.RowsBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<NoticeMessage.RowsBean> result) {
                        if (result.isSucc() && result.data != null) {
                            if (result.data.getMessageNum() > 0) {
                                ivUnread.setVisibility(View.VISIBLE);
                            } else {
                                ivUnread.setVisibility(View.GONE);
                            }
                        } else {
                            ivUnread.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        ivUnread.setVisibility(View.GONE);
                    }
                });
    }

    private void agreeMoment(String momentId) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/moment/agreeMoment"))
                .addParam("momentId", momentId)
                .build()
                .postAsync(new ICallback<MyBaseResponse<NoticeMessage>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<NoticeMessage> result) {
                        if (isFinishing()) {
                            return;
                        }
                        toast(result.msg);
                        if (result.isSucc()) {
                            pageNum = 1;
                            typeMsgList();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    private void refuseMoment(String momentId) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/moment/refuseMoment"))
                .addParam("momentId", momentId)
                .build()
                .postAsync(new ICallback<MyBaseResponse<NoticeMessage>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<NoticeMessage> result) {
                        if (isFinishing()) {
                            return;
                        }
                        toast(result.msg);
                        if (result.isSucc()) {
                            pageNum = 1;
                            typeMsgList();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_back, R.id.rl_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_title:
                openActivity(SystemMessageActivity.class);
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messgaeRead(RefreshSystemMessageUnReadNumBean event) {
        getUnReadSystemMessage();
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
