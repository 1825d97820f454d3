package com.telraren.quanwaixingqiu.ui.mine.presenter;

/**
 * Declared as the type of two LoginActivity fields that are never assigned or used; no member
 * is called.
 */
public class AccountPresenter {
}
