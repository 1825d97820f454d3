/*
 * Holds the app's own permission names as string constants, each built on the app package name.
 * Code can then refer to the push-related and provider permissions through these fields instead of
 * repeating the literal strings. The entries are grouped in the nested permission class, which
 * mirrors how Android names permission constants.
 */
package com.telraren.quanwaixingqiu;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.telraren.quanwaixingqiu.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.telraren.quanwaixingqiu.permission.JPUSH_MESSAGE";

    public static final String MESSAGE = "com.telraren.quanwaixingqiu.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.telraren.quanwaixingqiu.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.telraren.quanwaixingqiu.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.telraren.quanwaixingqiu.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.telraren.quanwaixingqiu.permission.PUSH_WRITE_PROVIDER";

    public static final String XGPUSH_RECEIVE = "com.telraren.quanwaixingqiu.permission.XGPUSH_RECEIVE";

    /**
     * Unlike the other entries, this name sits under an andpermission segment rather than
     * permission.
     */
    public static final String bridge = "com.telraren.quanwaixingqiu.andpermission.bridge";
  }
}
