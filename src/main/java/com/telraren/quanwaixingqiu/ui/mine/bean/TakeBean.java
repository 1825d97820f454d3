package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One photo in the auto-take picture grid: its path and whether it is picked.
 */
public class TakeBean {
    private String path;
    private boolean select;

    public TakeBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
