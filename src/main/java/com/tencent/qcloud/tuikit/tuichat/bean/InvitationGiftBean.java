package com.tencent.qcloud.tuikit.tuichat.bean;

import java.util.List;

/**
 * Gift list (data of /gift/list): records are the gifts, giftPrice the price in gold, giftUrl the image path.
 */
public class InvitationGiftBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String id;
        private String giftName;
        private int giftPrice;
        private String giftUrl;

        public String getId() {
            return id;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftPrice() {
            return giftPrice;
        }

        public String getGiftUrl() {
            return giftUrl;
        }
    }
}
