/*
 * Bottom sheet that splits a fixed head count between men and women with a seek bar and returns
 * the split on confirm. The seek bar's progress is the number of men and the rest are women, so
 * the two always add up to num. man and woman are kept in fields so the confirm handler reads the
 * latest drag.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ProportionPopu extends BottomPopupView {
    private Activity context;
    private final int num;
    private int man;
    private int woman;
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public ProportionPopu(Activity context, int num) {
        super(context);
        this.context = context;
        this.num = num;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        SeekBar bar = (SeekBar) findViewById(R.id.seek);
        // Starts from an even split, with the odd person going to women: num 7 shows 3 men and 4
        // women.
        tvContent.setText(String.format("男%d人,女%d人", num / 2, (num - num / 2)));
        man = num / 2;
        woman = num - man;
        // Max is num, so progress runs from 0 to num in steps of one person; progress 0 means all
        // women and num means all men.
        bar.setMax(num);
        // setProgress runs before the change listener is attached, so the initial split set above
        // is not recomputed here.
        bar.setProgress(man);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.e("tag", "当前进度值:" + i + "  /  " + num);
                // Label and fields are recomputed from the raw progress on every change, whether
                // it comes from a drag or from code.
                tvContent.setText(String.format("男%d人,女%d人", i, (num - i)));
                man = i;
                woman = num - man;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal sits inside the null check, so without a listener a tap on confirm
                // leaves the sheet open.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(man, woman);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_proportion_popu;
    }

    public interface OnSelectListener {
        void onSelect(int man, int woman);
    }
}
