package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a user's moments (photos taken of them) from /moment/list.
 */
public class MomentModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One moment; passed as a Serializable extra to its detail screen. atUserId is the user it
     * was taken of, perm its visibility (1-3), isBrowse 0 while not yet viewed.
     */
    public static class RowsBean implements Serializable {
        private String id;
        private String atUserId;
        private String nickname;
        private String avatar;
        private String title;
        private String content;
        private String photo;
        private String createTime;
        private int perm;
        private int isBrowse;

        public String getId() {
            return id;
        }

        public String getAtUserId() {
            return atUserId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPerm() {
            return perm;
        }

        public int getIsBrowse() {
            return isBrowse;
        }
    }
}
