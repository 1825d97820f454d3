/*
 * Empty class with no fields, so an instance carries nothing beyond its type.
 */
package com.telraren.quanwaixingqiu.event;

public class TimLoginEvent {

}
