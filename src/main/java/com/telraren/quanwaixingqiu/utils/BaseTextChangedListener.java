/*
 * Limits an EditText to a weighted length in which each character from U+4E00 to U+9FA5 counts as
 * two and every other character as one. After each edit, afterTextChanged measures the weighted
 * length of the text. If it exceeds the maximum, it finds the first character that overflows and
 * cuts the field's text just before it. Either way, the final weighted length goes to the optional
 * OnTextLength callback.
 */
package com.telraren.quanwaixingqiu.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseTextChangedListener implements TextWatcher {

    // 最大长度
    protected int mMaxLength = 10;
    // 当前长度
    protected int mCurrentLength = 0;
    EditText mEditText;
    private OnTextLength onTextLength;

    public BaseTextChangedListener(int maxLength, EditText editText,OnTextLength onTextLength) {
        this.mMaxLength = maxLength;
        this.mEditText = editText;
        this.onTextLength = onTextLength;
    }

    /**
     * Counts the matches of the single-character range; afterTextChanged adds this count to the
     * plain length so those characters weigh two, e.g. "ab中" gives 3 + 1 = 4.
     */
    public static int getChineseCount(String text) {

        int count = 0;
        String regex = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);

        while (m.find()) {
            count++;
        }
        return count;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // 汉字按两个字符计算长度
        int number = 0;
        number = getChineseCount(s.toString());
        if (number > 0) {
            mCurrentLength = s.toString().length() + number;
        } else {
            mCurrentLength = s.toString().length();
        }
        if (mCurrentLength> mMaxLength) {
            mCurrentLength = 0;
            // Adds up weights from the start until they pass the limit; with max 4 and "ab中文" the
            // totals run 1, 2, 4, 6, so the cut falls at index 3, leaving "ab中".
            for (int i = 0; i < s.length(); i++) {
                if (isChineseChar(s.charAt(i))) {
                    mCurrentLength += 2;
                } else {
                    mCurrentLength += 1;
                }
                if (mCurrentLength > mMaxLength) {
                    // The listener is detached while setText runs so the rewrite does not re-enter
                    // this method, then reattached.
                    mEditText.removeTextChangedListener(this);
                    String text = s.subSequence(0, i).toString();
                    mEditText.setText(text);
                    // Index i equals the truncated text's length, so the caret lands at its end.
                    mEditText.setSelection(i);
                    mEditText.addTextChangedListener(this);
                    int chineseCount = getChineseCount(text);
                    if(chineseCount>0){
                        mCurrentLength = text.length()+chineseCount;
                    }else {
                        mCurrentLength = text.length();
                    }

                    if(onTextLength!=null){
                        onTextLength.textLength(mCurrentLength);
                    }
                    return;
                }
            }
        }
        if(onTextLength!=null){
            onTextLength.textLength(mCurrentLength);
        }
    }

    public boolean isChineseChar(char c) {
        return (c >= 0x4e00 && c <= 0x9fa5);
    }

    public interface OnTextLength{
        void textLength(int textLength);
    }
}
