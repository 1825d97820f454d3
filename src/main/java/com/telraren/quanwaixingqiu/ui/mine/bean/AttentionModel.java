/*
 * Maps one page of the follow list. No field has a public setter except isAttention and select, so
 * rows and the user details are filled only by deserialization, and rows stays null if the
 * response omits it.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A page of followed/following users from /userLink/userAttentionList.
 */
public class AttentionModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One user. isAttention 1 means the viewer follows them; select is local selection state.
     */
    public static class RowsBean {
        private String userId;
        private String nickname;
        private String avatar;
        private String content;
        private int postNum;
        private int isAttention;
        private boolean select;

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

        public int getPostNum() {
            return postNum;
        }

        public int getIsAttention() {
            return isAttention;
        }

        /**
         * isAttention is the only response field with a setter, so the list can show a follow or
         * unfollow locally without fetching the page again.
         */
        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * select starts false in every newly parsed row and changes independently of isAttention.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
