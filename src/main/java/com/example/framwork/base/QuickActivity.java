/*
 * Base Activity that sets a screen up through overridable hooks. It joins the AppManager stack on
 * create and leaves it on destroy, styles the status bar, and can wrap the layout under a TitleBar
 * built in code. It keeps at most one two-button dialog in quickDialog, replacing it on each show
 * and dismissing it on destroy. buildTwoBtnDialog is static and package-visible, so QuickFragment
 * builds the same dialog. The hooks are read during onCreate and setContentView, so their answers
 * must not depend on state set later in initViewsAndEvents.
 */
package com.example.framwork.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.framwork.baseapp.AppManager;
import com.example.framwork.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Activity template. onCreate runs, in order: initPUserInfo, getIntentData, status bar,
 * setContentView(getContentViewLayoutID()), ButterKnife.bind, EventBus registration (isUseEventBus),
 * initViewsAndEvents.
 */
public abstract class QuickActivity extends AppCompatActivity {

    /**
     * Set to this at the start of onCreate, before any hook runs.
     */
    protected QuickActivity mActivity;
    /** Default title bar that setContentView adds above the layout when isLoadDefaultTitleBar() is true. */
    protected TitleBar actionBar;
    /** Title bar right button (id right_title in the layout), bound by the subclass's ViewBinding. */
    public TextView rightTitle;
    /** Holds data that a subclass passes on when navigating. */
    protected Bundle bundle;
    /**
     * The dialog this screen currently owns; showTwoBtnDialog replaces it and dismissQuickDialog
     * sets it to null.
     */
    private Dialog quickDialog;

    /**
     * Returning 0 makes onCreate skip setContentView, so the screen has no content until a
     * subclass sets some.
     */
    protected abstract int getContentViewLayoutID();

    /**
     * Receives getIntent() before setContentView and ButterKnife.bind, so views are not available
     * here yet.
     */
    protected abstract void getIntentData(Intent intent);

    /**
     * Called last in onCreate, once content, bound views and any EventBus subscription are in
     * place.
     */
    protected abstract void initViewsAndEvents();

    /**
     * Runs right after the screen joins the AppManager stack, ahead of every other hook.
     */
    protected void initPUserInfo() {
    }

    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * Checked inside setContentView; true wraps the layout under a TitleBar and fills actionBar.
     */
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    /** Default title bar background (color resource id). */
    protected int setActionBarBackground() {
        return android.R.color.white;
    }

    /** true: content extends under a transparent status bar. */
    protected boolean setStatusBarTrans() {
        // Takes priority over getStatusBarColor, and also makes setContentView pad the title bar
        // by the status bar height.
        return false;
    }

    /** Status bar color resource id; 0 leaves it unchanged. */
    protected int getStatusBarColor() {
        return 0;
    }

    /**
     * true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the status bar icons draw dark, for light
     * status bar backgrounds.
     */
    protected boolean needStatusBarDarkText() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Pushed onto the AppManager stack here and removed in onDestroy, so currentActivity
        // reflects screens that are still alive.
        AppManager.getAppManager().addActivity(this);
        initPUserInfo();
        getIntentData(getIntent());
        // Only one status bar mode applies: transparency, otherwise a color when the id is
        // non-zero.
        if (setStatusBarTrans()) {
            StatusBarUtil.setTranslucent(this);
        } else if (getStatusBarColor() != 0) {
            // The hook returns a resource id, which is resolved here to an ARGB color.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        }
        if (needStatusBarDarkText()) {
            View decor = getWindow().getDecorView();
            // ORs the flag in so that flags already set on the decor view are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (getContentViewLayoutID() != 0) {
            // Goes through the override below, which may add the default title bar.
            setContentView(getContentViewLayoutID());
        }
        // Bound after the content exists, so ButterKnife can find the views.
        ButterKnife.bind(this);
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents();
    }

    /**
     * Every setContentView(int) call passes through here, including ones a subclass makes later.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (!isLoadDefaultTitleBar()) {
            super.setContentView(layoutResID);
            return;
        }
        // Vertical stack: the title bar on top, then the inflated layout with height 0 and weight
        // 1 so it fills the remaining height.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        actionBar = new TitleBar(this);
        if (setStatusBarTrans()) {
            // Content extends under the transparent status bar, so the title bar makes room for its height.
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            // Example: a 48dp bar at density 3 is 144px; with a 72px status bar it becomes 216px,
            // and the top padding keeps the bar's views below the status bar. This relies on
            // TitleBar having set its own layout params in its constructor.
            actionBar.getLayoutParams().height += statusBarHeight;
            actionBar.setPadding(0, statusBarHeight, 0, 0);
        }
        root.addView(actionBar);
        // Inflated against root so the XML layout attributes resolve, but not attached; it is
        // added next with weight params that replace its own height.
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // setActionBarBackground returns a color resource id, not a color value.
        actionBar.setBackgroundColor(ContextCompat.getColor(this, setActionBarBackground()));
        super.setContentView(root);
    }

    /**
     * Does nothing unless setContentView built the default title bar.
     */
    public void setActionBarTitle(String title) {
        if (actionBar != null) {
            actionBar.titleTxt.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the owned dialog before the window goes away.
        dismissQuickDialog();
        // Unregisters whenever registered, whatever isUseEventBus returns at this point.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** Subclasses refresh their views after login or a user info refresh. */
    public void loginRefreshView() {
    }

    /** Subclasses refresh their views after logout. */
    public void logoutRefreshView() {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the field must be attached to this window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSoftInput(EditText editText) {
        // requestFocus fails on a view that cannot take focus, so focusability is set first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Puts the drawable resource left of the TextView's text. */
    public void setDrawableLeft(int drawableRes, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableRes);
        // Bounds come from the drawable's intrinsic size, and the top, right and bottom drawables
        // are cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /** The base class shows one dialog at a time; this hides it. */
    public void hideProgress() {
        dismissQuickDialog();
    }

    public void dismissQuickDialog() {
        // A dialog that is not showing is left alone, but the field is always cleared, so calling
        // this with no dialog does nothing.
        if (quickDialog != null && quickDialog.isShowing()) {
            quickDialog.dismiss();
        }
        quickDialog = null;
    }

    /**
     * Dialog with left and right buttons. Color arguments are color resource ids; a text size of 0
     * uses the default (title 17sp, content 15sp). Either button closes the dialog, then calls back.
     */
    public void showTwoBtnDialog(String title, String content, String leftTxt, String rightTxt,
                                 int titleColor, int contentColor, int titleSize, int contentSize,
                                 int leftColor, int rightColor, boolean showTitle,
                                 IDialogListener listener, DialogInterface.OnDismissListener dismissListener) {
        // Closes the previous dialog first, keeping at most one per screen.
        dismissQuickDialog();
        quickDialog = buildTwoBtnDialog(this, title, content, leftTxt, rightTxt, titleColor, contentColor,
                titleSize, contentSize, leftColor, rightColor, showTitle, listener, dismissListener);
        quickDialog.show();
    }

    /**
     * Builds the dialog in code without showing it, converting dp to px with the screen density;
     * for example, density 3 gives 60px padding and an 840px minimum width.
     */
    static Dialog buildTwoBtnDialog(Context context, String title, String content, String leftTxt, String rightTxt,
                                    int titleColor, int contentColor, int titleSize, int contentSize,
                                    int leftColor, int rightColor, boolean showTitle,
                                    IDialogListener listener, DialogInterface.OnDismissListener dismissListener) {
        Dialog dialog = new Dialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * density));
        // When showTitle is false, the title argument is ignored.
        if (showTitle) {
            TextView tvTitle = dialogText(context, title, titleColor, titleSize == 0 ? 17 : titleSize);
            tvTitle.setPadding(pad, pad, pad, 0);
            root.addView(tvTitle);
        }
        // Only 0 picks the default; any other value is used as given, in sp.
        TextView tvContent = dialogText(context, content, contentColor, contentSize == 0 ? 15 : contentSize);
        tvContent.setPadding(pad, pad, pad, pad);
        root.addView(tvContent);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvLeft = dialogText(context, leftTxt, leftColor, 15);
        TextView tvRight = dialogText(context, rightTxt, rightColor, 15);
        // Both buttons get width 0 and weight 1, so they split the row evenly; their text size is
        // fixed at 15sp.
        for (TextView tv : new TextView[]{tvLeft, tvRight}) {
            tv.setPadding(0, pad / 2, 0, pad / 2);
            buttons.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        // Each button calls dismiss() before its listener method; a null listener just closes the
        // dialog.
        tvLeft.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.leftClick();
            }
        });
        tvRight.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.rightClick();
            }
        });
        dialog.setContentView(root);
        // Runs on any dismissal, including button taps and dismissQuickDialog; it may be null.
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }

    /**
     * Centered TextView; a colorRes of 0 keeps the theme's default text color.
     */
    private static TextView dialogText(Context context, String text, int colorRes, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (colorRes != 0) {
            tv.setTextColor(ContextCompat.getColor(context, colorRes));
        }
        return tv;
    }

    /**
     * Button callbacks, each invoked after dismiss() has been called on the dialog.
     */
    public interface IDialogListener {
        void leftClick();

        void rightClick();
    }

    /** Default title bar: back icon on the left (tap to finish), centered title, text button on the right. */
    public static class TitleBar extends RelativeLayout {
        private final ImageView leftImg;
        private final TextView titleTxt;
        private final TextView rightTxt;

        /**
         * Gives itself LinearLayout params 48dp high, which setContentView enlarges when the
         * status bar is transparent; they only take effect inside a LinearLayout parent.
         */
        public TitleBar(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            leftImg = new ImageView(context);
            int pad = (int) (12 * density);
            leftImg.setPadding(pad, pad, pad, pad);
            // Calls onBackPressed rather than finish, so the Activity's own back handling applies;
            // it does nothing when the context is not an Activity.
            leftImg.setOnClickListener(v -> {
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).onBackPressed();
                }
            });
            LayoutParams lpLeft = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lpLeft.addRule(ALIGN_PARENT_START);
            addView(leftImg, lpLeft);
            titleTxt = new TextView(context);
            titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleTxt.setTextColor(Color.parseColor("#272B3F"));
            LayoutParams lpTitle = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpTitle.addRule(CENTER_IN_PARENT);
            addView(titleTxt, lpTitle);
            rightTxt = new TextView(context);
            rightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            rightTxt.setTextColor(Color.parseColor("#272B3F"));
            rightTxt.setGravity(Gravity.CENTER_VERTICAL);
            rightTxt.setPadding(pad, 0, pad, 0);
            LayoutParams lpRight = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lpRight.addRule(ALIGN_PARENT_END);
            addView(rightTxt, lpRight);
        }

        /**
         * The back icon shows no image until this is called.
         */
        public void setLeftRes(int res) {
            leftImg.setImageResource(res);
        }

        public void setRightText(String text) {
            rightTxt.setText(text);
        }

        /**
         * Exposed so callers can set click listeners or visibility on the right button.
         */
        public TextView getRightTxt() {
            return rightTxt;
        }
    }
}
