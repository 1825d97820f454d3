/*
 * Holds relative endpoint paths for the app's server API as string constants, with no logic of its
 * own. Callers resolve a path through TimAppConfig.getUrl before sending a request, as the call
 * activity does with URL_OTHER_INFO and URL_CHAT_CHANGE_HEART.
 */
package com.tencent.qcloud.tuicore;

import com.telraren.base.baseapp.BaseAppConfig;

public class TimAppConfig extends BaseAppConfig {

    /**
     * Matching, relationship and chat-record endpoints, each a path relative to the base URL that
     * getUrl resolves.
     */
    public static final String URL_FRIEND_INTIMACY = "/quanwai-app/api/v1/matching/conversaChatList";
    /**
     * Used for both the peer's and the user's own profile in the call activity, keyed by the
     * currentUserId parameter.
     */
    public static final String URL_OTHER_INFO = "/quanwai-app/api/v1/personCenter/otherPersonalDetails";
    public static final String URL_CHAT_EDITCHAT = "/quanwai-app/api/v1/chatTranscript/editChat";
    public static final String URL_CHAT_LIMITS = "/quanwai-app/api/v1/chatTranscript/chatLimits";
    public static final String URL_CANCEL_UPDATE_INVITE = "/quanwai-app/api/v1/chat/updateInvite";
    public static final String URL_FRIEND_REMARK = "/quanwai-app/api/v1/userLink/setUserLinkRemarks";
    public static final String URL_USER_ADD_LIST = "/quanwai-app/api/v1/userLink/userAttentionList";
    public static final String URL_ADD_ATTENTION = "/quanwai-app/api/v1/userLink/addAttention";
    /**
     * Posted with userId and talkNum when a matched call ends.
     */
    public static final String URL_CHAT_CHANGE_HEART = "/quanwai-app/api/v1/matching/modifyIntimacy";
    public static final String URL_CANCEL_ATTENTION = "/quanwai-app/api/v1/userLink/cancleAttention";
    public static final String URL_CANCLE_BLACK_USER = "/quanwai-app/api/v1/userLink/removeBlack";
    public static final String URL_ADD_BLACK_USER = "/quanwai-app/api/v1/userLink/addBlack";
    public static final String URL_CHAT_USER_DETAILS = "/quanwai-app/api/v1/matching/chatUserDetails";

    /**
     * Gift listing and sending endpoints.
     */
    public static final String URL_GIFT_LIST = "/quanwai-app/api/v1/gift/list";
    public static final String URL_GIFT_PRESENTGIFT = "/quanwai-app/api/v1/gift/presentGift";

    /**
     * Endpoint for the chat data query, alongside the other matching routes.
     */
    public static final String URL_CHAT_NUM_INFO = "/quanwai-app/api/v1/matching/queryChatData";

    /**
     * The user's own account details, a separate route from URL_OTHER_INFO.
     */
    public static final String URL_USER_ACCOUNT = "/quanwai-app/api/v1/personCenter/personalDetails";


    // 聊天室接口地址
    public static final String URL_GET_CIRCLE_MATERIAL = "/quanwai-app/api/v1/circle/getCircleMaterial"; // 获取群资料
    /**
     * Circle management routes; each trailing comment gives the action.
     */
    public static final String URL_UPDATE_CIRCLE_INFO = "/quanwai-app/api/v1/circle/updateCircleDetail"; // 修改群信息，群名头像等
    public static final String URL_SAVE_CIRCLE_INFO = "/quanwai-app/api/v1/circle/updateCircleMaterial"; // 保存群资料
    public static final String URL_DELETE_MEMBER = "/quanwai-app/api/v1/circle/kickOutUser";  // 踢人
    public static final String URL_QUIT_CIRCLE = "/quanwai-app/api/v1/circle/quitCircle";  // 退圈子
    public static final String URL_ADD_MEMBER = "/quanwai-app/api/v1/circle/inviteUserJoinCircle";  // 圈子添加用户
    public static final String URL_CIRCLE_ACTIVE = "/quanwai-app/api/v1/circleActivity/getCircleActivity";  // 活动详情
    public static final String URL_CIRCLE_DETAIL = "/quanwai-app/api/v1/circle/getCircleDetail";  // 圈子详情

    /**
     * Same path as URL_GET_CIRCLE_MATERIAL, so both constants reach one endpoint and a change to
     * one should be mirrored in the other.
     */
    public static final String URL_CIRCLE_INFO = "/quanwai-app/api/v1/circle/getCircleMaterial";  // 圈子资料
    public static final String URL_JOIN_CIRCLE = "/quanwai-app/api/v1/circle/joinCircle";  // 申请加入圈子
    public static final String URL_GOLD_COLLECT_INFO = "/quanwai-app/api/v1/circleActivity/getCollectGoldInfo";  // 领取活动金币信息
    public static final String URL_JOIN_ACTIVE = "/quanwai-app/api/v1/circleActivity/joinCircleActivity";  // 参与活动
    public static final String URL_DEAL_ACTIVE_FEE = "/quanwai-app/api/v1/circleActivity/payGold";  // 活动缴费

    /**
     * Looks up a config entry by name, separate from the circle and matching groups.
     */
    public static final String URL_QUERY_CONFIG_BY_NAME = "/quanwai-app/api/v1/config/queryConfigByName";



}
