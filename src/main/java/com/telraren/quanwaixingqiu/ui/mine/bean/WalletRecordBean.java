package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One wallet record: sign "+" for income, "-" for spending, changeMoney the coins.
 */
public class WalletRecordBean {
    private String title;
    private String createTime;
    private String sign;
    private int changeMoney;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSign() {
        return sign;
    }

    public int getChangeMoney() {
        return changeMoney;
    }
}
