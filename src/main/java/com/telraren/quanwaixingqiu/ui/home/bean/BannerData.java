/*
 * Wraps a list of BannerBean rows; rows is null until assigned.
 */
package com.telraren.quanwaixingqiu.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class BannerData implements Serializable {

    public List<BannerBean> rows;

}
