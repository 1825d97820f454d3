/*
 * Bottom sheet for choosing a match filter among three options, coded 0 for the unlimited row, 1
 * for the male row and 2 for the female row. The current choice lives in matchFilter and is shown
 * by a check image on one row. Each row tap clears all three checks and then marks its own.
 * Confirm closes the sheet and reports matchFilter, while the close icon exits without reporting.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

public class MatchFilterPopu extends BottomPopupView {
    private TextView tvFemale;
    private TextView tvMale;
    private TextView tvUnlimited;
    private RelativeLayout rlFemale;
    private RelativeLayout rlMale, rlUnlimited;
    private ImageView ivClose;
    private ImageView ivCheck, ivCheck01, ivCheck02;
    private TextView tv_confirm;
    /**
     * Starts as the constructor value and is replaced on every selectType call.
     */
    private int matchFilter;
    private OnItemGennerLisner onItemGennerLisner;

    public MatchFilterPopu(Context context, int matchFilter) {
        super(context);
        this.matchFilter = matchFilter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvFemale = findViewById(R.id.tv_female);
        tvMale = findViewById(R.id.tv_male);
        tvUnlimited = findViewById(R.id.tv_unlimited);
        rlFemale = findViewById(R.id.rl_female);
        rlMale = findViewById(R.id.rl_male);
        rlUnlimited = findViewById(R.id.rl_unlimited);
        ivClose = findViewById(R.id.iv_close);
        ivCheck = findViewById(R.id.iv_check);
        ivCheck01 = findViewById(R.id.iv_check01);
        ivCheck02 = findViewById(R.id.iv_check02);
        tv_confirm = findViewById(R.id.tv_confirm);
        // Resets all check images before the initial selection is applied at the end of onCreate.
        clearStatus();

        rlMale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStatus();
                selectType(1);

            }
        });

        rlFemale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStatus();
                selectType(2);

            }
        });

        rlUnlimited.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStatus();
                selectType(0);

            }
        });


        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the value last set by selectType, either the initial one or the latest
                // row tap. For example, opening with 2 and then tapping the male row reports 1.
                dismiss();
                clearStatus();
                if (onItemGennerLisner != null) {
                    onItemGennerLisner.onSeletGener(matchFilter);
                }

            }
        });

        // Applied after all views are bound, so the row for the constructor value shows as checked
        // on open; for example, a value of 2 checks the female row.
        selectType(matchFilter);

    }

    /**
     * Marks the row for the given code and stores the code. It does not clear the other rows, so
     * callers run clearStatus first. A code outside 0 to 2 marks no row but is still stored. It
     * dereferences the check images, so it works only after onCreate has bound them; it returns
     * this for chaining.
     */
    public MatchFilterPopu selectType(int matchFilter) {
        switch (matchFilter) {
            case 0:
                ivCheck02.setImageResource(R.mipmap.registered_icon_selected_pupo);
                break;
            case 1:
                ivCheck.setImageResource(R.mipmap.registered_icon_selected_pupo);
                break;
            case 2:
                ivCheck01.setImageResource(R.mipmap.registered_icon_selected_pupo);
                break;
        }
        this.matchFilter = matchFilter;
        return this;
    }


    /**
     * Sets all three check images to the unchecked drawable.
     */
    private void clearStatus() {
        ivCheck.setImageResource(R.mipmap.ic_chebox_false);
        ivCheck01.setImageResource(R.mipmap.ic_chebox_false);
        ivCheck02.setImageResource(R.mipmap.ic_chebox_false);

    }

    public void setOnItemGennerLisner(OnItemGennerLisner onSeletGenner) {
        this.onItemGennerLisner = onSeletGenner;
    }

    public interface OnItemGennerLisner {
        void onSeletGener(int genner);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_match_filter_popu;
    }
}
