package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.util.List;

/**
 * A page of a post's comments from /post/commentList.
 */
public class CommentDetailBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One comment. type 1 is a comment on the post, other types a reply to another comment
     * (replyNickname/replyUserId name the replied-to user). producer 0 means not by the post's
     * author. likeFlag 1 means liked by the viewer.
     */
    public static class RowsBean {
        private String id;
        private int type;
        private String userId;
        private String nickname;
        private String avatar;
        private String content;
        private String createTimeStr;
        private int likeFlag;
        private int likeNumber;
        private int producer;
        private String replyUserId;
        private String replyNickname;
        private ReplyListData replyList;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public int getLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(int likeFlag) {
            this.likeFlag = likeFlag;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public int getProducer() {
            return producer;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public String getReplyNickname() {
            return replyNickname;
        }

        public ReplyListData getReplyList() {
            return replyList;
        }

        /**
         * The first replies under a comment and their total count.
         */
        public static class ReplyListData {
            private int total;
            private List<ReplayData> rows;

            public int getTotal() {
                return total;
            }

            public List<ReplayData> getRows() {
                return rows;
            }

            public void setRows(List<ReplayData> rows) {
                this.rows = rows;
            }

            /**
             * One reply. type 2 answers the main comment, type 3 another reply (replyNickname);
             * firstId is the main comment the thread hangs under.
             */
            public static class ReplayData {
                private String id;
                private int type;
                private String userId;
                private String nickname;
                private String replyNickname;
                private String content;
                private String firstId;

                public String getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getUserId() {
                    return userId;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getReplyNickname() {
                    return replyNickname;
                }

                public String getContent() {
                    return content;
                }

                public String getFirstId() {
                    return firstId;
                }
            }
        }
    }
}
