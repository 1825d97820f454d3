package com.telraren.quanwaixingqiu.ui.mine.bean;

import com.telraren.quanwaixingqiu.common.BasicBean;

/**
 * Declares nothing of its own; all fields come from BasicBean.
 */
public class CancellationBean extends BasicBean {

}
