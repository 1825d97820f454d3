package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One coin recharge option from /recharge/queryRechargeMenu: price in yuan buys gold coins.
 * other marks the local "other amount" tile; select is local selection state.
 */
public class RechargeBean {
    private String price;
    private String gold;
    private boolean other;
    private boolean select;

    public RechargeBean(boolean other) {
        this.other = other;
    }

    public String getPrice() {
        return price;
    }

    public String getGold() {
        return gold;
    }

    public boolean isOther() {
        return other;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
