package com.telraren.quanwaixingqiu.tim.bean;

/**
 * Payload type of OfflineMessageContainerBean.entity; no caller reads any member of it.
 */
public class OfflineMessageBean {
}
