/*
 * Wraps a list of CircleDetailsBean entries under rows, which stays null until assigned.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineCircleData implements Serializable {
    public List<CircleDetailsBean> rows;
}
