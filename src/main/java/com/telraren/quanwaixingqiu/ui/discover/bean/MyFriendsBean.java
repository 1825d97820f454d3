/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.telraren.quanwaixingqiu.ui.discover.bean;

public class MyFriendsBean {
}
