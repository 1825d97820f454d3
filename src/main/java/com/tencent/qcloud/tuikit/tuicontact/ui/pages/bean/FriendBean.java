package com.tencent.qcloud.tuikit.tuicontact.ui.pages.bean;

/**
 * 可邀请/删除的成员(FriendsData.rows 的一项, 或由 IM 会话、群成员转来)。isSelected 为本地勾选状态。
 */
public class FriendBean {
    public String userId;
    public String nickname;
    public String avatar;
    public boolean isSelected;
}
