/*
 * Hosts two child fragments, MyFocusFragment and MyCircleFragment, in a NoScrollViewPager that a
 * TabLayout with custom tab views controls. initViewsAndEvents sets the two labels and then builds
 * the tabs, styling the first as selected and the rest as unselected. A tab listener restyles tabs
 * as they gain or lose selection and moves the pager to the selected tab's position. The pager
 * index therefore follows the tab index, which only works while the label array and the fragment
 * list stay in the same order.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.ui.discover.adapter.ViewPageAdapter;
import com.telraren.quanwaixingqiu.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现———关注fragment
 */
public class FollowFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_switch_login)
    NoScrollViewPager vpSwitchLogin;
    private ViewPageAdapter viewPageAdapter;
    /**
     * The order must match tabNames: index 0 is the first tab's page and index 1 the second's.
     */
    private List<Fragment> lazyBaseFragments = new ArrayList<>();
    private String[] tabNames;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The number of labels sets the number of tabs, and it should equal the number of
        // fragments added in initTabLayout.
        tabNames = new String[]{"我的关注", "我的圈子"};
        //初始化tabLayout
        initTabLayout();
    }

    private void initTabLayout() {
        // Clears earlier tabs so a repeated call does not stack a second set.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab gets its own inflated view, so its marker image and text can be styled
            // independently.
            View tabView = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_style, null);
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
            ((TextView) tabView.findViewById(R.id.tv_tab_name)).setText(tabNames[i]);
            //默认选中样式
            if (i == 0) {//"我的关注"
                ((ImageView) tabView.findViewById(R.id.iv_tab_name)).setVisibility(View.VISIBLE);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#272B3F"));
            } else {//其他页面
                ((ImageView) tabView.findViewById(R.id.iv_tab_name)).setVisibility(View.INVISIBLE);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#B0B2BF"));
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // getCustomView is non-null here, since every tab got a custom view in the loop
                // above.
                View tabView = tab.getCustomView();
                //选中样式
                ((ImageView) tabView.findViewById(R.id.iv_tab_name)).setVisibility(View.VISIBLE);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#272B3F"));
                // Keeps the pager page in step with the selected tab's index.
                vpSwitchLogin.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                //未选中样式
                ((ImageView) tabView.findViewById(R.id.iv_tab_name)).setVisibility(View.INVISIBLE);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#B0B2BF"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        lazyBaseFragments.add(new MyFocusFragment());
        lazyBaseFragments.add(new MyCircleFragment());
        // The child fragment manager ties the two pages to this fragment's lifecycle.
        viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), lazyBaseFragments);
        vpSwitchLogin.setAdapter(viewPageAdapter);
        vpSwitchLogin.setCurrentItem(0);
        // Tab 0 is already selected from addTab, so this reaches onTabReselected, which does
        // nothing. The pager was set to page 0 just above.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }
}
