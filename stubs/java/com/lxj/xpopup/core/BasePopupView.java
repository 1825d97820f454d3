// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): the popup base. On the first show the
// layout of getImplLayoutId() is inflated into this view and onCreate() runs; the view is then shown
// full screen over a shadow in a Dialog. A touch on the shadow or Back dismisses it (when the
// Builder allows); dismissal calls onDismiss(), and the host activity's ON_DESTROY calls onDestroy().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;
    private boolean showing;
    private boolean observing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable attachTask = this::attach;
    private final LifecycleEventObserver destroyObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) onDestroy();
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits on the screen. */
    int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
        handler.removeCallbacks(attachTask);
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (observing) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(destroyObserver);
            observing = false;
        }
    }

    /**
     * Showing and dismissing take effect at once here: no shadow fade or content animation runs as
     * in the library, and no onShow hook is called.
     */
    public BasePopupView show() {
        if (showing) return this;
        showing = true;
        // As in XPopup, the popup is attached on the next main-loop turn.
        handler.post(attachTask);
        return this;
    }

    private void attach() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                LayoutParams params = (LayoutParams) content.getLayoutParams();
                params.gravity = getPopupGravity();
                if (getPopupGravity() == Gravity.CENTER && params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // XPopup caps a centre popup at 80% of the screen width.
                    params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
                }
                addView(content, params);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getPopupGravity());
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | (popupInfo.autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN));
            dialog.setOnDismissListener(d -> {
                if (showing) doAfterDismiss();
            });
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.show();
        if (popupInfo.autoFocusEditText) {
            EditText editText = findEditText(this);
            if (editText != null) {
                editText.requestFocus();
                if (popupInfo.autoOpenSoftInput) {
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
        if (!observing && getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(destroyObserver);
            observing = true;
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public void dismiss() {
        handler.removeCallbacks(attachTask);
        doAfterDismiss();
    }

    protected void doAfterDismiss() {
        if (!showing) return;
        showing = false;
        handler.removeCallbacks(attachTask);
        if (getWindowToken() != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        onDismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            Rect content = new Rect();
            if (getChildCount() > 0) getChildAt(0).getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }
}
