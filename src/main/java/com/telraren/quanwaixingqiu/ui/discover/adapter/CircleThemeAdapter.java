/*
 * Binds each theme row of a circle's category list: a check icon that follows the row's checked
 * flag, a circular logo loaded from the row's logo path, and the theme name. Taps on the row
 * container are exposed as child clicks, so the screen that owns the list handles checking, and
 * this adapter only draws the flag it is given.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekClissifyBean;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * @description 圈子 专题
 */
public class CircleThemeAdapter extends CommonQuickAdapter<CircleOfflinekClissifyBean.RowsBean> {
    public CircleThemeAdapter() {
        super(R.layout.item_circle_them);
        // Registering rl_theme as a child-click view sends taps to the owner's child-click
        // listener, which receives the tapped position.
        addChildClickViewIds(R.id.rl_theme);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleOfflinekClissifyBean.RowsBean rowsBean) {
        if (rowsBean != null) {
            ImageView imageView = holder.getView(R.id.iv_checked);
            // The selected icon shows when isChecked() is true and the empty checkbox otherwise,
            // so a toggle shows only after the row is rebound.
            imageView.setImageResource(rowsBean.isChecked() ? R.mipmap.registered_icon_selected_pupo : R.mipmap.ic_chebox_false);
        }
        RoundedImageView logo = holder.getView(R.id.riv_header);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageLoader.displayCircle(logo.getContext(), logo, AppConfig.getImageUrl(rowsBean.getLogo()));
        tvName.setText(rowsBean.getThemeName());
    }
}
