// Stand-in for Aliyun's face-verification SDK (com.aliyun.aliyunface.api, not served): the verify result.
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
