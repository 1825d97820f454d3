/*
 * Holds a single OfflineMessageBean in a public field named entity.
 */
package com.telraren.quanwaixingqiu.tim.bean;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
