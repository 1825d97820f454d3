package com.tencent.qcloud.tuikit.tuicontact.ui.pages.bean;

import java.util.List;

/**
 * One page of the follow list (data of /userLink/userAttentionList).
 */
public class FriendsData {
    public List<FriendBean> rows;
}
