/*
 * Renders one member row of a group list: a circular avatar, the nickname, and either the latest
 * post text or a post count. In group mode the user id and the isShow flag decide which controls
 * appear; header, arrow and delete taps go to the parent's child-click listener.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.GroupBean;
import com.example.framwork.imageload.ImageLoader;
import com.example.framwork.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.jetbrains.annotations.NotNull;

public class GroupManagementClassAdapter extends CommonQuickAdapter<GroupBean.RowsBean.UserBean> {

    private final boolean isGroup;

    public GroupManagementClassAdapter(boolean isGroup) {
        super(R.layout.item_my_focus_recve);
        this.isGroup = isGroup;
        addChildClickViewIds(R.id.riv_header, R.id.iv_arrow, R.id.btn_delete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, GroupBean.RowsBean.UserBean rowsBean) {
        String icon = rowsBean.getAvatar();
        RoundedImageView rivHeader = baseViewHolder.getView(R.id.riv_header);
        ImageLoader.displayCircle(rivHeader.getContext(), rivHeader, AppConfig.getImageUrl(icon));

        // With no content the line falls back to the post count, e.g. 5 posts gives 5条动态;
        // otherwise the content follows the 「新动态」 prefix.
        baseViewHolder.setText(R.id.tv_name, rowsBean.getNickname())
                .setText(R.id.tv_content, StringUtils.isEmpty(rowsBean.getContent()) ?
                        String.format("%s条动态", rowsBean.getPostNum()) : "「新动态」" + rowsBean.getContent());

        if (isGroup) {
            // A row with an empty user id is the add row: only ll_add_members shows and the swipe
            // layout is hidden. Real members hide ll_add_members, and isShow hides their delete
            // button.
            baseViewHolder.setGone(R.id.ll_add_members, !StringUtils.isEmpty(rowsBean.getUserId()))
                    .setGone(R.id.btn_delete, rowsBean.isShow)
                    .setGone(R.id.swipe_layout, StringUtils.isEmpty(rowsBean.getUserId()));
        } else {
            // Outside group mode the delete button is always hidden.
            baseViewHolder.setGone(R.id.btn_delete, true);
        }
    }
}
