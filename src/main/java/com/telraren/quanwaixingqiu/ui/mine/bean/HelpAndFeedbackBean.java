/*
 * Groups help questions under one category title. Each HelpListBean's title and content pair
 * matches the two extras that QuestionDetailsActivity displays.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.util.List;

/**
 * One help category (type is its title) with its questions.
 */
public class HelpAndFeedbackBean {
    private String type;
    /**
     * Stays null when the response omits it, so check it before iterating.
     */
    private List<HelpListBean> helpList;

    public String getType() {
        return type;
    }

    public List<HelpListBean> getHelpList() {
        return helpList;
    }

    public static class HelpListBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
