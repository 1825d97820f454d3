/*
 * Binds PlatforBean.RowsBean rows with a gold amount, nickname and percentage progress text, and
 * loads the avatar with Glide. Tapping the avatar opens OthersHomepageActivity for that row's
 * user.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.widget.CircleImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.home.activity.OthersHomepageActivity;
import com.telraren.quanwaixingqiu.ui.mine.bean.PlatforBean;

public class EarnGoldAdapter extends CommonQuickAdapter<PlatforBean.RowsBean> {

    public EarnGoldAdapter() {
        super(R.layout.item_earn_gold);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlatforBean.RowsBean rowsBean) {
        // Pace is shown with a percent sign appended, so a pace of 45 reads "45%".
        holder.setText(R.id.tv_gold, String.valueOf(rowsBean.getGold()))
                .setText(R.id.tv_name, rowsBean.getNickname())
                .setText(R.id.tv_schedule, rowsBean.getPace() + "%");

        CircleImageView avatarView = holder.getView(R.id.iv_image);
        // The same logo image serves as the placeholder while loading and as the image shown when
        // the load fails.
        Glide.with(avatarView)
                .load(AppConfig.getImageUrl(rowsBean.getAvatar()))
                .placeholder(R.mipmap.ic_logo)
                .error(R.mipmap.ic_logo)
                .into(avatarView);

        // The listener is replaced on every bind, so a recycled avatar view opens the user of the
        // item it now shows; the user id travels under the "userId" extra.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(avatarView.getContext(), OthersHomepageActivity.class);
                intent.putExtra("userId", rowsBean.getUserId());
                avatarView.getContext().startActivity(intent);
            }
        });
    }
}
