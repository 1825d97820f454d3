package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * A list of hobby tags (popular tags or the review list).
 */
public class HobbiesListModel {
    private List<LoveLabelBean> rows;

    public List<LoveLabelBean> getRows() {
        return rows;
    }
}
