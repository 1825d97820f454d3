package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A page of profession certifications to review, from /personCenter/queryCareerList.
 */
public class AuditModel {
    private List<ExamineListBean> rows;

    public List<ExamineListBean> getRows() {
        return rows;
    }
}
