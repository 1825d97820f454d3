/*
 * Holds the reply as a three-level tree: the page's rows are categories, and each category carries
 * its own list of online circles. The fields have only getters, so code here reads them but never
 * changes them.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.util.List;

/**
 * Online circles grouped by category, from /circle/getOnLineCircleList.
 */
public class CircleBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One category. onLineCircleList is null when the reply never set it, since the field has no
     * initializer.
     */
    public static class RowsBean {
        private String id;
        private String categoryName;
        private List<OnLineCircleListBean> onLineCircleList;

        public String getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<OnLineCircleListBean> getOnLineCircleList() {
            return onLineCircleList;
        }

        public static class OnLineCircleListBean {
            private String id;
            private String circleName;
            private String circleAvatar;
            private String circleCategoryName;
            private String remark;
            /**
             * Primitive, so it reads 0 rather than null when the reply leaves it out.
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

            public String getRemark() {
                return remark;
            }

            public int getOnlinePeopleNum() {
                return onlinePeopleNum;
            }
        }
    }
}
