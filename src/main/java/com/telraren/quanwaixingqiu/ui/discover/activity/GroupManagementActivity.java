/*
 * Shows my friend groups and their members, and lets me create a group, remove members, or open a
 * member's homepage or menu. initViewsAndEvents builds the adapter and routes its three row
 * callbacks to navigation, a popup menu or removeMember. onResume runs loadGroups each time the
 * screen is shown, so changes made on other screens appear on return. After a successful create or
 * removal, and on a matching EventBus string, the full list is fetched again instead of being
 * patched locally.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.pop.FollowTheMenuPopu;
import com.telraren.quanwaixingqiu.pop.GroupingPopu;
import com.telraren.quanwaixingqiu.ui.discover.adapter.GroupManagementAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.GroupBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Group settings: lists my friend groups and their members ("未分组" included). A group's last row,
 * "添加成员", opens CustomGroupingActivity to pick people to move in; swipe-left delete moves a
 * member back to ungrouped, and the bottom button creates a group. Reloads on every return here.
 */
public class GroupManagementActivity extends BaseTitleActivity {

    private GroupManagementAdapter groupAdapter;

    @Override
    protected String getActionBarTitle() {
        return "设置分组";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_management;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView recyclerView = findViewById(R.id.rv_group);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row clicks reach this screen only through the listener set just below.
        groupAdapter = new GroupManagementAdapter(this, true);
        recyclerView.setAdapter(groupAdapter);
        groupAdapter.setOnGroupManagementClassClickListener(new GroupManagementAdapter.OnGroupManagementClassClickListener() {
            @Override
            public void header(GroupBean.RowsBean.UserBean user) {
                // Opens the homepage of the member whose avatar was tapped.
                Goto.goOthersHomepageActivity(mActivity, user.getUserId());
            }

            @Override
            public void arrow(GroupBean.RowsBean.UserBean user) {
                // The popup gets only the user id; list changes it makes come back through the
                // refresh subscriber below.
                new XPopup.Builder(mActivity).asCustom(new FollowTheMenuPopu(mActivity, user.getUserId())).show();
            }

            @Override
            public void delete(GroupBean.RowsBean.UserBean user, String groupId) {
                // The adapter supplies the row's group id, so one user can be removed from that
                // group alone.
                removeMember(user.getUserId(), groupId);
            }
        });
        findViewById(R.id.tv_add_group).setOnClickListener(v -> {
            GroupingPopu popu = new GroupingPopu(mActivity);
            new XPopup.Builder(mActivity).asCustom(popu).show();
            // The name typed into the popup is passed to addGroup, which sends the create request.
            popu.setOnEditNameListener(this::addGroup);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also covers the first display, since onResume follows creation, so initViewsAndEvents
        // does not load on its own.
        loadGroups();
    }

    private void loadGroups() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userFriend/friendList"))
                .addParam("keywords", "")
                .build()
                .postAsync(new ICallback<MyBaseResponse<GroupBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<GroupBean> response) {
                        // setList replaces every row at once; on an error reply the old list stays
                        // on screen.
                        if (!isFinishing() && response.isSucc() && response.data != null) {
                            groupAdapter.setList(response.data.getRows());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }

    private void addGroup(String name) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userFriend/addFriend"))
                .addParam("name", name)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (response.isSucc()) {
                            toast("新建分组成功");
                            // The whole list is fetched again, so the new empty group appears in
                            // the server's order.
                            loadGroups();
                        } else {
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                    }
                });
    }

    private void removeMember(String userId, String groupId) {
        // Removes one user from one group; on success the reload shows where that user sits now.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userFriend/deleteGroupUser"))
                .addParam("groupId", groupId)
                .addParam("userId", userId)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (response.isSucc()) {
                            toast("已移出分组");
                            loadGroups();
                        } else {
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * The menu changed a remark or unfollowed someone
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        // Only this exact string triggers a reload; any other String event is ignored.
        if ("刷新关注列表".equals(event)) {
            loadGroups();
        }
    }
}
