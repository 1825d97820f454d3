package com.telraren.quanwaixingqiu.model;

//更新未读消息数量
public
class RefreshSystemMessageUnReadNumBean {

}
