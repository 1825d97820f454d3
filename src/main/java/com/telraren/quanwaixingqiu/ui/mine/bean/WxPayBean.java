/*
 * Holds an int hot marker, an order string, a price kept as a String rather than a number, and a
 * boolean isOnly flag.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

public class WxPayBean {

    private int is_hot;
    private String order_sn;
    private String price;
    private boolean isOnly;

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * Under JavaBeans naming the isOnly()/setOnly pair describes a property called only, while the
     * field itself is named isOnly.
     */
    public boolean isOnly() {
        return isOnly;
    }

    public void setOnly(boolean only) {
        isOnly = only;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
