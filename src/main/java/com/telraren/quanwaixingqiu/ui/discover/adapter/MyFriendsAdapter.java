/*
 * Declares the list adapter for MyFriendsBean rows, inflating item_my_friends for each row; it
 * registers no child click views, so hosts can only handle whole-row item clicks.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.discover.bean.MyFriendsBean;
import com.example.framwork.adapter.CommonQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class MyFriendsAdapter extends CommonQuickAdapter<MyFriendsBean> {

    public MyFriendsAdapter() {
        super(R.layout.item_my_friends);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MyFriendsBean rowsBean) {


    }
}
