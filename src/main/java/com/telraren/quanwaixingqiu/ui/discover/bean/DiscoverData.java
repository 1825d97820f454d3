/*
 * Wraps a list of DiscoverBean entries under rows, which stays null until assigned.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

import java.io.Serializable;
import java.util.List;

public class DiscoverData implements Serializable {
    public List<DiscoverBean> rows;
}
