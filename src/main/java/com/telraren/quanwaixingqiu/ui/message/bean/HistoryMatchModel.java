/*
 * Wraps a list of ConversationBean under rows, which stays null unless set.
 */
package com.telraren.quanwaixingqiu.ui.message.bean;

import java.util.List;

public class HistoryMatchModel {

    public List<ConversationBean> rows;
}
