/*
 * Renders each location entry as a selectable row. The checked flag sets both the selection icon
 * and whether the name is drawn bold, and the address line collapses when the address is empty.
 * Taps on the row root come back through the adapter's child-click callback, so a redraw after
 * isChecked changes shows the new selection.
 */
package com.telraren.quanwaixingqiu.pop.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.pop.bean.LocationPopuBean;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.StringUtils;

public class LocationPopuAdapter extends CommonQuickAdapter<LocationPopuBean> {
    public LocationPopuAdapter() {
        super(R.layout.item_location_adapter);
        // Registering the root id sends taps anywhere on the row to the child-click listener, not
        // only the item-click path.
        addChildClickViewIds(R.id.ll_root_view);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LocationPopuBean item) {
        helper.setImageResource(R.id.iv_select, item.isChecked() ? R.mipmap.registered_icon_selected_pupo : R.mipmap.ic_chebox_false);
        TextView tvName = helper.getView(R.id.tv_name);
        // The typeface is set in both branches because recycled rows would otherwise keep the bold
        // or normal style of the row they last showed.
        if (item.isChecked()) {
            tvName.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvName.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // setGone hides the address view when the address is empty, so such rows show only the
        // name.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_content, item.getAddress())
                .setGone(R.id.tv_content, StringUtils.isEmpty(item.getAddress()));
    }
}
