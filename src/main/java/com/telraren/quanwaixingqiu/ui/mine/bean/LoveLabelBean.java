package com.telraren.quanwaixingqiu.ui.mine.bean;

import java.io.Serializable;

/**
 * One hobby tag. add marks the local "add tag" placeholder; select is local selection state.
 * Passed back as a Serializable extra from the custom-tag screen.
 */
public class LoveLabelBean implements Serializable {
    private String id;
    private String tagName;
    private boolean select;
    private boolean add;

    public LoveLabelBean(boolean add) {
        this.add = add;
    }

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAdd() {
        return add;
    }
}
