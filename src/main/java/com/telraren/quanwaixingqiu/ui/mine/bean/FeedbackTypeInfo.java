package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One feedback or report type: text is shown, value is sent. select is local selection state.
 */
public class FeedbackTypeInfo {
    private String text;
    private String value;
    private boolean select;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
