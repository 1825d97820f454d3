/*
 * Empty marker type with no fields, so only its type carries meaning.
 */
package com.telraren.quanwaixingqiu.ui.home.event;

public class RefreshSquareEvent {
}
