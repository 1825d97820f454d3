/*
 * Screen for adding members to a circle or removing them, chosen by the "select_friends" extra,
 * which defaults to add. Add mode has two tabs: the user's followings from the server, and recent
 * one-to-one IM conversations; a search re-queries the current tab. Delete mode lists the IM
 * group's ordinary members. Tapping a row toggles its isSelected flag, and the right title bar
 * text submits the selection. Add sends the comma-joined ids to the invite endpoint. Delete first
 * kicks the users from the IM group and then reports the same ids to the server. A server code of
 * 1 closes the screen.
 */
package com.tencent.qcloud.tuikit.tuicontact.ui.pages;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.base.utils.StringUtils;
import com.telraren.base.utils.ToastUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.BaseResponse;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.adapter.AddMembersAdapter;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.bean.FriendBean;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.bean.FriendsData;

import java.util.ArrayList;
import java.util.List;

public class AddCircleMembersActivity extends Activity implements View.OnClickListener {
    private TitleBarLayout addCircleMemberTitleBar;
    private LinearLayout llAddInvite;
    private EditText edMembersSearch;
    private TextView tabCircleFriends, tabAccent;
    private RecyclerView rcvMembers;
    private AddMembersAdapter mAdapter;
    /**
     * Decides which loader the search action calls. Only the tab clicks in onClick change it.
     */
    private int sortType = 0;// 0：圈内好友列表 1：Accent好友列表
    /**
     * Read from the "group_id" extra. Used both as the server's circleId and as the IM group id.
     */
    private String mCircleId;
    private boolean isAdd;
    /**
     * Paging cursor for the IM group member list. It starts at 0 for the first page and is
     * replaced after each load, but getCircleMembers runs only once, from initView.
     */
    private long nextSeq = 0;
    /**
     * Caps both the server request, which always asks for page 1, and the conversation fetch at 20
     * entries.
     */
    private static int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle_members);
        mCircleId = getIntent().getStringExtra("group_id");
        // Both extras are read before initView, because initView branches on isAdd.
        isAdd = getIntent().getBooleanExtra("select_friends", true);
        initView();
    }

    public void initView() {
        addCircleMemberTitleBar = findViewById(R.id.add_circle_member_title_bar);
        llAddInvite = findViewById(R.id.ll_add_invite);
        edMembersSearch = findViewById(R.id.ed_members_search);
        tabCircleFriends = findViewById(R.id.tab_circle_friends);
        tabAccent = findViewById(R.id.tab_accent);
        rcvMembers = findViewById(R.id.rcv_members);

        tabCircleFriends.setOnClickListener(this);
        tabAccent.setOnClickListener(this);

        addCircleMemberTitleBar.setTitle(isAdd ? "添加成员" : "删除成员", ITitleBarLayout.Position.MIDDLE);
        llAddInvite.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        addCircleMemberTitleBar.setOnLeftClickListener(v -> onBackPressed());
        // The right title text acts as the submit button; the icon beside it is hidden so only the
        // text shows.
        addCircleMemberTitleBar.setTitle("完成", ITitleBarLayout.Position.RIGHT);
        addCircleMemberTitleBar.getRightIcon().setVisibility(View.GONE);
        addCircleMemberTitleBar.getRightTitle().setTextColor(Color.parseColor("#FE6F61"));
        addCircleMemberTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add sends the ids straight to the server. Delete goes through the IM kick first,
                // which then calls the server.
                if (isAdd)
                    addMember(getAllUserId());
                else
                    deleteIMMember();
            }
        });

        mAdapter = new AddMembersAdapter();
        mAdapter.setMode(isAdd);
        rcvMembers.setLayoutManager(new LinearLayoutManager(this));
        rcvMembers.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selection is stored on the bean itself, so getAllUserId and deleteIMMember
                // read it back from the adapter's data. notifyDataSetChanged redraws every row.
                FriendBean friendBean = (FriendBean) adapter.getData().get(position);
                friendBean.isSelected = !friendBean.isSelected;
                mAdapter.notifyDataSetChanged();
            }
        });
        edMembersSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // In delete mode sortType stays 0, so a search there loads the server followings
                // list through getMemberList. Returning false leaves the editor action unconsumed.
                if (sortType == 1)
                    getAccentFriend(edMembersSearch.getText().toString());
                else
                    getMemberList(edMembersSearch.getText().toString());
                return false;
            }
        });
        // Initial load: followings in add mode, IM group members in delete mode.
        if (isAdd)
            getMemberList("");
        else
            getCircleMembers();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each tab swaps the highlight and reloads with an empty keyword, so text already in the
        // search box is not applied until the next editor action.
        if (id == R.id.tab_circle_friends) {
            tabCircleFriends.setBackgroundResource(R.drawable.shape_chat_white_10);
            tabCircleFriends.setTextColor(Color.parseColor("#333333"));
            tabAccent.setBackgroundResource(0);
            tabAccent.setTextColor(Color.parseColor("#999999"));
            sortType = 0;
            getMemberList("");
        } else if (id == R.id.tab_accent) {
            tabAccent.setBackgroundResource(R.drawable.shape_chat_white_10);
            tabAccent.setTextColor(Color.parseColor("#333333"));
            tabCircleFriends.setBackgroundResource(0);
            tabCircleFriends.setTextColor(Color.parseColor("#999999"));
            sortType = 1;
            getAccentFriend("");
        }
    }

    /**
     * Joins the ids of selected rows with commas and drops the trailing comma. Example: selected
     * "a" and "b" builds "a,b," and returns "a,b". With nothing selected it returns "", which
     * addMember and deleteMember treat as no selection.
     */
    public String getAllUserId() {
        StringBuffer userId = new StringBuffer();
        if (mAdapter.getData() != null)
            for (FriendBean bean : mAdapter.getData()) {
                if (bean.isSelected) {
                    userId.append(bean.userId).append(",");
                }
            }
        String userIdString = userId.toString();
        if (StringUtils.isEmpty(userIdString))
            return "";
        return userIdString.substring(0, userIdString.length() - 1);
    }

    public void getMemberList(String keywords) {
        // Always requests page 1 with pageSize 20 and type 3, so only the first 20 matches are
        // shown. A null response, null data or null rows leaves the list unchanged, and failures
        // are ignored.
        ProRequest.get(this).setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/userLink/userAttentionList")).addParam("pageNum", 1).addParam("pageSize", pageSize)
                .addParam("type", 3).addParam("keywords", keywords)
                .build().postAsync(new ICallback<MyBaseResponse<FriendsData>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<FriendsData> data) {
                        if (data != null && data.data != null && data.data.rows != null)
                            mAdapter.addNewData(data.data.rows);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    public void addMember(String userIdString) {
        // An empty id string shows a prompt and sends no request.
        if (StringUtils.isEmpty(userIdString)) {
            ToastUtil.toastShortMessage("请选择");
            return;
        }
        ProRequest.get(this).setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/circle/inviteUserJoinCircle")).addParam("circleId", mCircleId)
                .addParam("inviteUserId", userIdString)
                .build().postAsync(new ICallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data != null) {
                            ToastUtils.showCustom(AddCircleMembersActivity.this, data.msg);
                            // The server message is shown whatever the result, but only code 1
                            // closes the screen; any other code keeps the selection for another
                            // try.
                            if (data.code == 1) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // Falls back to a fixed text when the failure carries no message.
                        ToastUtils.showCustom(AddCircleMembersActivity.this, TextUtils.isEmpty(msg) ? "邀请失败" : msg);
                    }
                });
    }

    /**
     * Called only after the IM kick succeeds, so server removal follows IM removal.
     */
    public void deleteMember(String userIdString) {
        if (StringUtils.isEmpty(userIdString)) {
            ToastUtil.toastShortMessage("请选择");
            return;
        }
        ProRequest.get(this).setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/circle/kickOutUser")).addParam("circleId", mCircleId)
                .addParam("kickOutUserId", userIdString)
                .build().postAsync(new ICallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data != null) {
                            ToastUtils.showCustom(AddCircleMembersActivity.this, data.msg);
                            if (data.code == 1) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        ToastUtils.showCustom(AddCircleMembersActivity.this, TextUtils.isEmpty(msg) ? "删除失败" : msg);
                    }
                });
    }

    public void getAccentFriend(String keyword) {
        // Reads the 20 most recent conversations from offset 0 and filters them locally, so a
        // search only sees those 20.
        V2TIMManager.getConversationManager().getConversationList(0, pageSize, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> list = v2TIMConversationResult.getConversationList();
                // A null or empty conversation list leaves the adapter's data unchanged.
                if (list != null && list.size() > 0) {
                    List<FriendBean> temp = new ArrayList<>();
                    for (V2TIMConversation beans : list) {
                        // Type 2 is the IM SDK's group conversation type. Skipping it keeps only
                        // one-to-one chats, whose user ID identifies the person.
                        if (beans.getType() == 2)
                            continue;
                        FriendBean friendBean = new FriendBean();
                        friendBean.avatar = beans.getFaceUrl();
                        friendBean.nickname = beans.getShowName();
                        friendBean.userId = beans.getUserID();
                        // An empty keyword keeps every entry. Otherwise it keeps entries whose
                        // show name contains the keyword as a case-sensitive substring.
                        if (TextUtils.isEmpty(keyword))
                            temp.add(friendBean);
                        else if (beans.getShowName().contains(keyword))
                            temp.add(friendBean);
                    }
                    mAdapter.addNewData(temp);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void getCircleMembers() {
        // The common filter returns ordinary members only, so the owner and admins never appear
        // and cannot be selected for removal.
        V2TIMManager.getGroupManager().getGroupMemberList(mCircleId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<FriendBean> temp = new ArrayList<>();
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    V2TIMGroupMemberFullInfo info = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    FriendBean friendBean = new FriendBean();
                    friendBean.avatar = info.getFaceUrl();
                    friendBean.nickname = info.getNickName();
                    friendBean.userId = info.getUserID();
                    temp.add(friendBean);
                }
                mAdapter.addNewData(temp);
                // Stores the cursor the SDK returns for a following page.
                nextSeq = v2TIMGroupMemberInfoResult.getNextSeq();
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void deleteIMMember() {
        // 删除用户管理
        List<String> list = new ArrayList<>();
        if (mAdapter.getData() != null)
            for (FriendBean bean : mAdapter.getData()) {
                if (bean.isSelected) {
                    list.add(bean.userId);
                }
            }
        // Kicks with an empty reason. With nothing selected the list is empty; if the call still
        // succeeds, deleteMember's empty check stops before the server request.
        V2TIMManager.getGroupManager().kickGroupMember(mCircleId, list, "", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                deleteMember(getAllUserId());
            }

            @Override
            public void onError(int i, String s) {
                // On IM failure the server is never told, so both sides keep the members.
                ToastUtils.showCustom(AddCircleMembersActivity.this, "删除失败");
            }
        });
    }
}
