/*
 * A popup window showing a title and rule text in an embedded web view. It is full-width,
 * focusable and animated. It dims the host activity while shown and restores full brightness on
 * dismiss. A lifted touch outside the content block, or a tap on the cancel icon, closes it.
 */
package com.tencent.liteav.trtccalling.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.just.agentweb.AgentWebView;
import com.tencent.liteav.trtccalling.R;

public class MatchRulePopup extends PopupWindow {

    AgentWebView wvView;
    LinearLayout llPop;
    TextView tvTitle;
    ImageView ivCancel;
    /**
     * Host activity whose window alpha is changed on show and dismiss.
     */
    private Activity mContext;
    private View view;

    public MatchRulePopup(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    //初始化
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.pop_match_rule, null);
        wvView = view.findViewById(R.id.wv_view);
        llPop = view.findViewById(R.id.ll_pop);
        tvTitle = view.findViewById(R.id.tv_title);
        ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        //设置弹出窗体的宽和高
        setAnimationStyle(R.style.popwindow_anim_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // ACTION_UP positions are compared against the content block's top and bottom in the root
        // view's coordinates. With top 200, bottom 800 and y 100 the popup closes. All touches are
        // consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = v.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                int bottomY = v.findViewById(R.id.ll_pop).getBottom();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottomY) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public void setWvView(String urlOrHtml) {
        // Any text starting with "http", including https, is loaded as a URL; anything else is
        // rendered as inline HTML. A null argument throws.
        if (!urlOrHtml.startsWith("http")) {
            wvView.loadDataWithBaseURL(null, urlOrHtml, "text/html", "utf-8", null);
        } else {
            wvView.loadUrl(urlOrHtml);
        }
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show path dims the host to 0.7; dismiss always restores alpha 1.
        WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        mContext.getWindow().setAttributes(attributes);
    }

   @Override
    public void dismiss() {
       super.dismiss();
       WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
       attributes.alpha = 1f;
       mContext.getWindow().setAttributes(attributes);
    }
}
