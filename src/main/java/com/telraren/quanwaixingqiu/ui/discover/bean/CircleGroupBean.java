/*
 * Pairs a group name with its list of MyCircleBean entries and an isExpand flag that starts true.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.io.Serializable;
import java.util.List;

public class CircleGroupBean implements Serializable {

    public String name;
    public List<MyCircleBean> list;
    public boolean isExpand = true;
}
