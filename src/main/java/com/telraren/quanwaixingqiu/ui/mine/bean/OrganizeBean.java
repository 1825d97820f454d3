/*
 * Maps one page of coin records; each RowsBean gives the circle name, the creation time and the
 * gold amount, and all fields are read-only after deserialization.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A page of the user's coin records from /personCenter/queryGoldList.
 */
public class OrganizeBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String circleName;
        private String createTime;
        private int gold;

        public String getCircleName() {
            return circleName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getGold() {
            return gold;
        }
    }
}
