package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A page of the user's received coin gifts from /gift/userGiftList.
 */
public class GiftListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One giver: how many times they gave and the coins in all.
     */
    public static class RecordsBean {
        private String nickname;
        private String avatar;
        private int times;
        private int goldNum;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getTimes() {
            return times;
        }

        public int getGoldNum() {
            return goldNum;
        }
    }
}
