/*
 * Bottom sheet of actions on another user's homepage: a remark text field plus rows that each
 * forward a tap to one method of the OthersHomepageMenuListenter callback. Views are looked up and
 * wired only in onCreate, after XPopup inflates the layout from getImplLayoutId. The listener may
 * therefore be set before or after the popup is shown, as long as it is set before a tap. Every
 * handler skips the callback when no listener is set, yet still closes the popup, except an empty
 * remark, which keeps it open.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class OthersHomepageMenuPopu extends BottomPopupView {
    private LinearLayout tvRemarkMebue;
    private TextView tvShareHomepageMenue;
    private TextView tvPullBlackMenue;
    private TextView tvReportMenue;
    private TextView tv_wx;
    private TextView tv_qy;
    private TextView tv_qq;
    private TextView tv_pyq;
    private TextView tv_wb;
    private TextView tv_qqkj;
    private TextView tv_lj;
    private TextView tvCansel;
    private EditText et_input;
    /**
     * Optional receiver of every menu action; it stays null until setOthersHomepageMenuListenter
     * is called, and each handler checks for null before using it.
     */
    private OthersHomepageMenuListenter othersHomepageMenuListenter;
    private boolean isVisiable;

    public OthersHomepageMenuPopu(Context context, boolean isVisiable) {
        super(context);
        this.isVisiable = isVisiable;
    }

    public void setOthersHomepageMenuListenter(OthersHomepageMenuListenter othersHomepageMenuListenter) {
        this.othersHomepageMenuListenter = othersHomepageMenuListenter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvRemarkMebue = findViewById(R.id.tv_remark_mebue);
        tvShareHomepageMenue = findViewById(R.id.tv_share_homepage_menue);
        tvPullBlackMenue = findViewById(R.id.tv_pull_black_menue);
        tvReportMenue = findViewById(R.id.tv_report_menue);
        tv_wx = findViewById(R.id.tv_wx);
        tv_qy = findViewById(R.id.tv_qy);
        tv_qq = findViewById(R.id.tv_qq);
        tv_pyq = findViewById(R.id.tv_pyq);
        tv_wb = findViewById(R.id.tv_wb);
        tv_qqkj = findViewById(R.id.tv_qqkj);
        tv_lj = findViewById(R.id.tv_lj);
        et_input = findViewById(R.id.et_input);
        tvCansel = findViewById(R.id.tv_cansel);
        //取消
        tvCansel.setOnClickListener(view -> dismiss());

        // editText监听器，监听键盘确定键，选择通过弹出的键盘提交备注
        et_input.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean bool = false;
            //确定键的actionId=0
            if (i == EditorInfo.IME_NULL) {
                // Trimmed so a remark of only spaces counts as empty; for example "  hi " is
                // passed on as "hi".
                String remark = et_input.getText().toString().trim();
                if (StringUtils.isEmpty(remark)) {
                    // Reuses the field's hint as the prompt and returns before dismissing, so the
                    // user can keep typing.
                    ToastUtil.show(getContext(), et_input.getHint().toString());
                    return false;
                }
                if (othersHomepageMenuListenter != null) {
                    othersHomepageMenuListenter.remark(remark);
                }
                // Dismissed after the callback, so the listener runs while the popup is still
                // showing.
                dismiss();
                bool = true;
            }

            return bool;
        });

        // The rows below all follow the same pattern: notify the listener if one is set, then
        // dismiss either way.
        tvShareHomepageMenue.setOnClickListener(view -> {
            if (othersHomepageMenuListenter != null) {
                othersHomepageMenuListenter.shareHomepage();
            }
            dismiss();
        });
        tvPullBlackMenue.setOnClickListener(view -> {
            if (othersHomepageMenuListenter != null) {
                othersHomepageMenuListenter.pullBlack();
            }
            dismiss();
        });
        tvReportMenue.setOnClickListener(view -> {
            if (othersHomepageMenuListenter != null) {
                othersHomepageMenuListenter.report();
            }
            dismiss();
        });

        // Each share-target row calls the listener method that matches its id suffix (tv_lj to lj,
        // tv_pyq to pyq, and so on). The rows are independent, so the order they are wired in does
        // not matter.
        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (othersHomepageMenuListenter != null) {
                    othersHomepageMenuListenter.lj();
                }
                dismiss();
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (othersHomepageMenuListenter != null) {
                    othersHomepageMenuListenter.pyq();
                }
                dismiss();
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (othersHomepageMenuListenter != null) {
                    othersHomepageMenuListenter.wx();
                }
                dismiss();
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (othersHomepageMenuListenter != null) {
                    othersHomepageMenuListenter.qq();
                }
                dismiss();
            }
        });
        tv_qqkj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (othersHomepageMenuListenter != null) {
                    othersHomepageMenuListenter.qqkj();
                }
                dismiss();
            }
        });
        tv_qy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (othersHomepageMenuListenter != null) {
                    othersHomepageMenuListenter.qy();
                }
                dismiss();
            }
        });
        tv_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (othersHomepageMenuListenter != null) {
                    othersHomepageMenuListenter.wb();
                }
                dismiss();
            }
        });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_others_homepage_menu_layout;
    }

    /**
     * Callback contract for the menu. remark receives the non-empty trimmed text. Every other
     * method takes no arguments and is called once per tap on its row, just before the popup
     * dismisses.
     */
    public interface OthersHomepageMenuListenter {
        //备注响应
        void remark(String remark);

        void shareHomepage();

        void pullBlack();

        void report();

        void wx();

        void pyq();

        void wb();

        void qq();

        void qqkj();

        void qy();

        void lj();
    }

}
