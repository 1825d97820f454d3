/*
 * Binds each FriendBean to a member row showing its nickname, network avatar and a selection
 * marker. The flag set through setMode decides which of two marker views a row uses, and the
 * bean's isSelected picks that marker's image. Both are read at bind time, so rows already on
 * screen change only once they are rebound.
 */
package com.tencent.qcloud.tuikit.tuicontact.ui.pages.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.imageload.ImageLoader;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.component.CircleImageView;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.bean.FriendBean;

public class AddMembersAdapter extends CommonQuickAdapter<FriendBean> {

    /**
     * True picks the switch-style marker and false picks the check marker; it defaults to false.
     */
    private boolean isAdd;

    public AddMembersAdapter() {
        super(R.layout.item_add_circle_member);
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendBean friendBean) {
        CircleImageView circleImageView = holder.getView(R.id.iv_member_avatar);
        holder.setText(R.id.tv_member_name, friendBean.nickname);
        ImageLoader.loadNetImage(getContext(), TimAppConfig.getImageUrl(friendBean.avatar), circleImageView);

        if (isAdd) {
            holder.setVisible(R.id.iv_member_add_select, true);
            holder.setVisible(R.id.iv_member_select, false);
        } else {
            holder.setGone(R.id.iv_member_add_select, true);
            holder.setVisible(R.id.iv_member_select, true);
        }


        if (friendBean.isSelected) {
            holder.setImageResource(R.id.iv_member_add_select, R.drawable.icon_switch_select);
            holder.setImageResource(R.id.iv_member_select, R.drawable.icon_chat_yes);
        } else {
            holder.setImageResource(R.id.iv_member_add_select, R.drawable.icon_switch_unselect);
            // Resource 0 leaves the check view with no image, so unselected rows show no marker
            // outside add mode.
            holder.setImageResource(R.id.iv_member_select, 0);
        }
    }

    public void setMode(boolean isAdd) {
        this.isAdd = isAdd;
    }
}
