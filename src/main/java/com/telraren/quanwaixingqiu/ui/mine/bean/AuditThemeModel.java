package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A page of circle themes to review, from /personCenter/queryCircleThemeList.
 */
public class AuditThemeModel {
    private List<ExamineThemeBean> rows;

    public List<ExamineThemeBean> getRows() {
        return rows;
    }
}
