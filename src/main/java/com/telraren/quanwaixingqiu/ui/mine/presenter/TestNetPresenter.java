package com.telraren.quanwaixingqiu.ui.mine.presenter;

/**
 * Declared as the type of a LoginActivity field that is never assigned or used; no member is
 * called.
 */
public class TestNetPresenter {
}
