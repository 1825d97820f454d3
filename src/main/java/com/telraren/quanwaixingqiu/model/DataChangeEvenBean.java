package com.telraren.quanwaixingqiu.model;

/**
 * EventBus event posted after a post's like or comment counts change, so lists showing the same
 * post (matched by id) can copy the new values.
 */
public class DataChangeEvenBean {
    private final String id;
    private final int likeFlag;
    private final int likeNum;
    private final int commentNum;

    public DataChangeEvenBean(String id, int likeFlag, int likeNum, int commentNum) {
        this.id = id;
        this.likeFlag = likeFlag;
        this.likeNum = likeNum;
        this.commentNum = commentNum;
    }

    public String getId() {
        return id;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
