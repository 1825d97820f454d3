package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A page of the users this user invited, from /personCenter/inviteFriendsProgress.
 */
public class PlatforBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One invited user: coins earned through them and their mission progress in percent (pace).
     */
    public static class RowsBean {
        private String userId;
        private String nickname;
        private String avatar;
        private int gold;
        private int pace;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGold() {
            return gold;
        }

        public int getPace() {
            return pace;
        }
    }
}
