package com.telraren.quanwaixingqiu.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserDataInfo implements Serializable {

    /**
     * 用户信息
     */
    public UserInfo userInfo;

}
