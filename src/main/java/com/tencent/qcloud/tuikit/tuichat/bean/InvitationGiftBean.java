package com.tencent.qcloud.tuikit.tuichat.bean;

import java.util.List;

/**
 * 礼物列表(/gift/list 的 data): records 为礼物, giftPrice 为金币价格, giftUrl 为图片路径。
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
