package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A page of blacklisted users.
 */
public class BlacklistBean {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public static class Rows {
        /** The blacklisted user's id, sent back to remove them. */
        private String id;
        private String nickname;
        private String avatar;
        private int postNum;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getPostNum() {
            return postNum;
        }
    }
}
