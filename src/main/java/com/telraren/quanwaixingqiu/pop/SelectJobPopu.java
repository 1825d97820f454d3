/*
 * Bottom sheet that shows the names of career tags on a wheel and lets the user confirm one.
 * onCreate copies each tag's name, in list order, into the wheel's strings, so the wheel index is
 * also the index into the tag list. On confirm, the index goes to the listener and the matching
 * tag object is posted on the default EventBus. Cancel and confirm both close the sheet.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.home.bean.CareerTagsModel;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectJobPopu extends BottomPopupView {

    /**
     * Tags in wheel order; the index from getCurrentItem reads straight into this list.
     */
    private final List<CareerTagsModel.CareerTagsVOListBean> data;

    public interface OnSelectLabel {
        void onSelectLabel(int index);
    }

    private OnSelectLabel onSelectLabel;

    public void setOnSelectLabel(OnSelectLabel onSelectLabel) {
        this.onSelectLabel = onSelectLabel;
    }

    /**
     * Display strings built from data in onCreate, kept parallel to it: selects.get(i) is the name
     * of data.get(i).
     */
    private List<String> selects = new ArrayList<>();
    private WheelView wvView;
    private TextView tvCansel;
    private TextView tvConfirm;

    public SelectJobPopu(Context context, List<CareerTagsModel.CareerTagsVOListBean> data) {
        super(context);
        this.data = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_select_popu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCansel = findViewById(R.id.tv_cansel);
        tvConfirm = findViewById(R.id.tv_confirm);
        wvView = findViewById(R.id.wv_view);
        wvView.setCyclic(false);
        wvView.setDividerWidth(0);
        // The middle one of the five visible rows is the selection, drawn darker than the rows
        // around it.
        wvView.setItemsVisibleCount(5);
        wvView.setTextColorCenter(Color.parseColor("#333333"));
        wvView.setTextColorOut(Color.parseColor("#BFBFBF"));

        // Looping in list order keeps the wheel index equal to the index in data.
        for (int i = 0; i < data.size(); i++) {
            selects.add(data.get(i).getTagsName());
        }

        wvView.setAdapter(new ArrayWheelAdapter(selects));
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = wvView.getCurrentItem();
                // The EventBus post sits inside this null check, so with no listener set, confirm
                // closes the sheet without posting anything.
                if (onSelectLabel != null) {
                    onSelectLabel.onSelectLabel(currentItem);
                    CareerTagsModel.CareerTagsVOListBean obj = data.get(currentItem);
                    EventBus.getDefault().post(obj);
                }
                // Runs whether or not a listener is set.
                dismiss();
            }
        });
        tvCansel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
