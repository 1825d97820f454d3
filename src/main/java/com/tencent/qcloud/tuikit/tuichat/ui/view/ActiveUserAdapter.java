/*
 * Binds each ActiveUserBean into an item_user_active row, and a bean with an empty avatar becomes
 * an "add" placeholder slot. For a filled slot it loads the avatar from the URL that TimAppConfig
 * builds and shows the nickname and occupation. For a placeholder it shows the add icon and the
 * tv_add label instead.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.base.widget.CircleImageView;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.ActiveUserBean;

public class ActiveUserAdapter extends CommonQuickAdapter<ActiveUserBean> {
    public ActiveUserAdapter() {
        super(R.layout.item_user_active);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveUserBean item) {
        CircleImageView imageView = (CircleImageView) helper.getView(R.id.iv_active_user);
        // An empty avatar is the one switch for the row: tv_add is shown only then, while the name
        // and occupation views are hidden; appending "" turns whatever occupation holds into a
        // String before setText.
        helper.setGone(R.id.tv_add, !TextUtils.isEmpty(item.avatar))
                .setGone(R.id.tv_name, TextUtils.isEmpty(item.avatar))
                .setText(R.id.tv_name, item.nickname)
                .setGone(R.id.tv_active_user_profession, TextUtils.isEmpty(item.avatar))
                .setText(R.id.tv_active_user_profession, item.occupation + "");
        if (TextUtils.isEmpty(item.avatar)) {
            imageView.setImageResource(R.drawable.icon_active_add);
        } else {
            ImageLoader.loadNetImage(getContext(), TimAppConfig.getImageUrl(item.avatar), imageView);
        }
        TextView textView = helper.getView(R.id.tv_active_user_profession);
        // Any sex value other than 1 gets the girl icon. setBounds is needed because
        // setCompoundDrawables draws nothing for a drawable whose bounds are unset.
        if (item.sex == 1) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_mine_boy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_mine_girl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
        // The master badge is hidden only when isMaster is exactly 0; any other value shows it.
        helper.setGone(R.id.iv_master, item.isMaster == 0 ? true : false);
    }
}
