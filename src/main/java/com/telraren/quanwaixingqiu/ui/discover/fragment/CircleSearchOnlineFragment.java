/*
 * Fragment that only inflates fragment_circle_search_online. Its view-setup and lazy-init hooks do
 * nothing, so all of its content comes from that layout.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.os.Bundle;
import android.view.View;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseFragment;

public class CircleSearchOnlineFragment extends BaseFragment {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_circle_search_online;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {

    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }
}
