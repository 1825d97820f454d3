package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One VIP plan of the member menu. period counts periodType units; unitPrice (the per-month
 * price) is shown when showUnitPrice is 1. checked is local selection state.
 */
public class BecomeAVIPBean {
    private String id;
    private String price;
    private String unitPrice;
    private int showUnitPrice;
    private int period;
    private int periodType;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public int getShowUnitPrice() {
        return showUnitPrice;
    }

    public int getPeriod() {
        return period;
    }

    public int getPeriodType() {
        return periodType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
