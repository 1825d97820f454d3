/*
 * Flat record of one feed post: its content, media file details, comment and like counts, 0/1
 * flags and location strings, then the poster's profile fields, then an isPlay flag and three
 * extra string fields.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.io.Serializable;

public class DiscoverBean implements Serializable {
    /*
     * 内容
     * */
    public String content;
    /*
     * 创建时间
     * */
    public String createTime;
    /*
     * 文件类型
     * */
    public int fileType;
    /*
     * 文件地址
     * */
    public String fileUrl;
    /*
     * 标题
     * */
    public String title;
    /*
     * 评论数
     * */
    public int commentNumber;
    /*
     * 是否点赞：0、否，1、是
     * */
    public int likeFlag;
    /*
     * 点赞数量
     * */
    public int likeNumber;
    /*
     * id
     * */
    public String id;
    /*
     * 用户id
     * */
    public String userId;
    /*
     * 是否置顶：0、否，1、是
     * */
    public int top;
    /*
     * 经度
     * */
    public String longitude;
    /*
     * 纬度
     * */
    public String latitude;
    /*
     * 发布地
     * */
    public String location;
    /*
     * 视频时长
     * */
    public int timeLength;
    /*
     * 查看权限
     * */
    public int perm;
    /*
     * 是否VIP
     * */
    public int isVip;
    /*
     * 图片宽度
     * */
    public int width;
    /*
     * 图片高度
     * */
    public int height;

    /*用户数据*/
    /*
     * 头像
     * */
    public String avatar;
    /*
     * 用户昵称
     * */
    public String nickname;
    /*
     * 关注状态
     * */
    public int attentionFlag;
    /*
     * 职业
     * */
    public String occupation;

    /**
     * Starts false; unlike the flags above it is a boolean rather than a 0/1 int.
     */
    public boolean isPlay;

    /***
     * 加的详情字段
     */
    public String createTimeStr;
    /**
     * These strings are separate from the int commentNumber and likeNumber fields; nothing in this
     * class derives or syncs them, so whoever changes a count must update its string too.
     */
    public String commentNumberStr;
    public String likeNumberStr;
}
