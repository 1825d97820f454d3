package com.example.framwork.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * 九宫格图片容器(三列网格)。
 */
public class NineGridView extends GridLayout {

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }
}
