/*
 * Renders posts as cards: avatar, nickname, like count and state, body, voice length, and a single
 * cover picture whose height follows the image's aspect ratio, capped at 300dp. Voice, cover and
 * "no image" views are shown or hidden by fileType and fileUrl. Avatar taps open the poster's home
 * page directly from here, and the other registered views report child clicks to the owner.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.utils.DensityUtil;
import com.telraren.base.widget.CircleImageView;
import com.telraren.base.widget.RadiusImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverBean;
import com.telraren.quanwaixingqiu.ui.home.activity.OthersHomepageActivity;
import com.example.framwork.imageload.ImageLoader;
import com.example.framwork.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter extends CommonQuickAdapter<DiscoverBean> {
    public DynamicListAdapter() {
        super(R.layout.item_dynamic_list);
        addChildClickViewIds(R.id.riv_header, R.id.tv_like_number, R.id.rl_voice, R.id.tv_more);
    }

    /**
     * Returning the position as the view type gives every position its own type, so a holder is
     * only reused for the same position. This keeps the cover heights set below from being carried
     * to other cards.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverBean item) {
        helper.setText(R.id.tv_nickname, item.nickname);
        helper.setText(R.id.tv_like_number, item.likeNumber > 1000 ? item.likeNumberStr : String.valueOf(item.likeNumber));
        helper.setText(R.id.tv_content, item.content);
        CircleImageView circleImageView = helper.getView(R.id.riv_header);
        ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(item.avatar), R.mipmap.ic_default_header, circleImageView);
        helper.setText(R.id.tv_voice_number, item.timeLength + "s");
        // On the current user's own posts the more button is removed with setGone, unlike
        // DiscoverAdapter, which only makes it invisible.
        helper.setGone(R.id.tv_more, TextUtils.equals(item.userId, AccountManger.getInstance().getUserId()));
        helper.setGone(R.id.rl_voice, item.fileType == 1 || StringUtils.isEmpty(item.fileUrl));
        helper.setGone(R.id.iv_dynamic_thumb, item.fileType == 2 || StringUtils.isEmpty(item.fileUrl));
        // The no-image placeholder shows only when fileType is 0.
        helper.setGone(R.id.iv_no_img, item.fileType != 0);
        TextView textView = helper.getView(R.id.tv_like_number);
        Drawable drawableLeft;
        if (item.likeFlag == 1) {
            drawableLeft = getContext().getResources().getDrawable(R.mipmap.icon_like_pressed);
        } else {
            drawableLeft = getContext().getResources().getDrawable(R.mipmap.social_icon_like);
        }
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);
        //解析图片，按宽高比例设置封面高度
        if (item.fileType == 1) {
            String fileUrl = item.fileUrl;
            if (!StringUtils.isEmpty(fileUrl)) {
                List<String> imgUrl = new ArrayList<>();
                if (fileUrl.contains(",")) {
                    String[] split = fileUrl.split(",");
                    for (int i = 0; i < split.length; i++) {
                        imgUrl.add(AppConfig.getImageUrl(split[i]));
                    }
                } else {
                    imgUrl.add(AppConfig.getImageUrl(fileUrl));
                }
                RadiusImageView imageView = helper.getView(R.id.iv_dynamic_thumb);
                // Half the screen width is the card width that the cover is scaled to.
                int screenWidth = DensityUtil.getScreenWidth(getContext()) / 2;
                if (item.width != 0 && item.height != 0) {
                    // The image width is divided by the card width to get a scale, kept to 2
                    // decimals and rounded down, and the image height is divided by that scale.
                    // For example, a 1080-wide image on a 540 card gives 2.00, so a height of 1440
                    // becomes 720 pixels, which is then capped at dp2px(300).
                    BigDecimal bdWidth = new BigDecimal(String.valueOf(item.width)).divide(new BigDecimal(String.valueOf(screenWidth)), 2, RoundingMode.DOWN);
                    int height = new BigDecimal(String.valueOf(item.height)).divide(bdWidth, 2).intValue();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    if (height > DensityUtil.dp2px(300)) {
                        layoutParams.height = DensityUtil.dp2px(300);
                    } else {
                        layoutParams.height = height;
                    }
                    imageView.setLayoutParams(layoutParams);
                } else {
                    // Without width and height from the server, the cover wraps its content
                    // instead of being sized up front.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    imageView.setLayoutParams(layoutParams);
                }
                if (imgUrl.size() > 0) {
                    // Only the first URL of a comma-separated list is shown as the cover,
                    // centre-cropped, with a banner placeholder while loading and the app logo on
                    // error.
                    Glide.with(imageView.getContext()).load(imgUrl.get(0)).centerCrop().placeholder(R.mipmap.banner_defaults).error(R.mipmap.ic_logo).into(imageView);
                }
            }
        }
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster's id is passed under the "userId" extra to OthersHomepageActivity,
                // started from the avatar view's context.
                Intent intent = new Intent(circleImageView.getContext(), OthersHomepageActivity.class);
                intent.putExtra("userId", item.userId);
                circleImageView.getContext().startActivity(intent);
            }
        });
    }
}
