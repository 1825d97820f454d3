package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One hobby chip on a profile; add marks the "add" chip at the end.
 */
public class MineLabelBean {
    private final boolean add;
    private final String name;

    public MineLabelBean(boolean add, String name) {
        this.add = add;
        this.name = name;
    }

    public boolean isAdd() {
        return add;
    }

    public String getName() {
        return name;
    }
}
