/*
 * Holds one post image: an add-tile flag, a server path and a local path.
 */
package com.telraren.quanwaixingqiu.ui.release.bean;

import java.io.Serializable;

public class PubImageBean implements Serializable {

    public boolean isAdd = false;
    public String path;

    /**
     * 图片的本地地址
     */
    public String localPath = null;
}
