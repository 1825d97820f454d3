/*
 * Shows the images picked for a post, where an item flagged isAdd acts as the add-picture tile.
 * The delete icon is registered as a child click target so that the host can handle removal.
 */
package com.telraren.quanwaixingqiu.ui.release.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.release.bean.PubImageBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class AddPubImageAdapter extends CommonQuickAdapter<PubImageBean> {

    public AddPubImageAdapter() {
        super(R.layout.item_pub_img);
        addChildClickViewIds(R.id.iv_pub_img_delete);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PubImageBean pubImageBean) {
        ImageView view = baseViewHolder.getView(R.id.iv_pub_image);
        // The add tile shows a fixed icon and hides the delete button. Hiding it explicitly
        // matters because holders are reused from image items that had it visible.
        if (pubImageBean.isAdd) {
            view.setImageResource(R.mipmap.icon_add_pub_img);
            baseViewHolder.setGone(R.id.iv_pub_img_delete, true);
        } else {
            // A non-empty localPath takes priority. Otherwise path is treated as a server path,
            // and AppConfig turns it into a full image URL.
            if (TextUtils.isEmpty(pubImageBean.localPath)) {
                ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(pubImageBean.path), view);
            } else {
                ImageLoader.loadNetImage(getContext(), pubImageBean.localPath, view);
            }

            baseViewHolder.setVisible(R.id.iv_pub_img_delete, true);
        }
    }
}
