/*
 * Holds one choosable option's name, description and selection flag.
 */
package com.telraren.quanwaixingqiu.ui.release.bean;

import java.io.Serializable;

public class PermissionBean implements Serializable {

    public String name;
    public String desc;
    public boolean isSelect;
}
