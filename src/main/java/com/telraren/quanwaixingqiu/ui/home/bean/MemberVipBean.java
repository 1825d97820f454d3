/*
 * Declares a member type that adds nothing to what it inherits from BasicBean.
 */
package com.telraren.quanwaixingqiu.ui.home.bean;

import com.telraren.quanwaixingqiu.common.BasicBean;

public class MemberVipBean extends BasicBean {
}
