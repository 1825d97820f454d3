package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A page of hobby tags to review, from /personCenter/queryHobbiesList.
 */
public class AuditTabModel {
    private List<ExamineTabBean> rows;

    public List<ExamineTabBean> getRows() {
        return rows;
    }
}
