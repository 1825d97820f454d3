// Stand-in for TUIKit's TUIGroup module (com.tencent.qcloud.tuikit.tuigroup, not served): the group a group
// page works on, passed between pages as a Serializable argument.
package com.tencent.qcloud.tuikit.tuigroup.bean;

import java.io.Serializable;

public class GroupInfo implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
