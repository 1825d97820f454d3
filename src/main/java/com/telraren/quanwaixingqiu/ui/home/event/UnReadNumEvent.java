/*
 * Holds one count in a public mutable field, set by the constructor.
 */
package com.telraren.quanwaixingqiu.ui.home.event;

public class UnReadNumEvent {
    public int num;

    public UnReadNumEvent(int num) {
        this.num = num;
    }
}
