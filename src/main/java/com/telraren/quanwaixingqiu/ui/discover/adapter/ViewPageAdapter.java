/*
 * Adds no behaviour; the constructor hands the manager and fragment list straight to
 * ViewPagerAdapter.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telraren.quanwaixingqiu.ViewPagerAdapter;

import java.util.List;

/**
 * Same as ViewPagerAdapter.
 */
public class ViewPageAdapter extends ViewPagerAdapter {

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
