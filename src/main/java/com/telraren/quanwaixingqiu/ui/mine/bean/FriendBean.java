package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A page of invite-friend missions from /mission/list.
 */
public class FriendBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One mission: its name, the coins it pays, isCompleted 1 when done.
     */
    public static class RecordsBean {
        private String name;
        private int gold;
        private int isCompleted;

        public String getName() {
            return name;
        }

        public int getGold() {
            return gold;
        }

        public int getIsCompleted() {
            return isCompleted;
        }
    }
}
