/*
 * Activity base that shows the default title bar with a black back icon on a light background,
 * uses a transparent status bar, and takes its title from the subclass.
 */
package com.telraren.quanwaixingqiu.common;

import com.telraren.quanwaixingqiu.R;

public abstract class BaseTitleActivity extends BaseActivity {

    @Override
    protected int setActionBarBackground() {
        actionBar.setLeftRes(R.mipmap.ic_back_black);
        return R.color.color_F1F4F7;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView, so the title from getActionBarTitle is applied once the
        // layout is in place.
        setActionBarTitle(getActionBarTitle());
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    protected abstract String getActionBarTitle();

}
