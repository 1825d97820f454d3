/*
 * Shows the given theme names as a list inside a popup and reports which row was tapped. The
 * constructor wraps the list in a GirdDropDownAdapter and attaches it to the ListView that
 * onCreateContentView inflated and bound. The adapter's item click becomes an OnSelect callback
 * carrying the row position.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.discover.adapter.GirdDropDownAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 主题分类下拉框
 */
public class ThemeFilterPopu extends BasePopupWindow {

    @BindView(R.id.ll_view)
    ListView llView;
    private String[] citys = new String[]{"爬山", "约饭", "唱歌", "健身", "羽毛球"};
    private final GirdDropDownAdapter cityAdapter;
    private OnSelect onSelect;

    public ThemeFilterPopu(Context context, List<String> themelist) {
        super(context);
        cityAdapter = new GirdDropDownAdapter(context, themelist);
        // llView is read right after super(context), so the binding done in onCreateContentView
        // must already have filled it by this point.
        llView.setDividerHeight(0);
        llView.setAdapter(cityAdapter);

        cityAdapter.setOnItemClick(new GirdDropDownAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // Without a listener the tap is ignored and the popup stays open; with one, the
                // position is delivered first and the popup is dismissed after.
                if (onSelect != null) {
                    onSelect.onSelect(pos);
                    dismiss();
                }
            }
        });
    }

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    public interface OnSelect {
        void onSelect(int pos);
    }

    @Override
    public View onCreateContentView() {
        View createPopupById = createPopupById(R.layout.item_theme_filter);
        ButterKnife.bind(this, createPopupById);
        return createPopupById;
    }

}
