/*
 * A Serializable record of public banner fields with no methods; callers assign and read each
 * field directly, with no checks.
 */
package com.telraren.quanwaixingqiu.ui.home.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

    public String id;
    public String content;
    public String resourcesId;
    public int resourcesType;
    public int positionType;
    public String title;
    public String cover;
}
