/*
 * Adapts a list of strings to a ListView. It inflates item_gird_drop_down only when no recycled
 * view is passed in, and binds the text on every call. Clicks come from each row's own listener,
 * not the ListView's, and pass the position to the callback set through setOnItemClick.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;

import java.util.List;

/**
 * Text items of a drop-down list (ListView). Tapping an item passes its position to OnItemClick.
 */
public class GirdDropDownAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(int pos);
    }

    public GirdDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gird_drop_down, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(list.get(position));
        // The listener is set again on each getView, so a recycled row reports its current
        // position. With no callback set, taps do nothing.
        convertView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(position);
            }
        });
        return convertView;
    }
}
