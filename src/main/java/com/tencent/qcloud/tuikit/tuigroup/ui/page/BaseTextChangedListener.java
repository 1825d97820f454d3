/*
 * Caps an EditText's weighted length, where each character in U+4E00..U+9FA5 counts two and any
 * other character counts one, and reports the resulting length through OnTextLength after every
 * edit. Only afterTextChanged does any work; when the limit is exceeded it cuts the text back and
 * rewrites the field.
 */
package com.tencent.qcloud.tuikit.tuigroup.ui.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseTextChangedListener implements TextWatcher {

    protected int mMaxLength = 10;

    protected int mCurrentLength = 0;

    EditText mEditText;

    public BaseTextChangedListener(int mMaxLength, EditText mEditText, OnTextLength onTextLength) {
        this.mMaxLength = mMaxLength;
        this.mEditText = mEditText;
        this.onTextLength = onTextLength;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is the char count plus one extra per ideograph, which gives the same total as
        // the per-char loop below.
        int chineseCount = getChineseCount(s.toString());
        if (chineseCount > 0) {
            mCurrentLength = s.toString().length() + chineseCount;
        } else {
            mCurrentLength = s.toString().length();
        }
        if (mCurrentLength > mMaxLength) {
            mCurrentLength = 0;
            // Walks the text adding weights and cuts just before the first char that crosses the
            // limit. Example with limit 10: "abcdefgh" plus two ideographs weighs 12; the second
            // ideograph at index 9 takes the total from 10 to 12, so the text becomes the first 9
            // chars, with weight 10.
            for (int i = 0; i < s.length(); i++) {
                if (isChineseChar(s.charAt(i))) {
                    mCurrentLength = mCurrentLength + 2;
                } else {
                    mCurrentLength++;
                }
                if (mCurrentLength > mMaxLength) {
                    // Detached while rewriting so that setText does not call back into this
                    // method.
                    mEditText.removeTextChangedListener(this);
                    String str = s.subSequence(0, i).toString();
                    mEditText.setText(str);
                    mEditText.setSelection(i);
                    mEditText.addTextChangedListener(this);
                    int cnum = getChineseCount(str);
                    if (cnum > 0) {
                        mCurrentLength = str.length() + cnum;
                    } else {
                        mCurrentLength = str.length();
                    }
                    if (onTextLength != null) {
                        onTextLength.textLength(mCurrentLength);
                    }
                    return;
                }
            }
        }
        if (onTextLength != null) {
            onTextLength.textLength(mCurrentLength);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public static int getChineseCount(String str) {
        int chineseCount = 0;
        String regex = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        while (m.find()) {
            chineseCount++;
        }
        return chineseCount;

    }

    public boolean isChineseChar(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    private OnTextLength onTextLength;

    public interface OnTextLength {
        void textLength(int length);
    }
}
