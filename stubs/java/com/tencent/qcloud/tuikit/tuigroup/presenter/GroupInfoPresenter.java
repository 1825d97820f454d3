// Stand-in for TUIKit's TUIGroup module (com.tencent.qcloud.tuikit.tuigroup, not served): loads the members a
// GroupMemberDeleteLayout may remove and removes them, over the IM SDK stand-in.
package com.tencent.qcloud.tuikit.tuigroup.presenter;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.ui.view.GroupMemberDeleteLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoPresenter {
    private static final int REMOVABLE = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN
            | V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON;

    private final GroupMemberDeleteLayout layout;

    public GroupInfoPresenter(GroupMemberDeleteLayout layout) {
        this.layout = layout;
    }

    /** All members but the owner, page after page, then shown on the layout. */
    public void loadRemovableMembers(String groupId) {
        loadPage(groupId, 0, new ArrayList<>());
    }

    private void loadPage(String groupId, long nextSeq, List<GroupMemberInfo> got) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, REMOVABLE, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                    got.add(new GroupMemberInfo().covertTIMGroupMemberInfo(info));
                }
                if (result.getNextSeq() != 0) loadPage(groupId, result.getNextSeq(), got);
                else layout.setMembers(got);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("加载群成员失败: " + desc);
            }
        });
    }

    public void removeGroupMembers(String groupId, List<String> accounts) {
        V2TIMManager.getGroupManager().kickGroupMember(groupId, accounts, "", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> results) {
                ToastUtil.toastShortMessage("删除成员成功");
                loadRemovableMembers(groupId);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("删除成员失败: " + desc);
            }
        });
    }
}
