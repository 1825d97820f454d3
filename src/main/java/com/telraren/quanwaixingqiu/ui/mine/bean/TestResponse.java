/*
 * Adds one public data string to BaseResponse's fields.
 */
package com.telraren.quanwaixingqiu.ui.mine.bean;

import com.telraren.network.noHttp.bean.BaseResponse;

public class TestResponse extends BaseResponse {
    public String data;
}
