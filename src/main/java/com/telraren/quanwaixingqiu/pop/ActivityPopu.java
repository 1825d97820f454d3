/*
 * Shows a centered dialog whose icon, texts, optional button and sign-in progress all come from
 * the values given to the long constructor, applied once in onCreate. The type value picks one of
 * two layouts: 1 shows the plain tips text, and any other value shows the second tips line plus
 * the sign-in row with a day count out of 15. A caller registers OnItemRecertifyLisner through the
 * setter so the button can report a tap, and both the close icon and the button dismiss the
 * dialog.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class ActivityPopu extends CenterPopupView {

    private ImageView ivIcon, ivDelete;
    private int icon;
    private String fraction;
    private String tips;
    private String content;
    private LinearLayout ll_sign;
    private TextView tvRecertify, tvFraction, tvTips, tvTips01, tvTips02,tv_day;
    private String recertify;
    private int type;
    private int day;

    OnItemRecertifyLisner onItemRecertifyLisner;


    /**
     * With this constructor every field keeps its default, so onCreate takes the type-not-1 branch
     * and shows day 0.
     */
    public ActivityPopu(@NonNull Context context) {
        super(context);
    }

    public ActivityPopu(@NonNull Context context, int icon, String fraction, String tips, String content, String recertify,int type, int day) {
        super(context);
        this.icon = icon;
        this.fraction = fraction;
        this.tips = tips;
        this.content = content;
        this.recertify = recertify;
        this.type = type;
        this.day = day;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivIcon = findViewById(R.id.iv_icon);
        ivDelete = findViewById(R.id.iv_delete);
        tvRecertify = findViewById(R.id.tv_recertify);
        tvFraction = findViewById(R.id.tv_fraction);
        tvTips = findViewById(R.id.tv_tips);
        tvTips01 = findViewById(R.id.tv_tips01);
        tvTips02 = findViewById(R.id.tv_tips02);
        tv_day = findViewById(R.id.tv_day);
        ll_sign = findViewById(R.id.ll_sign);
        // The icon, tips, content and fraction are set together, and only when tips is non-empty;
        // otherwise the layout's own values stay.
        if (!StringUtils.isEmpty(tips)) {
            ivIcon.setImageResource(icon);
            tvTips.setText(tips);
            tvTips01.setText(content);
            tvFraction.setText(fraction);
        }
        // An empty recertify label hides the button entirely, so its click handler can then never
        // fire.
        if (StringUtils.isEmpty(recertify)) {
            tvRecertify.setVisibility(GONE);
        } else {
            tvRecertify.setText(recertify);
            tvRecertify.setVisibility(VISIBLE);
        }


        if(type == 1){
            tvTips02.setVisibility(GONE);
            tvTips.setVisibility(VISIBLE);
            ll_sign.setVisibility(GONE);
        }else {
            tvTips02.setVisibility(VISIBLE);
            tvTips.setVisibility(GONE);
            ll_sign.setVisibility(VISIBLE);
            // For example, day 3 renders as "  (3/15)".
            tv_day.setText(String.format("  (%d/15)",day));
        }

        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        tvRecertify.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              // The listener runs before dismiss, and a tap with no listener still closes the
              // dialog.
              if (onItemRecertifyLisner !=null){
                  onItemRecertifyLisner.onRecertify();
              }

              dismiss();
            }
        });
    }

    public void  setOnItemRecertifyLisner(OnItemRecertifyLisner onItemRecertifyLisner){
        this.onItemRecertifyLisner = onItemRecertifyLisner;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.item_activity_popu;
    }


    public  interface OnItemRecertifyLisner{
         void onRecertify();
    }



}
