package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.io.Serializable;

/**
 * 发现圈子详情
 */
public class CircleDetailsBean implements Serializable {
    /*
     * 活动时间
     */
    public String activityTime;
    /*
     * 地址
     */
    public String address;
    /*
     * 头像
     */
    public String avatar;
    /*
     * 城市
     */
    public String city;
    /*
     * 创建时间
     */
    public String createTime;
    /*
     * id
     */
    public String id;
    /*
     * 昵称
     */
    public String nickname;
    /*
     * 公告
     */
    public String notice;
    /*
     * 在线人数
     */
    public int onlinePeopleNum;
    /*
     * 人数
     */
    public int peopleNum;
    /*
     * 人数限制
     */
    public int peopleStint;
    /*
     * 介绍
     */
    public String synopsis;
    /*
     * 类型
     */
    public int type;
    /*
     * 用户
     */
    public String userId;

    /*
     * 圈子名称
     */
    public String circleName;
    /*
     * 圈子分类ID
     */
    public String circleCategoryId;
    /*
     * 圈子分类name
     */
    public String circleCategoryName;
    /*
     * 圈子主题ID
     */
    public String circleThemeId;
    /*
     * 圈子主题name
     */
    public String circleThemeName;
    /*
     * 圈子头像
     */
    public String circleAvatar;
    /*
     * 是否关闭圈子：0、否，1、是
     */
    public int isClose;
    /*
     * 是否禁止加入：0、否，1、是
     */
    public int isProhibitJoin;
    /*
     * 是否收取注册费:0、否，1、是
     */
    public int isRegisteryFee;
    /*
     * 是否显示在用户主页:0、否，1、是
     */
    public int isShowHomepage;
    /*
     * 注册费
     */
    public float registeryFee;


}
