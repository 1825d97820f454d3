package com.telraren.quanwaixingqiu.ui.mine.bean;

import com.telraren.quanwaixingqiu.common.BasicBean;

/**
 * One cancellation reason; the checked flag comes from BasicBean.
 */
public class CancellationBean extends BasicBean {
    private String content;

    public CancellationBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
