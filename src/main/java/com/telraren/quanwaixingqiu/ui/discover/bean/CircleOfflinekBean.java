/*
 * Wraps one page of circle rows. Each row carries both general fields and offline-activity fields
 * (time, city, address, head counts, fee), read through getters only.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.util.List;

/**
 * A page of circles (offline search, online search, a user's circles on the homepage).
 */
public class CircleOfflinekBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One circle. type 1 is an online circle, any other value an offline one.
     */
    public static class RowsBean {
        private String id;
        /**
         * Primitive, so a missing value reads 0, which counts as offline under the type rule.
         */
        private int type;
        private String circleName;
        private String circleAvatar;
        private String circleCategoryName;
        private String circleThemeName;
        private String remark;
        private String synopsis;
        private String activityTime;
        private String city;
        private String address;
        /**
         * peopleNum, peopleStint and registeryFee are primitives and read 0 when absent, so 0
         * cannot be told apart from a missing value.
         */
        private int peopleNum;
        private int peopleStint;
        private int registeryFee;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getCircleAvatar() {
            return circleAvatar;
        }

        public String getCircleCategoryName() {
            return circleCategoryName;
        }

        public String getCircleThemeName() {
            return circleThemeName;
        }

        public String getRemark() {
            return remark;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public String getActivityTime() {
            return activityTime;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public int getPeopleStint() {
            return peopleStint;
        }

        public int getRegisteryFee() {
            return registeryFee;
        }
    }
}
