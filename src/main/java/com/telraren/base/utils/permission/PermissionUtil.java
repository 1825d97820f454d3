package com.telraren.base.utils.permission;

/**
 * Same as com.example.framwork.utils.permission.PermissionUtil.
 */
public class PermissionUtil extends com.example.framwork.utils.permission.PermissionUtil {
}
