package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.util.List;

/**
 * The user's friend groups with their members, from /userFriend/friendList.
 */
public class GroupBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String name;
        private List<UserBean> attList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<UserBean> getAttList() {
            return attList;
        }

        /**
         * One member. isShow is local view state (true hides the delete button); an empty
         * userId marks the local "add members" row.
         */
        public static class UserBean {
            public boolean isShow;
            private String userId;
            private String nickname;
            private String avatar;
            private String content;
            private int postNum;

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
        }
    }
}
