package com.tencent.qcloud.tuikit.tuicontact.ui.pages.bean;

/**
 * A member who can be invited or removed (an item of FriendsData.rows, or made from IM conversations or
 * group members). isSelected is the local tick state.
 */
public class FriendBean {
    public String userId;
    public String nickname;
    public String avatar;
    public boolean isSelected;
}
