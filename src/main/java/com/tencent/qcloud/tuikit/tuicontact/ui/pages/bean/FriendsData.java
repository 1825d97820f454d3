package com.tencent.qcloud.tuikit.tuicontact.ui.pages.bean;

import java.util.List;

/**
 * 关注列表一页(/userLink/userAttentionList 的 data)。
 */
public class FriendsData {
    public List<FriendBean> rows;
}
