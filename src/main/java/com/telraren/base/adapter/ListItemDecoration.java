/*
 * Subclass that only forwards the context and orientation to the framework item decoration.
 */
package com.telraren.base.adapter;

import android.content.Context;

public class ListItemDecoration extends com.example.framwork.adapter.ListItemDecoration {

    public ListItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
