/*
 * Bottom sheet that lets the user choose between two rows, llOnline and llYinshen, and reports the
 * choice as a boolean. On creation it reads the online status from the AccountManger singleton's
 * user info and gives the matching row the shape_online_stealth_bg drawable. A row tap closes the
 * sheet, swaps the two backgrounds and calls back with true for llOnline or false for llYinshen.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.lxj.xpopup.core.BottomPopupView;

public class OnlineStatusPopu extends BottomPopupView {
    private LinearLayout llYinshen,llOnline;
    private ImageView ivClose;
    /**
     * Callback from the constructor; row taps skip it when it is null, and the close icon never
     * calls it.
     */
    private Back back;





    public OnlineStatusPopu(Context context,Back back) {
        super(context);
        this.back=back;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        llYinshen = findViewById(R.id.ll_yinshen);
        llOnline = findViewById(R.id.ll_online);
        ivClose = findViewById(R.id.iv_close);
        // A status of exactly 1 marks the llOnline row; any other value marks llYinshen.
        if(AccountManger.getInstance().getUserInfo().getUserVo().getOnlineStatus()==1)
        {
            llOnline.setBackgroundResource(R.drawable.shape_online_stealth_bg);
            llYinshen.setBackgroundResource(R.drawable.shape_online_bg);
        }else{
            llYinshen.setBackgroundResource(R.drawable.shape_online_stealth_bg);
            llOnline.setBackgroundResource(R.drawable.shape_online_bg);

        }
        llYinshen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The row just tapped takes the shape_online_stealth_bg drawable and the other row
                // takes shape_online_bg, the same pairing used at creation.
                llYinshen.setBackgroundResource(R.drawable.shape_online_stealth_bg);
                llOnline.setBackgroundResource(R.drawable.shape_online_bg);
                if (back!=null)
                {
                    back.back(false);
                }
            }
        });

        llOnline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                llOnline.setBackgroundResource(R.drawable.shape_online_stealth_bg);
                llYinshen.setBackgroundResource(R.drawable.shape_online_bg);
                if (back!=null)
                {
                    back.back(true);
                }
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_online_popu;
    }


    public interface Back{
        public void back(boolean isOnline);
    }
}
