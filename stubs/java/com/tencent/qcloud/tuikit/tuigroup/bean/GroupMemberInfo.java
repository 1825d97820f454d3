// Stand-in for TUIKit's TUIGroup module (com.tencent.qcloud.tuikit.tuigroup, not served): a group member as
// the kit shows it, made from the IM SDK's V2TIMGroupMemberFullInfo.
package com.tencent.qcloud.tuikit.tuigroup.bean;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private String account;
    private String nickName;
    private String iconUrl;

    public GroupMemberInfo covertTIMGroupMemberInfo(V2TIMGroupMemberFullInfo info) {
        account = info.getUserID();
        nickName = info.getNickName();
        iconUrl = info.getFaceUrl();
        return this;
    }

    public String getAccount() {
        return account;
    }

    /** The nickname, else the account. */
    public String getNickName() {
        return nickName == null || nickName.isEmpty() ? account : nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
