/*
 * Holds one page of flat circle rows for a single category; unlike the grouped list, a row here
 * has no remark. The fields are read through getters only.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.util.List;

/**
 * A page of online circles of one category, from /circle/getOnLineCircleListByCategoryId.
 */
public class CircleMoreModel {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String circleName;
        private String circleAvatar;
        private String circleCategoryName;
        /**
         * Primitive, so a missing count reads 0.
         */
        private int onlinePeopleNum;

        public String getId() {
            return id;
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

        public int getOnlinePeopleNum() {
            return onlinePeopleNum;
        }
    }
}
