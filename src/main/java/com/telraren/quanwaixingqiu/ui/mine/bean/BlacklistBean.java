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
        private String nickname;
        private String avatar;
        private int postNum;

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
