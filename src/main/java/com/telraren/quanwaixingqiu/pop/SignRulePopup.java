/*
 * Shows a full-width rule sheet whose title and HTML body the caller fills in through setTitle and
 * setWvView after construction. While the sheet is on screen, the host Activity's whole window is
 * dimmed, and every dismissal path restores it.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;

/**
 * Rules: a title and an HTML text shown in a WebView. "我知道了" closes it.
 */
public class SignRulePopup extends PopupWindow {
    private final Activity mContext;
    private final TextView tvTitle;
    private final WebView webView;

    public SignRulePopup(Activity context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sign_rule, null);
        setContentView(view);
        setAnimationStyle(R.style.popwindow_anim_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key close the popup too, and that still goes through the
        // overridden dismiss, so the window alpha is restored.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvTitle = view.findViewById(R.id.tv_title);
        webView = view.findViewById(R.id.web_view);
        view.findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setWvView(String html) {
        // The HTML is loaded as a string with no base URL, so it must be self-contained, and the
        // utf-8 encoding governs how its characters are read.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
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
     * Changes the alpha of the Activity's own window, not the popup's: 0.7 when shown and 1 (fully
     * opaque) on dismiss.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams param = mContext.getWindow().getAttributes();
        param.alpha = alpha;
        mContext.getWindow().setAttributes(param);
    }
}
