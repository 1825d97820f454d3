package com.tencent.qcloud.tuicore.event;

/**
 * EventBus event: a name was changed; type comes from ModifyNameActivity's "type" (2 is a friend remark).
 */
public class ModifyNameEvent {
    public String name;
    public int type;

    public ModifyNameEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
