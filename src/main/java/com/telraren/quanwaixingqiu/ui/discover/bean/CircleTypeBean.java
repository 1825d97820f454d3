/*
 * Extends BasicBean with a category name, an id and a raw list whose element type is unchecked, so
 * readers must cast each element they take out.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

import com.telraren.quanwaixingqiu.common.BasicBean;

import java.util.List;

public class CircleTypeBean extends BasicBean {
    public String categoryName;
    public String id;
    public List onLineCircleList;
}
