package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * Alipay order from the pay endpoints: result is the signed order string handed to PayTask.
 */
public class AliPayModel {
    private String result;

    public String getResult() {
        return result;
    }
}
