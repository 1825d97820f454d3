/*
 * Wraps one public content string, fixed by the constructor and read directly.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

public class TeenModeBean {
    public String content;

    public TeenModeBean(String content) {
        this.content = content;
    }
}
