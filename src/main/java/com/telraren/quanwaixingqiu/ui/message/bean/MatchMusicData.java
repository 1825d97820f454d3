/*
 * Serializable record of an id, music URL and creation time, all strings.
 */
package com.telraren.quanwaixingqiu.ui.message.bean;

import java.io.Serializable;

public class MatchMusicData implements Serializable {
    public String  id;
    public String  musicUrl;
    public String  createTime;
}
