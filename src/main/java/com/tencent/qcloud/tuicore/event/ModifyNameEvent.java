package com.tencent.qcloud.tuicore.event;

/**
 * EventBus 事件: 修改名称完成, type 取自 ModifyNameActivity 的 "type"(2 为好友备注)。
 */
public class ModifyNameEvent {
    public String name;
    public int type;

    public ModifyNameEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
