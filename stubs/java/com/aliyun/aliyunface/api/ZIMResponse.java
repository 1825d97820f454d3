// Stand-in for Aliyun's face-verification SDK (com.aliyun.aliyunface.api, not served): result code
// (1000 = verified) and reason.
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
