/*
 * Hosts three earnings-record tabs in a ViewPager driven by a SlidingTabLayout, with one
 * ProfitRecordFragment per tab name. The calendar button opens a RangeDataPopu, and the start and
 * end dates the user picks are posted on the default EventBus as a RangeDataEvenBean. After setup
 * the activity keeps no reference to the fragments, so the event is the only way the chosen range
 * reaches them.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.framwork.widget.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.pop.RangeDataPopu;
import com.telraren.quanwaixingqiu.ui.mine.bean.RangeDataEvenBean;
import com.telraren.quanwaixingqiu.ui.mine.fragment.ProfitRecordFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Earnings records: the ProfitRecordFragment of tab i gets "index" = i (0 all, 1 income,
 * 2 expense). The period picked in the top-right calendar is broadcast to every tab.
 */
public class ProfitRecordActivity extends BaseActivity {

    /**
     * The length of this array sets how many fragments are built, and its order must match the
     * "index" values those fragments receive.
     */
    private final String[] mTabNames = new String[]{"全部", "收入", "支出"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_profit_record;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.center_title)).setText("收益记录");
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_img).setOnClickListener(v -> {
            RangeDataPopu popu = new RangeDataPopu(mActivity);
            // This is a plain post, so only subscribers registered at that moment receive the
            // range; a tab whose fragment is not yet created misses it.
            popu.setListener((startDate, endDate) -> EventBus.getDefault().post(new RangeDataEvenBean(startDate, endDate)));
            new XPopup.Builder(mActivity).asCustom(popu).show();
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The loop index also serves as the tab's "index" argument, so tab 0 pairs with the first
        // name.
        for (int i = 0; i < mTabNames.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            ProfitRecordFragment fragment = new ProfitRecordFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        SlidingTabLayout tabTitle = findViewById(R.id.tab_title);
        ViewPager vpView = findViewById(R.id.vp_view);
        // The fragments list and mTabNames are paired by position.
        tabTitle.setViewPager(vpView, mTabNames, mActivity, fragments);
    }
}
