/*
 * Holds a gift's name, gold amount, image and ID, all stored as the strings given to the
 * constructor.
 */
package com.tencent.qcloud.tuicore.event;

public class GiftClickEvent {
    public String giftName;
    public String giftGold;
    public String giftImage;
    public String giftId;

    public GiftClickEvent(String giftName, String giftGold, String giftImage, String giftId) {
        this.giftName = giftName;
        this.giftGold = giftGold;
        this.giftImage = giftImage;
        this.giftId = giftId;
    }
}
