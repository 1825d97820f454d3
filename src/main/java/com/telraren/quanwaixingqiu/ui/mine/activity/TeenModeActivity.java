/*
 * Shows a fixed teen-mode explanation in a vertical list; a TeenModeBean built in code is handed
 * to a TeenModeAdapter, and nothing is loaded from the network.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.ui.mine.adapter.TeenModeAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.TeenModeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Teen mode: the explanation items
 */
public class TeenModeActivity extends BaseTitleActivity {

    @Override
    protected String getActionBarTitle() {
        return "青少年模式";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_teen_mode;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        // A RecyclerView with no layout manager shows nothing, so a vertical LinearLayoutManager
        // is set here.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        TeenModeAdapter adapter = new TeenModeAdapter();
        rvList.setAdapter(adapter);
        // To show more explanation lines, add more TeenModeBean entries here before setList is
        // called.
        List<TeenModeBean> list = new ArrayList<>();
        list.add(new TeenModeBean("青少年模式是为促进青少年健康成长推出的保护模式"));
        adapter.setList(list);
    }
}
