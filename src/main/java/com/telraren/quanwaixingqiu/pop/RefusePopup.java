/*
 * Shows a PopupWindow for typing a rejection reason. While shown through showAtLocation, it dims
 * the host activity's window, and the overridden dismiss restores it. Submit with empty text shows
 * the hint as a toast and keeps the popup open. Otherwise it closes and passes the trimmed text to
 * the callback.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;

/**
 * Bottom popup for entering the reason when a review is "拒绝" (rejected). Submitting a non-empty
 * reason dismisses it and then calls back.
 */
public class RefusePopup extends PopupWindow {
    /**
     * The Activity is kept so its window can be dimmed and restored, and for toasts.
     */
    private final Activity mContext;
    private final EditText etContent;
    private OnRefuseCallback onRefuseCallback;

    public interface OnRefuseCallback {
        void onRefuseCallback(String content);
    }

    public RefusePopup(Activity context) {
        super(context);
        mContext = context;
        // Inflated with no parent; the popup's size comes from the setWidth and setHeight calls
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_refuse, null);
        setContentView(view);
        setAnimationStyle(R.style.popwindow_anim_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the EditText can take keyboard input.
        setFocusable(true);
        // A non-null background lets the focusable popup close on an outside touch or Back.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Resizes for the soft keyboard so the input and buttons stay visible.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        etContent = view.findViewById(R.id.et_content);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                ToastUtil.show(mContext, etContent.getHint().toString());
                return;
            }
            dismiss();
            if (onRefuseCallback != null) {
                onRefuseCallback.onRefuseCallback(content);
            }
        });
    }

    /**
     * Sets the callback that receives the rejection reason; it may stay null.
     */
    public void setOnSexCallback(OnRefuseCallback callback) {
        this.onRefuseCallback = callback;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(0.7f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    /**
     * Changes the alpha of the whole activity window, not just the area behind the popup.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams param = mContext.getWindow().getAttributes();
        param.alpha = alpha;
        mContext.getWindow().setAttributes(param);
    }
}
