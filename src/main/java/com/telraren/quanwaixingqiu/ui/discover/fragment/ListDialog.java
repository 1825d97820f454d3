/*
 * Bubble popup attached to another view that offers three sort choices and highlights the one
 * matching the type it was given. onCreate styles the bubble, bolds and colours the current
 * choice, greys the other two, and gives each row a click handler. Each handler reports a label
 * and a code to the setOnClick callback and then dismisses the popup. The codes are 1 for default
 * sorting, 2 for latest release and 3 for earliest start, the same values the constructor accepts
 * as type.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class ListDialog extends BubbleAttachPopupView {

    /**
     * This must be non-null, since every row click calls it.
     */
    private  ListDialog.setOnClick  onclick;
    /**
     * Current sort code: 1 highlights default sorting, 2 highlights latest release, and any other
     * value highlights earliest start.
     */
    private  int mType;

    public ListDialog(Activity act,int type,setOnClick onClick) {
        super(act);
        this.onclick=onClick;
        this.mType=type;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        setBubbleBgColor(Color.parseColor("#FFFFFF"));
        setBubbleRadius(8);
        // The arrow sizes go through dp2px so they scale with screen density, while the radius is
        // passed as given.
        setArrowHeight(ConvertUtils.dp2px(3));
        setArrowWidth(ConvertUtils.dp2px(3));
        final TextView  tvLatestRelease=(TextView)findViewById(R.id.tv_latest_release);
        final TextView  tvStartEarliest=(TextView)findViewById(R.id.tv_start_earliest);
        final TextView  tvDefaultSorting=(TextView)findViewById(R.id.tv_default_sorting);

         // Type 3 falls to the else branch and highlights earliest start, and so do 0 and any
         // unknown code.
         if(mType==1){
             tvDefaultSorting.setTextColor(Color.parseColor("#ff272b3f"));
             tvStartEarliest.setTextColor(Color.parseColor("#ffb0b2bf"));
             tvLatestRelease.setTextColor(Color.parseColor("#ffb0b2bf"));
             tvDefaultSorting.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
             tvLatestRelease.setTypeface(Typeface.DEFAULT);
             tvStartEarliest.setTypeface(Typeface.DEFAULT);
         }else if (mType==2){
             tvLatestRelease.setTextColor(Color.parseColor("#ff272b3f"));
             tvStartEarliest.setTextColor(Color.parseColor("#ffb0b2bf"));
             tvDefaultSorting.setTextColor(Color.parseColor("#ffb0b2bf"));
             tvLatestRelease.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
             tvDefaultSorting.setTypeface(Typeface.DEFAULT);
             tvStartEarliest.setTypeface(Typeface.DEFAULT);
         }else {
             tvStartEarliest.setTextColor(Color.parseColor("#ff272b3f"));
             tvDefaultSorting.setTextColor(Color.parseColor("#ffb0b2bf"));
             tvLatestRelease.setTextColor(Color.parseColor("#ffb0b2bf"));
             tvStartEarliest.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
             tvLatestRelease.setTypeface(Typeface.DEFAULT);
             tvDefaultSorting.setTypeface(Typeface.DEFAULT);

         }


        tvLatestRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 2 matches the type that highlights this row, so a caller can pass it back
                // in when it next opens the popup.
                onclick.onClick("最新发布",2);
                ListDialog.this.dismiss();
            }
        });

        tvStartEarliest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclick.onClick("最早开始",3);
                ListDialog.this.dismiss();
            }
        });

        tvDefaultSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclick.onClick("默认排序",1);
                ListDialog.this.dismiss();
            }
        });
    }

    /**
     * The callback receives the row label as type and the sort code as res.
     */
    public interface  setOnClick{
        void  onClick(String type,int res);
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain the three row TextViews that onCreate looks up by id.
        return R.layout.dialog_login_list;
    }
}
