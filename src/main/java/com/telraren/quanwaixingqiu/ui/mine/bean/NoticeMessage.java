package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of messages from /user/userMessage/typeMsgList.
 */
public class NoticeMessage {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One message (also the latest-unread summary of /user/userMessage/unreadMsgList, where
     * messageNum is the unread count). type picks the kind (follow, like, comment, photo @...);
     * status of a photo request: 1 open, 2 agreed, 3 refused. fileUrl and imgUrl may hold
     * several comma-joined paths. Passed as a Serializable extra to the detail screen.
     */
    public static class RowsBean implements Serializable {
        private int type;
        private String title;
        private String content;
        private String createTime;
        private String imgUrl;
        private String fileUrl;
        private int fileType;
        private String avatar;
        private String nickname;
        private String sendUserId;
        private String postId;
        private String postContent;
        private String commentId;
        private int status;
        private int messageNum;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getFileType() {
            return fileType;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSendUserId() {
            return sendUserId;
        }

        public String getPostId() {
            return postId;
        }

        public String getPostContent() {
            return postContent;
        }

        public String getCommentId() {
            return commentId;
        }

        public int getStatus() {
            return status;
        }

        public int getMessageNum() {
            return messageNum;
        }
    }
}
