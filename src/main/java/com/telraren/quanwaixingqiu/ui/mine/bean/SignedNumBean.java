package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * From /mission/gainSignedNum: the user's sign-in count.
 */
public class SignedNumBean {
    private int num;

    public int getNum() {
        return num;
    }
}
