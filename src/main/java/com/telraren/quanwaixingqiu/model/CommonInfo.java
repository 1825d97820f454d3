/*
 * Serializable holder of two int and four string public fields, set directly with no validation.
 */
package com.telraren.quanwaixingqiu.model;

import java.io.Serializable;

public class CommonInfo implements Serializable {

    public int sendmessage_level;
    public String apk_url;
    public String apk_des;
    public String apk_ver;
    public int is_force;
    public String maintain_tips;
}
