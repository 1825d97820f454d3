// Stand-in for TUIKit's TUIContact module (com.tencent.qcloud.tuikit.tuicontact, not served): the JSON body
// of the kit's custom tip messages (e.g. businessID "group_create").
package com.tencent.qcloud.tuikit.tuicontact.bean;

public class MessageCustom {
    public int version = 0;
    public String businessID;
    public String opUser;
    public String content;
}
