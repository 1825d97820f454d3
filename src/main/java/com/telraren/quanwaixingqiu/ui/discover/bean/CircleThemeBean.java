/*
 * Subclass of BasicBean that declares no members of its own.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

import com.telraren.quanwaixingqiu.common.BasicBean;

public class CircleThemeBean extends BasicBean {
}
