/*
 * Base Fragment that inflates and binds its layout in onCreateView, runs its setup hooks in
 * onViewCreated, and holds lazyInit back until the fragment is both resumed and not hidden.
 * onResume and onHiddenChanged both lead into tryLazyInit, which uses lazyInited so that lazyInit
 * runs once for each created view. It owns at most one two-button dialog, built by
 * QuickActivity.buildTwoBtnDialog and released together with the view.
 */
package com.example.framwork.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment template. onCreateView inflates getContentViewLayoutID() and calls ButterKnife.bind; then
 * initPUserInfo, EventBus registration (isUseEventBus) and initViewsAndEvents run. lazyInit is called
 * once, when the fragment first becomes visible (resumed and not hidden).
 */
public abstract class QuickFragment extends Fragment {

    /**
     * Set in onAttach; toast, hideSoftInput and showTwoBtnDialog all need it, so they only work
     * once the fragment is attached.
     */
    protected AppCompatActivity mActivity;
    /** The icon with id iv_icon in the layout, bound by the subclass's ViewBinding. */
    public ImageView ivIcon;
    private View rootView;
    /**
     * The bundle from onCreateView, kept so it can be passed to lazyInit later.
     */
    private Bundle savedState;
    /**
     * Reset in onCreateView, so a recreated view gets lazyInit again.
     */
    private boolean lazyInited;
    private Unbinder unbinder;
    private Dialog quickDialog;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    public abstract void lazyInit(View view, Bundle savedInstanceState);

    protected void initPUserInfo() {
    }

    protected boolean isUseEventBus() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewLayoutID(), container, false);
        savedState = savedInstanceState;
        lazyInited = false;
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike in QuickActivity, initPUserInfo runs here after the view already exists.
        initPUserInfo();
        // This runs on every view creation, but the isRegistered check stops a second registration
        // when the view is recreated; unregistering waits for onDestroy.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    /**
     * Showing a fragment with FragmentTransaction.show does not call onResume, so this path covers
     * that case; the isResumed check keeps lazyInit from running while the fragment is paused.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            tryLazyInit();
        }
    }

    private void tryLazyInit() {
        // rootView is null before onCreateView, so a resume with no view does nothing.
        if (!lazyInited && !isHidden() && rootView != null) {
            lazyInited = true;
            lazyInit(rootView, savedState);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog and the bindings are released with the view, while EventBus stays registered
        // until onDestroy.
        dismissQuickDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void loginRefreshView() {
    }

    public void logoutRefreshView() {
    }

    public void toast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** See QuickActivity.showTwoBtnDialog. */
    public void showTwoBtnDialog(String title, String content, String leftTxt, String rightTxt,
                                 int titleColor, int contentColor, int titleSize, int contentSize,
                                 int leftColor, int rightColor, boolean showTitle,
                                 QuickActivity.IDialogListener listener, DialogInterface.OnDismissListener dismissListener) {
        dismissQuickDialog();
        quickDialog = QuickActivity.buildTwoBtnDialog(mActivity, title, content, leftTxt, rightTxt, titleColor, contentColor,
                titleSize, contentSize, leftColor, rightColor, showTitle, listener, dismissListener);
        quickDialog.show();
    }

    public void dismissQuickDialog() {
        if (quickDialog != null && quickDialog.isShowing()) {
            quickDialog.dismiss();
        }
        quickDialog = null;
    }
}
