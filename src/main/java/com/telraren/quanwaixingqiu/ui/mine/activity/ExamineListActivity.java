/*
 * Shows a review list with three status tabs. The intent's type chooses both the header title and
 * which fragment class fills the tabs. Each tab's fragment gets a status of 1 to 3, following the
 * tab order. The calendar icon opens a date-range popup. The chosen range is broadcast on the
 * default EventBus, so other components can subscribe to it.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.pop.RangeDataPopu;
import com.telraren.quanwaixingqiu.ui.mine.bean.RangeDataEvenBean;
import com.telraren.quanwaixingqiu.ui.mine.fragment.ExamineListFragment;
import com.telraren.quanwaixingqiu.ui.mine.fragment.ExamineTabFragment;
import com.telraren.quanwaixingqiu.ui.mine.fragment.ExamineThemeFragment;
import com.example.framwork.widget.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 审核列表
 */
public class ExamineListActivity extends BaseActivity {
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rl_img)
    ImageView rlImg;
    @BindView(R.id.tab_title)
    SlidingTabLayout tabTitle;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    /**
     * The tab order sets the status values: index 0 is 1, index 1 is 2, and index 2 is 3.
     */
    private String[] mTabNames = new String[]{"待审核", "已通过", "已驳回"};
    /**
     * Set in getIntentData before it is read in initViewsAndEvents, where it decides the fragment
     * class.
     */
    private int type;
    private String title;

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText(title);
        rlImg.setImageResource(R.mipmap.ic_calendar_theme);
        rlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected range is not stored here. It is posted as a RangeDataEvenBean event
                // for any subscriber on the default bus.
                RangeDataPopu popu = new RangeDataPopu(mActivity);
                popu.setListener(new RangeDataPopu.OnCalendarListener() {
                    @Override
                    public void OnCalendarListener(String startDate, String endDate) {
                        EventBus.getDefault().post(new RangeDataEvenBean(startDate, endDate));
                    }
                });
                new XPopup.Builder(mActivity)
                        .asCustom(popu)
                        .show();
            }
        });
        ArrayList<Fragment> mFragments = new ArrayList<>();

        // Types 1, 2 and 3 each build one fragment per tab name. Any other type leaves the list
        // empty, while the tab names are still passed to setViewPager.
        if (type == 1) {
            for (int i = 0; i < mTabNames.length; i++) {
                Bundle bundle = new Bundle();
                ExamineListFragment examineListFragment = new ExamineListFragment();
                examineListFragment.setArguments(bundle);
                // The status is i + 1. For example, the second tab (i = 1) gets status 2.
                bundle.putInt("status", i + 1);
                mFragments.add(examineListFragment);
            }
        } else if (type == 2) {
            for (int i = 0; i < mTabNames.length; i++) {
                Bundle bundle = new Bundle();
                ExamineTabFragment examineTabFragment = new ExamineTabFragment();
                examineTabFragment.setArguments(bundle);
                bundle.putInt("status", i + 1);
                mFragments.add(examineTabFragment);
            }
        } else if (type == 3) {
            for (int i = 0; i < mTabNames.length; i++) {
                Bundle bundle = new Bundle();
                ExamineThemeFragment examineThemeFragment = new ExamineThemeFragment();
                examineThemeFragment.setArguments(bundle);
                bundle.putInt("status", i + 1);
                mFragments.add(examineThemeFragment);
            }
        }

        // Connects the pager, the tab titles and the fragment list. The three lists are matched by
        // position.
        tabTitle.setViewPager(vpView, mTabNames, mActivity, mFragments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_examine_list;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // A missing extra falls back to 1, which gives the first title and the ExamineListFragment
        // tabs.
        type = intent.getIntExtra("type", 1);
        if (type == 1) {
            title = "职业认证审核";
        } else if (type == 2) {
            title = "爱好标签审核";
        } else if (type == 3) {
            title = "活动圈子主题审核";
        } else {
            title = "审核";
        }
    }

    /**
     * The only bound click. Back closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
