/*
 * Material TabLayout that builds a FragmentPagerAdapter from parallel title and fragment lists,
 * installs it on a ViewPager, and then links the tabs so each page gets a tab labeled with its
 * title.
 */
package com.example.framwork.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Tab bar linked to a ViewPager (material TabLayout).
 */
public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** titles and fragments match by index. Only the current page's Fragment is resumed. */
    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        // The activity's FragmentManager owns the page fragments; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, off-screen pages stay in the STARTED state.
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The page count comes from fragments, so titles needs at least that many entries
                // or getPageTitle throws an index exception.
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        setupWithViewPager(viewPager);
    }
}
