/*
 * PopupWindow for picking a gender from two avatar buttons, with its views and click handler wired
 * through ButterKnife. Showing it dims the host Activity's window to alpha 0.7, and dismiss puts
 * the alpha back to 1. The choice is kept in mSex, and submit hands it to the callback only after
 * a choice has been made. A release above or below the ll_pop panel closes the window.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class SexPopup extends PopupWindow {


    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_man)
    CircleImageView ivMan;
    @BindView(R.id.iv_sex_man)
    ImageView ivSexMan;
    @BindView(R.id.iv_woman)
    CircleImageView ivWoman;
    @BindView(R.id.iv_sex_woman)
    ImageView ivSexWoman;
    private OnSexCallback onSexCallback;
    private View view;
    /**
     * -1 until an avatar is tapped, then 1 for man or 0 for woman; submit rejects -1.
     */
    private int mSex = -1;

    public interface OnSexCallback {
        void onSexCallback(int sex);
    }

    /**
     * An Activity is needed because showAtLocation and dismiss change its window attributes.
     */
    private Activity mContext;

    public SexPopup(Activity context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_sex, null);
        // Fills the @BindView fields and wires the @OnClick method before the view becomes the
        // content.
        ButterKnife.bind(this, view);
        // 设置弹出窗体的View
        this.setContentView(view);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // A transparent background leaves only the inflated layout visible.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 点击消失菜单
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Compares the touch y with ll_pop's top and bottom in the root view's
                // coordinates. For example, with top 800 and bottom 1200, a release at y=300
                // dismisses and a release at y=900 does not.
                int pbottom = v.findViewById(R.id.ll_pop).getTop();
                int popbottom = v.findViewById(R.id.ll_pop).getBottom();
                int y = (int) event.getY();
                // Acts only on finger release, so a touch that starts outside the panel closes it
                // when the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < pbottom || y > popbottom) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view.
                return true;
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams param;
        param = mContext.getWindow().getAttributes();
        // Dims the host Activity while the popup is showing.
        param.alpha = 0.7f;
        mContext.getWindow().setAttributes(param);// 设置窗口和阴影的透明度

    }

    @Override
    public void dismiss() {
        // Every dismiss call in this class comes through here, whether from cancel, an outside
        // release or submit, so the dim is always undone.
        super.dismiss();
        WindowManager.LayoutParams param;
        param = mContext.getWindow().getAttributes();
        param.alpha = 1f;
        mContext.getWindow().setAttributes(param);// 设置窗口和阴影的透明度
    }

    @OnClick({R.id.iv_man, R.id.iv_woman, R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_man:
                // Highlights this avatar and resets the other one, so only one of them looks
                // selected.
                mSex = 1;
                ivMan.setBorderColor(mContext.getResources().getColor(R.color.color_man));
                ivWoman.setBorderColor(mContext.getResources().getColor(R.color.transparent));
                ivSexMan.setImageResource(R.mipmap.ic_sex_man_select);
                ivSexWoman.setImageResource(R.mipmap.ic_sex_women);
                break;
            case R.id.iv_woman:
                mSex = 0;
                ivWoman.setBorderColor(mContext.getResources().getColor(R.color.color_woman));
                ivMan.setBorderColor(mContext.getResources().getColor(R.color.transparent));
                ivSexMan.setImageResource(R.mipmap.ic_sex_man);
                ivSexWoman.setImageResource(R.mipmap.ic_sex_woman_select);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // Without a choice, shows a toast and stays open.
                if (mSex == -1) {
                    ToastUtil.show(mContext, "请选择性别");
                    return;
                }
                // With no callback set, submit leaves the popup open.
                if (onSexCallback != null) {
                    // Dismisses first, so the window alpha is restored before the callback runs.
                    dismiss();
                    onSexCallback.onSexCallback(mSex);
                }
                break;
        }
    }

    public void setOnSexCallback(OnSexCallback callback) {
        this.onSexCallback = callback;
    }
}
