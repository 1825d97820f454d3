/*
 * Binds BlacklistBean.Rows entries, showing each avatar, nickname and post count. The remove
 * button is registered as a child click, so the host screen handles the tap.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.base.utils.StringUtils;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.BlacklistBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class BlacklistAdater extends CommonQuickAdapter<BlacklistBean.Rows>  {
    public BlacklistAdater() {
        super(R.layout.item_blacklist_recve);
        addChildClickViewIds(R.id.tv_remov_from_blacklist);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistBean.Rows item) {
        // The avatar value goes to the loader as given, without AppConfig.getImageUrl, with the
        // default header as fallback.
        ImageLoader.loadNetImage(getContext(),item.getAvatar(),R.mipmap.ic_default_header,(ImageView) helper.getView(R.id.riv_header));
        // The post count is formatted by StringUtils.getWanStr before a fixed suffix is appended.
        helper.setText(R.id.tv_nickname,item.getNickname())
                .setText(R.id.tv_dynamic_number, StringUtils.getWanStr(item.getPostNum())+"条动态");
    }
}
