/*
 * Base for the app's fragments: it keeps the AppApplication, reports login state from
 * AccountManger, reacts to string events received through EventBus, and wraps dialog, navigation
 * and refresh helpers. isUseEventBus returns true to opt the fragment into EventBus.
 * onEventMainThread then passes login, user-refresh and logout events to the inherited hooks
 * loginRefreshView and logoutRefreshView. Each navigation helper first checks that the host
 * activity is not finishing. The explicit-class and action variants also set
 * FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.telraren.quanwaixingqiu.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telraren.quanwaixingqiu.AppApplication;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.base.QuickFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends QuickFragment {
    /**
     * Set in initPUserInfo and assigned again after a login or user-refresh event. It is null
     * until initPUserInfo has run.
     */
    protected AppApplication mApplication;

    @Override
    protected void initPUserInfo() {
        // The cast works only when the app's Application class is AppApplication; otherwise it
        // throws ClassCastException.
        mApplication = (AppApplication) mActivity.getApplication();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Returns true when AccountManger reports a login and false otherwise. When the flag is true
     * and AccountManger reports no login, the login screen is opened before returning.
     */
    public boolean isLogin(boolean isLogin) {
        if (!AccountManger.getInstance().isLogin()) {
            if (isLogin) {
                Goto.goLogin(mActivity);
            }
            return false;
        }
        return true;
    }

    public String getUserId() {
        return AccountManger.getInstance().getUserId();
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Login success and logout are matched by exact string comparison. A null event would
        // throw here, because a method is called on it.
        if (event.equals("EB_LOGIN_SUCCESS") || event.endsWith("EB_REFRESH_USER")) {
            // The application reference is read again before the subclass hook runs, so
            // loginRefreshView sees the current AppApplication.
            mApplication = (AppApplication) mActivity.getApplication();
            loginRefreshView();
        } else if (event.equals("LOGOUT_SUCCESS")) {
            logoutRefreshView();
        }
    }

    /**
     * Passes fixed colour resources and two zero values to showTwoBtnDialog. The title is shown
     * only when it is non-empty, and the last argument is always null.
     */
    protected void showTwoDialog(String title, String content, String cancel, String affirm, QuickActivity.IDialogListener listener) {
        showTwoBtnDialog(title, content, cancel, affirm,
                R.color.black,
                R.color.colorTheme,
                0,
                0,
                R.color.black,
                R.color.gray_98,
                !TextUtils.isEmpty(title),
                listener,
                null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Activity跳转 不需要传递数据
     *
     * @param clazz
     */
    public void openActivity(Class<?> clazz) {
        // Delegates with a null bundle, so the target activity receives no extras.
        if (!getActivity().isFinishing()) {
            openActivity(clazz, null);
        }
    }

    /**
     * Activity跳转 需要传递数据
     *
     * @param clazz
     * @param bundle
     */
    protected void openActivity(Class<?> clazz, Bundle bundle) {
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), clazz);
            // With SINGLE_TOP, an instance already at the top of the task gets the intent through
            // onNewIntent instead of a second copy being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * Activity跳转 需要返回值 不需要传递数据
     *
     * @param clazz
     * @param requestCode
     */
    protected void openActivityForResult(Class<?> clazz, int requestCode) {
        if (!getActivity().isFinishing()) {
            openActivityForResult(clazz, null, requestCode);
        }
    }

    /**
     * Activity跳转 需要返回值 需要传递数据
     *
     * @param clazz
     * @param bundle
     * @param requestCode
     */
    protected void openActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        if (!getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), clazz);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // The result comes back to this fragment's onActivityResult with the same requestCode.
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Activity跳转 不需要传递数据
     *
     * @param action
     */
    protected void openActivity(String action) {
        if (!getActivity().isFinishing()) {
            openActivity(action, null);
        }
    }

    /**
     * Activity跳转 需要传递数据
     *
     * @param action 活动参数
     * @param bundle
     */
    protected void openActivity(String action, Bundle bundle) {
        if (!getActivity().isFinishing()) {
            // Implicit intent resolved by its action string. If no activity handles the action,
            // startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(action);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * 刷新 与 加载更多 结束
     *
     * @param mRefreshLayout
     */
    public void finshRefresh(SmartRefreshLayout mRefreshLayout) {
        // Returns without doing anything when the fragment is detached, the activity is finishing
        // or no layout was passed.
        if (getActivity() == null || getActivity().isFinishing() || mRefreshLayout == null) {
            return;
        }
        // Both ends are closed, so one call finishes either a pull-to-refresh or a load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
