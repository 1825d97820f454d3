// Stand-in for the app's HTTP backend (not available here): the reply every endpoint sends,
// {"code":1,"msg":"...","data":...}, the shape MyBaseResponse/BaseResponse parse. code 1 = success.
package com.telraren.quanwaixingqiu.backend;

public class Reply {
    public final int code;
    public final String msg;
    public final Object data;

    public Reply(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(1, "操作成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(1, msg, data);
    }

    /** Business failure, code 0. */
    public static Reply fail(String msg) {
        return new Reply(0, msg, null);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }
}
