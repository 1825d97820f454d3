/*
 * Serializable holder for a clock-in record: user name, clock time and QR code name, all kept as
 * strings.
 */
package com.telraren.quanwaixingqiu.model;

import java.io.Serializable;

public class ClockInInfo implements Serializable {

    /**
     * 姓名
     */
    public String userName;
    /**
     * 打卡时间
     */
    public String clockTime;
    /**
     * 二维码名称
     */
    public String qrCodeName;

}
