package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.utils.SPUtils;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.ui.mine.adapter.TeenModeAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.TeenModeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 青少年模式: 说明条目, 底部按钮开启或关闭; 开关状态存在本地 "teenMode"
 */
public class TeenModeActivity extends BaseTitleActivity {

    private static final String KEY_TEEN_MODE = "teenMode";

    private TextView tvState;
    private TextView tvOpen;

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
        tvState = findViewById(R.id.tv_state);
        tvOpen = findViewById(R.id.tv_open);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        TeenModeAdapter adapter = new TeenModeAdapter();
        rvList.setAdapter(adapter);
        List<TeenModeBean> list = new ArrayList<>();
        list.add(new TeenModeBean("青少年模式是为促进青少年健康成长推出的保护模式"));
        list.add(new TeenModeBean("开启后，平台将限制部分功能的使用"));
        adapter.setList(list);
        tvOpen.setOnClickListener(v -> {
            SPUtils.getInstance().put(mActivity, KEY_TEEN_MODE, !isOpen());
            showState();
        });
        showState();
    }

    private boolean isOpen() {
        return (Boolean) SPUtils.getInstance().get(mActivity, KEY_TEEN_MODE, false);
    }

    private void showState() {
        tvState.setText(isOpen() ? "青少年模式已开启" : "青少年模式未开启");
        tvOpen.setText(isOpen() ? "关闭青少年模式" : "开启青少年模式");
    }
}
