/*
 * Holds a left and a right date string, both set by the constructor and changeable through
 * setters. Nothing checks their format or that left comes before right.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

public class RangeDataEvenBean {
    private String left_date;
    private String right_date;

    /**
     * Either argument may be null; the constructor stores both as given.
     */
    public RangeDataEvenBean(String left_date, String right_date) {
        this.left_date = left_date;
        this.right_date = right_date;
    }

    public String getLeft_date() {
        return left_date;
    }

    public void setLeft_date(String left_date) {
        this.left_date = left_date;
    }

    public String getRight_date() {
        return right_date;
    }

    public void setRight_date(String right_date) {
        this.right_date = right_date;
    }
}
