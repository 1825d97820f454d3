package com.telraren.base.utils.permission;

/**
 * 同 com.example.framwork.utils.permission.PermissionUtil。
 */
public class PermissionUtil extends com.example.framwork.utils.permission.PermissionUtil {
}
