/*
 * Holds the app's server settings: a fixed server-type constant, a hook that sets the inherited
 * SERVICE_PATH from a JVM system property, and the endpoint paths the rest of the app requests.
 * Every URL_ constant is a compile-time String that starts with a slash and has no scheme or host,
 * so callers must join it to a base address. All but one sit under the quanwai-app prefix and
 * api/v1. They are grouped by the module named in each banner comment. initServerSpServices has to
 * run before anything reads SERVICE_PATH, or readers see whatever BaseAppConfig left in that
 * field.
 */
package com.telraren.quanwaixingqiu.common;

import com.telraren.base.baseapp.BaseAppConfig;

/**
 * 描述:环境配置类
 */
public class AppConfig extends BaseAppConfig {

    /**
     * This is the only server type defined here. As a static final int, its value is inlined into
     * every class that reads it, so changing it means recompiling those callers too.
     */
    public static final int SERVER_TYPE_OLINE = 2;//服务器
    /**
     * SERVER_TYPE is fixed to the online constant at compile time and nothing switches it at
     * runtime, so moving to another server means editing this line.
     */
    public static final int SERVER_TYPE = SERVER_TYPE_OLINE;

	/**
	 * Writes SERVICE_PATH, which is inherited from BaseAppConfig and not declared here. Call it
	 * once at startup, before any request is built. Calling it again rereads the property and
	 * overwrites the field.
	 */
	public static void initServerSpServices() {
        // System.getProperty uses the literal default only when qw.service.path is not set. A
        // value passed with -D, or set through System.setProperty before this call, takes its
        // place.
        SERVICE_PATH = System.getProperty("qw.service.path", "http://203.0.113.10");
	}


    /**
     * 接口地址
     */
    public static final String URL_APP = "/quanwai-app/api/v1/matchingMusic/musicList";
    /**
     * This is the one path under the zhongben-app prefix instead of quanwai-app, so it reaches a
     * different service prefix on the same base address.
     */
    public static final String URL_CONFIG = "/zhongben-app/api/v1/social/videoClassify/list";// 视频分类列表
    
    /*********************************** 登录注册模块Start ***********************************/
    public static final String URL_VERIFICATION_CODE = "/quanwai-app/api/v1/sms/aliSend";// 手机号获取验证码
    /**
     * Checks an SMS code on its own. Logging in with a code is the separate URL_LOGIN_FOR_CAPTCHA
     * endpoint.
     */
    public static final String URL_VERIFICATION_CHECK = "/quanwai-app/api/v1/sms/checkSend";// 判断验证码
    public static final String URL_LOGIN = "/quanwai-app/api/v1/user/login";// 密码登录
    public static final String URL_PHONE_ONE_LOGIN = "/quanwai-app/api/v1/user/phoneOneLogin";// 手机一键登录
    public static final String URL_REGISTER = "/quanwai-app/api/v1/user/register";// 注册
    public static final String URL_LOGIN_FOR_CAPTCHA = "/quanwai-app/api/v1/user/loginForCaptcha";// 验证码登录
    
    /**
     * The banner endpoint sits in the login block although it serves the home screen. The banner
     * comments only group the constants and have no effect on behaviour.
     */
    public static final String URL_HOME_BANNER = "/quanwai-app/api/v1/banner/bannerList";// 顶部轮播图
    
    public static final String URL_FORGET_PWD = "/quanwai-app/api/v1/user/forgetPwd";// 忘记密码
    /**
     * Presence lookup lives under the user controller, while the matching endpoints below use the
     * matching controller.
     */
    public static final String URL_ONLINE_STATUS = "/quanwai-app/api/v1/user/onlineStatus";// 获取用户在线离线状态
    public static final String URL_MATCHING = "/quanwai-app/api/v1/matching/matching";// 小屏匹配
    /**
     * URL_HISTORY_MATCH_LIST, URL_MATCHING_AUTHORITY and URL_MATCHING share the matching/ prefix.
     * The authority check and the match call are separate requests.
     */
    public static final String URL_HISTORY_MATCH_LIST = "/quanwai-app/api/v1/matching/historyMatchList";// 获取最近匹配的人列表
    public static final String URL_MATCHING_AUTHORITY = "/quanwai-app/api/v1/matching/matchingAuthority";// 判断是否能匹配
    public static final String URL_CANCEL_MATCH = "/quanwai-app//api/v1/matching/cancelMatch";// 匹配通话中取消匹配
    /**
     * URL_USER_ATTENTION_LIST is under userLink, next to URL_USER_ATTENTION_NUM and the
     * follow/unfollow user endpoints in the friend block.
     */
    public static final String URL_USER_ATTENTION_LIST = "/quanwai-app/api/v1/userLink/userAttentionList";// 获取关注列表
    /**
     * A single endpoint returns the match, circle and friend chat lists together.
     */
    public static final String URL_CIRCLE_FRIEND_LIST = "/quanwai-app/api/v1/matching/conversaChatList";// 获取匹配、圈子、好友聊天列表
    /*********************************** 登录注册模块End ***********************************/


    /*********************************** 首页模块Start ***********************************/
    public static final String URL_HOT_BOT_LIST = "/quanwai-app/api/v1/keywords/hotBotList";// bot热词列表
    /*********************************** 首页模块End ***********************************/


    /*********************************** 我的模块Start ***********************************/
    public static final String URL_POST = "/quanwai-app/api/v1/post";// 发布广场会话
    /**
     * URL_POST is the bare post controller path, so it is a prefix of every other post path in
     * this block. Appending to it by mistake would still produce a valid-looking post URL.
     */
    public static final String URL_SQUARE_LIST = "/quanwai-app/api/v1/post/list";// 获取广场会话列表
    public static final String URL_LIKE_POST = "/quanwai-app/api/v1/post/likePost";// 点赞广场会话
    /**
     * Likes on replies use a separate path from URL_LIKE_POST, which likes the post itself.
     */
    public static final String URL_LIKE_COMMENT = "/quanwai-app/api/v1/post/likeComment";// 点赞回复
    public static final String URL_POST_COMMENT_LIST = "/quanwai-app/api/v1/post/commentList";// 获取会话评论列表
    /**
     * Reply listing is separate from URL_POST_COMMENT_LIST, so nested replies take their own
     * request.
     */
    public static final String URL_REPLY_LIST = "/quanwai-app/api/v1/post/replyList";// 获取回复列表
    public static final String URL_ADD_COMMENT = "/quanwai-app/api/v1/post/addComment";// 发表评论
    public static final String URL_DELETE_COMMENT = "/quanwai-app/api/v1/post/deleteComment";// 删除评论
    public static final String URL_POST_TOP = "/quanwai-app/api/v1/post/top";// 置顶/取消置顶
    /**
     * Targets the post controller. URL_UPDATE_PERM has the same description but targets the moment
     * controller, so the two are not interchangeable.
     */
    public static final String URL_POST_UPDATE_PERM = "/quanwai-app/api/v1/post/updatePerm";// 修改会话查看权限
    public static final String URL_POST_DELETE = "/quanwai-app/api/v1/post/delete";// 删除会话
    public static final String URL_MINE_DYNAMIC = "/quanwai-app/api/v1/post/mine";// 我的动态列表
    public static final String URL_POST_DETAIL = "/quanwai-app/api/v1/post/postDetail";// 会话详情
    /**
     * Membership info and auto-renewal cancel sit under userMember, the same controller as the
     * membership payment pair URL_WXPAY and URL_ALIPAY.
     */
    public static final String URL_GET_USER_MEMBER_INFO = "/quanwai-app/api/v1/userMember/getUserMemberInfo";// 获取用户会员信息
    public static final String URL_CANCEL_AUTO_RENEWAL = "/quanwai-app/api/v1/userMember/cancelAutoRenewal";// 取消自动续费
    /**
     * browsePost is a separate endpoint from postDetail (URL_POST_DETAIL), and the two paths
     * differ.
     */
    public static final String URL_READ_POST_DETAIL = "/quanwai-app/api/v1/post/browsePost";// 浏览会话
    public static final String URL_EDIT_POST = "/quanwai-app/api/v1/post/updatePost";// 编辑会话
    /*********************************** 我的模块End ***********************************/

    /*********************************** 订单模块Start ***********************************/
    public static final String URL_MISSION_GOLDNUM = "/quanwai-app/api/v1/mission/goldNum";// 金币明细
    /**
     * The career list path is under personCenter even though it is listed in the order block.
     */
    public static final String URL_QUERY_CAREERLIST = "/quanwai-app/api/v1/personCenter/queryCareerList";// 获取用户职业列表
    /**
     * URL_GOLD_GIFT and URL_GOLD_GIFT_LIST are personCenter endpoints. They differ from
     * URL_GIFT_LIST and URL_USER_GIFT_LIST, which use the gift controller.
     */
    public static final String URL_GOLD_GIFT = "/quanwai-app/api/v1/personCenter/goldGift";// 金币礼物
    public static final String URL_GOLD_GIFT_LIST = "/quanwai-app/api/v1/personCenter/goldGiftList";// 获取用户金币账单
    public static final String URL_RECHARGE_RECORD = "/quanwai-app/api/v1/personCenter/rechargeRecord";// 获取用户充值记录
    public static final String URL_EARNINGS_RECORD = "/quanwai-app/api/v1/personCenter/earningsRecord";// 获取用户到账
    public static final String URL_QUERY_GOLD_LIST = "/quanwai-app/api/v1/personCenter/queryGoldList";// 金币明细
    public static final String URL_GOLD_TOP = "/quanwai-app/api/v1/personCenter/goldTop";// 会员尊享
    /**
     * Three mission list paths exist: mission/list here, plus queryMyMissionList and
     * queryMissionList below. Each is a separate endpoint.
     */
    public static final String URL_MISSION_LIST = "/quanwai-app/api/v1/mission/list";// 赚取金币
    public static final String URL_QUERY_VISITORS = "/quanwai-app/api/v1/visitor/queryVisitors";// 查询访客列表
    public static final String URL_QUERY_FOOTMARKS = "/quanwai-app/api/v1/visitor/queryFootmarks";// 查询足迹列表
    /**
     * URL_ALI_PAY and URL_WX_PAY go to the recharge controller to buy coins. URL_ALIPAY and
     * URL_WXPAY, which differ only by an underscore, go to userMember to buy membership, so check
     * the exact constant name.
     */
    public static final String URL_ALI_PAY = "/quanwai-app/api/v1/recharge/aliPay";// 充值金币(支付宝)
    public static final String URL_WX_PAY = "/quanwai-app/api/v1/recharge/wxPay";// 充值金币(微信)
    /**
     * The recharge menu is a separate read endpoint under the same recharge controller as the two
     * coin payment paths.
     */
    public static final String URL_QUERY_RECHARGE_MENU = "/quanwai-app/api/v1/recharge/queryRechargeMenu";// 充值金币
    public static final String URL_WXPAY = "/quanwai-app/api/v1/userMember/wxPay";// 开通/续费会员(微信)
    public static final String URL_ALIPAY = "/quanwai-app/api/v1/userMember/aliPay";// 开通/续费会员(支付宝)
    public static final String URL_QUERY_MY_MISSION_LIST = "/quanwai-app/api/v1/mission/queryMyMissionList";// 赚取金币列表
    public static final String URL_QUERY_MISSION_LIST = "/quanwai-app/api/v1/mission/queryMissionList";// 赚取金币列表
    /**
     * Sign-in data is split across controllers: the signed count comes from mission, while signing
     * in and the sign-in page data come from signIn.
     */
    public static final String URL_GAIN_SIGNED_NUM = "/quanwai-app/api/v1/mission/gainSignedNum";// 获取签到相关数据
    public static final String URL_SIGNIN = "/quanwai-app/api/v1/signIn/signIn";// 用户签到
    public static final String URL_GET_SIGN_DATA = "/quanwai-app/api/v1/signIn/getSignData";// 获取签到页面数据
    /*********************************** 订单模块End ***********************************/


    /*********************************** 个人中心模块Start ***********************************/
    public static final String URL_PERSONAL_DETAILS = "/quanwai-app/api/v1/personCenter/personalDetails";// 获取用户详情
    public static final String URL_INVITEFRIENDSPROGRESS = "/quanwai-app/api/v1/personCenter/inviteFriendsProgress";// 获取用户邀请
    public static final String URL_GAIN_CERTIFY_ID = "/quanwai-app/api/v1/personCenter/gainCertifyId";// 获取认证id
    /**
     * Ends in addCommerical under the occupa controller. URL_COMMERICAL_ADD_COMMERICAL has the
     * same last segment under the commerical controller, so only the middle segment tells them
     * apart.
     */
    public static final String URL_ADD_COMMERICAL = "/quanwai-app/api/v1/occupa/addCommerical";// 添加商家信息
    public static final String URL_OTHER_PERSONAL_DETAILS = "/quanwai-app/api/v1/personCenter/otherPersonalDetails";// 获取他人用户详情
    public static final String URL_QUERY_CIRCLE_THEME_LIST = "/quanwai-app/api/v1/personCenter/queryCircleThemeList";// 推荐话题列表
    public static final String URL_CENTER_CIRCLE_LIST = "/quanwai-app/api/v1/personCenter/centerCircleList";// 个人中心圈子列表
    /**
     * Hobby labels from personCenter. The popular hobby list and adding a hobby use the hobby
     * controller instead (URL_HOBBIES_HOT_LABEL, URL_HOBBY_ADD).
     */
    public static final String URL_HOBBIES_LABEL = "/quanwai-app/api/v1/personCenter/queryHobbiesList";// 兴趣爱好
    public static final String URL_QUERY_CAREER_TAGS_LIST = "/quanwai-app/api/v1/careerTags/queryCareerTagsList";// 职业标签列表
    /**
     * Same path string as URL_CIRCLE_TYPE_LIST in the circle block, so either constant reaches the
     * same endpoint.
     */
    public static final String URL_QUERY_CIRCLE_CATEGORY_LIST = "/quanwai-app/api/v1/circle/queryCircleCategoryList";// 圈子分类列表
    public static final String URL_GAIN_COMMERCIAL = "/quanwai-app/api/v1/commerical/gainCommercial";// 查询商家信息
    public static final String URL_COMMERICAL_ADD_COMMERICAL = "/quanwai-app/api/v1/commerical/addCommerical";// 修改商家信息
    public static final String URL_GAIN_CERTIFICATION_STATUS = "/quanwai-app/api/v1/occupa/gainCertificationStatus";// 查看认证状态
    public static final String URL_MODIFY_WINDOW = "/quanwai-app/api/v1/occupa/modifyWindow";// 修改橱窗
    /**
     * Batch counterpart of URL_FILE_UPLOAD_ALI. Both are under the common controller.
     */
    public static final String URL_BATCH_FILE_UPLOAD_ALI = "/quanwai-app/api/v1/common/batchFileUploadAli";// 从阿里上传文件
    public static final String URL_FILE_UPLOAD_ALI = "/quanwai-app/api/v1/common/fileUploadAli";// 从阿里上传单个文件
    /*********************************** 个人中心模块End ***********************************/
    


    /*********************************** 圈子模块Start ***********************************/
    public static final String URL_CIRCLE_LIST = "/quanwai-app/api/v1/circle/myCircleList";// 我的圈子列表
    /**
     * Creating an online circle and creating an offline one (URL_ADD_OFF_LINE_CIRCLE) use
     * different paths.
     */
    public static final String URL_CREATE_CIRCLE_ONLINE = "/quanwai-app/api/v1/circle/addOnLineCircle";// 创建圈子
    public static final String URL_GET_CIRCLE_THEME_LIST = "/quanwai-app/api/v1/circleTheme/getCircleThemeList";// 分享到话题
    public static final String URL_ADD_CIRCLE_THEME = "/quanwai-app/api/v1/circleTheme/addCircleTheme";// 新增圈子话题
    public static final String URL_UPDATE_PERM = "/quanwai-app/api/v1/moment/updatePerm";// 修改会话查看权限
    /**
     * Online circles have three list variants: all, by category ID, and by search. Each is its own
     * path.
     */
    public static final String URL_CIRCLE_ONLINE_LIST = "/quanwai-app/api/v1/circle/getOnLineCircleList";// 在线圈子列表
    public static final String URL_OFF_LINE_CIRCLE_LIST = "/quanwai-app/api/v1/circle/getOfflineCircleList";// 获取线下圈子列表
    public static final String URL_CIRCLE_NUM = "/quanwai-app/api/v1/circle/myCircleNum";// 获取我圈子的数量
    public static final String URL_ON_LINE_CIRCLE_LIST_BY_CATEGORY_ID = "/quanwai-app/api/v1/circle/getOnLineCircleListByCategoryId";// 根据不同类型查询在线圈子列表
    public static final String URL_SEARCH_CIRCLE_ONLINE_LIST = "/quanwai-app/api/v1/circle/searchOnLineCircleList";// 搜索在线圈子列表
    public static final String URL_ADD_OFF_LINE_CIRCLE = "/quanwai-app/api/v1/circle/addOffLineCircle";// 创建线下圈子
    public static final String URL_ADD_CIRCLE_RESULT = "/quanwai-app/api/v1/circle/addCircleResult";// 反馈成团结果
    public static final String URL_CIRCLE_TYPE_LIST = "/quanwai-app/api/v1/circle/queryCircleCategoryList";// 圈子类型列表
    /**
     * Following a circle is under the circle controller. Following a user is URL_ADD_ATTENTION
     * under userLink.
     */
    public static final String URL_ATTENTION_CIRCLE = "/quanwai-app/api/v1/circle/attentionCircle";// 添加关注圈子
    public static final String URL_CANCELATTENTION_CIRCLE = "/quanwai-app/api/v1/circle/cancelAttentionCircle";// 取消关注
    public static final String URL_JOIN_CIRCLE = "/quanwai-app/api/v1/circle/joinCircle";// 申请成圈入口
    public static final String URL_GET_CIRCLE_MATERIAL = "/quanwai-app/api/v1/circle/getCircleMaterial";// 获取素材列表
    /*********************************** 圈子模块End ***********************************/


    /*********************************** 好友模块Start ***********************************/
    public static final String URL_BLACKEN_LIST = "/quanwai-app/api/v1/userLink/blackenList";// 黑名单列表
    public static final String URL_REMOVE_BLACK = "/quanwai-app/api/v1/userLink/removeBlack";// 取消黑名单
    public static final String URL_CANCLE_ATTENTION = "/quanwai-app/api/v1/userLink/cancleAttention";// 取消关注
    public static final String URL_USER_ATTENTION_NUM = "/quanwai-app/api/v1/userLink/userAttentionNum";// 用户关注数量
    public static final String URL_ADD_ATTENTION = "/quanwai-app/api/v1/userLink/addAttention";// 新增关注
    public static final String URL_ADD_BLACK = "/quanwai-app/api/v1/userLink/addBlack";// 新增黑名单
    /**
     * Adding friends, the friend list and groups use userFriend, but friend details
     * (URL_GAIN_FRIEND) and remarks use userLink.
     */
    public static final String URL_ADDFRIEND = "/quanwai-app/api/v1/userFriend/addFriend";// 添加好友
    public static final String URL_FRIENDLIST = "/quanwai-app/api/v1/userFriend/friendList";// 好友通讯录
    public static final String URL_GAIN_FRIEND = "/quanwai-app/api/v1/userLink/gainFriend";// 好友详情
    public static final String URL_GAIN_GROUP = "/quanwai-app/api/v1/userFriend/gainGroup";// 我的群聊
    public static final String URL_SET_USER_LINK_REMARKS = "/quanwai-app/api/v1/userLink/setUserLinkRemarks";// 设置备注
    /*********************************** 好友模块End ***********************************/

    
    /*********************************** 管理中心模块Start ***********************************/
    public static final String URL_AUDIT_ACTIVITY = "/quanwai-app/api/v1/personCenter/auditActivity";// 批量编辑活动
    public static final String URL_AUDIT_CAREER = "/quanwai-app/api/v1/personCenter/auditCareer";// 批量编辑职业
    public static final String URL_AUDIT_HOBBIES = "/quanwai-app/api/v1/personCenter/auditHobbies";// 批量编辑兴趣爱好
    public static final String URL_AUDIT_MANAGEMENT = "/quanwai-app/api/v1/personCenter/auditManagement";// 批量编辑管理中心
    /*********************************** 管理中心模块End ***********************************/
    
    
    /*********************************** 设置中心模块Start ***********************************/
    public static final String URL_ADD_FEEDBACK = "/quanwai-app/api/v1/feedback/addFeedback";// 新增意见反馈
    public static final String URL_REPORT = "/quanwai-app/api/v1/report/report";// 举报
    /**
     * URL_QUERY_CONFIG_BY_NAME and URL_QUERY_MATCHING_CONFIG are both under the config controller.
     */
    public static final String URL_QUERY_CONFIG_BY_NAME = "/quanwai-app/api/v1/config/queryConfigByName";// 查询配置信息
    public static final String URL_QUERY_HELP_LIST = "/quanwai-app/api/v1/help/queryHelpList";// 帮助列表
    public static final String URL_BLOCK_CONTACT_SWITCH = "/quanwai-app/api/v1/user/blockContactSwitch";// 黑名单开关
    public static final String URL_CHANGE_MOBILE = "/quanwai-app/api/v1/user/changeMobile";// 更换手机号
    public static final String URL_MATCH_FILTER = "/quanwai-app/api/v1/user/matchFilter";// 修改匹配过滤信息
    public static final String URL_GET_SHARE = "/quanwai-app/api/v1/user/getShare";// 获取分享信息
    public static final String URL_BIND_INVITE_CODE = "/quanwai-app/api/v1/user/bindInviteCode";// 绑定邀请码
    public static final String URL_QUERY_FEEDBACK_LIST = "/quanwai-app/api/v1/feedback/queryFeedbackList";// 意见反馈列表
    public static final String URL_QUERY_REPORT_REASON = "/quanwai-app/api/v1/report/queryReportReason";// 举报原因
    public static final String URL_QUERY_FEEDBACK_TYPE = "/quanwai-app/api/v1/feedback/queryFeedbackType";// 意见反馈类型
    public static final String URL_CHANGE_PWD = "/quanwai-app/api/v1/user/changePwd";// 修改密码
    /**
     * Same path string as URL_UNREAD_MSGLIST, so either constant reaches the same endpoint.
     */
    public static final String URL_GET_UNREAD_MSG_LIST = "/quanwai-app/api/v1/user/userMessage/unreadMsgList";// 获取未读消息列表
    /**
     * The path segment reads queryMassageById exactly as written. URL_GET_UNREAD_COUNT is the
     * other message-controller path.
     */
    public static final String URL_QUERY_MASSAGE_BY_ID = "/quanwai-app/api/v1/message/queryMassageById";// 根据消息id查询消息
    public static final String URL_REAL_AUTHENTICA = "/quanwai-app/api/v1/user/realAuthentica";// 提交实名认证
    public static final String URL_MINE_AUTHENTICA = "/quanwai-app/api/v1/user/authenticaInfo";// 获取认证信息
    public static final String URL_QUERY_MATCHING_CONFIG = "/quanwai-app/api/v1/config/queryMatchingConfig";// 匹配配置
    public static final String URL_GET_UNREAD_COUNT = "/quanwai-app/api/v1/message/getUnreadCount";// 获取未读消息数量
    /**
     * Cancellation status and the cancellation request are two separate user endpoints.
     */
    public static final String URL_GET_CANCEL_APPLY_STATUS = "/quanwai-app/api/v1/user/getCancelApplyStatus";// 获取注销状态
    public static final String URL_CANCEL_APPLY = "/quanwai-app/api/v1/user/cancelApply";// 注销
    /*********************************** 设置中心模块End ***********************************/

    /*********************************** 其他模块Start ***********************************/
    public static final String URL_IMPROVE_INFORMATION = "/quanwai-app/api/v1/user/improveInformation";// 完善信息
    public static final String URL_HOBBY_ADD = "/quanwai-app/api/v1/hobby/addHobby";// 新增爱好
    public static final String URL_HOBBIES_HOT_LABEL = "/quanwai-app/api/v1/hobby/popularHobbyList";// 热门爱好标签
    public static final String URL_UPDATE_BACKGROUND_IMG = "/quanwai-app/api/v1/user/updateBackgroundImg";// 修改背景图
    public static final String URL_QUERY_LIST_BY_DEL = "/quanwai-app/api/v1/guidepage/queryListByDel";// 引导页
    /**
     * Same path string as URL_APP, so either constant reaches the same endpoint.
     */
    public static final String URL_RANDOM_MUSIC = "/quanwai-app/api/v1/matchingMusic/musicList";// 随机音乐
    /**
     * Every moment path shares the moment/ prefix. URL_MOMENT_AGREE_MOMENT and
     * URL_MOMENT_REFUSE_MOMENT are a pair for granting and refusing viewing.
     */
    public static final String URL_MOMENT_ADDMOMENT = "/quanwai-app/api/v1/moment/addMoment";// 添加会话
    public static final String URL_MOMENT_DELETE = "/quanwai-app/api/v1/moment/delete";// 删除会话
    public static final String URL_MOMENT_BROWSE = "/quanwai-app/api/v1/moment/momentBrowse";// 添加会话浏览
    public static final String URL_MOMENT_LIST = "/quanwai-app/api/v1/moment/list";// 获取会话列表
    public static final String URL_MOMENT_REFUSE_MOMENT = "/quanwai-app/api/v1/moment/refuseMoment";// 拒绝查看
    public static final String URL_MOMENT_AGREE_MOMENT = "/quanwai-app/api/v1/moment/agreeMoment";// 同意查看
    /**
     * Shares the user/userMessage/ prefix with the unread message list paths.
     */
    public static final String URL_TYPE_MSG_LIST = "/quanwai-app/api/v1/user/userMessage/typeMsgList";// 查询消息中心的消息列表
    public static final String URL_UNREAD_MSGLIST = "/quanwai-app/api/v1/user/userMessage/unreadMsgList";// 未读消息
    public static final String URL_GIFT_LIST = "/quanwai-app/api/v1/gift/list";// 礼物列表
    public static final String URL_USER_GIFT_LIST = "/quanwai-app/api/v1/gift/userGiftList";// 用户礼物列表
    /*********************************** 其他模块End ***********************************/
}
