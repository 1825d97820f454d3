/*
 * Renders feed posts: author, VIP-coloured nickname, time, occupation and location tags, like and
 * comment counts, voice length, title, a nine-grid of images or a voice block depending on
 * fileType, and an expandable body text. The expand or collapse state of each body is stored in
 * the adapter, keyed by layout position, and restored on every rebind, because holders are
 * recycled between posts. The body width is measured once after the first layout and shared by all
 * rows. The owner receives more, row, avatar, voice and like taps as child clicks.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverBean;
import com.telraren.quanwaixingqiu.widget.ExpandableTextView;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.weghit.ImageLoader;
import com.previewlibrary.wight.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a layout position to the ExpandableTextView state last reported for that position. A
 * position with no entry is drawn with state 0.
 */
public class DiscoverAdapter extends CommonQuickAdapter<DiscoverBean> {
    /**
     * 记录当前ExpandableTextView展开或收回的状态
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
    /**
     * Holds 0 until the first body view has been laid out. Until then, updateForRecyclerView
     * receives a width of 0.
     */
    private int etvWidth;

    public DiscoverAdapter() {
        super(R.layout.item_discover_recve);
        addChildClickViewIds(R.id.tv_more, R.id.rl_root_view, R.id.riv_header, R.id.rl_voice, R.id.tv_like_number);
        // Sets up the preview library's media loader with its own ImageLoader, so image previews
        // opened from the nine-grid can load pictures.
        ZoomMediaLoader.getInstance().init(new ImageLoader());

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DiscoverBean item) {
        int position = viewHolder.getLayoutPosition();

        viewHolder.setText(R.id.tv_nickname, item.nickname);
        viewHolder.setText(R.id.tv_times, item.createTimeStr);
        viewHolder.setText(R.id.tv_label_name, item.occupation).setGone(R.id.tv_label_name, StringUtils.isEmpty(item.occupation));
        viewHolder.setText(R.id.tv_location, item.location);
        viewHolder.setGone(R.id.tv_location, StringUtils.isEmpty(item.location));
        // Counts above 1000 use the server's preformatted string, and smaller counts use the raw
        // number. For example, 999 shows "999", while 1500 shows likeNumberStr.
        viewHolder.setText(R.id.tv_like_number, item.likeNumber > 1000 ? item.likeNumberStr : String.valueOf(item.likeNumber));
        viewHolder.setText(R.id.tv_comment_number, item.commentNumber > 1000 ? item.commentNumberStr : String.valueOf(item.commentNumber));
        viewHolder.setText(R.id.tv_voice_number, item.timeLength + "s");
        viewHolder.setText(R.id.tv_content, item.content);
        viewHolder.setImageResource(R.id.iv_paly_status, item.isPlay ? R.mipmap.ic_video_play : R.mipmap.icon_video_stop);
        viewHolder.setText(R.id.tv_title, TextUtils.isEmpty(item.title) ? "" : item.title);
        viewHolder.setGone(R.id.tv_title, TextUtils.isEmpty(item.title));
        // fileType 1 shows only the image grid and fileType 2 shows only the audio block. Both are
        // hidden when fileUrl is empty.
        viewHolder.setGone(R.id.rl_img_video_audio, item.fileType == 1 || StringUtils.isEmpty(item.fileUrl));
        viewHolder.setGone(R.id.ntl_layout, item.fileType == 2 || StringUtils.isEmpty(item.fileUrl));
        TextView textView = viewHolder.getView(R.id.tv_like_number);
        // The heart drawable needs explicit bounds, because setCompoundDrawables draws nothing for
        // a drawable with empty bounds.
        if (item.likeFlag == 1) {
            Drawable drawableHeart = textView.getContext().getResources().getDrawable(R.mipmap.ic_circle_praise_red);
            drawableHeart.setBounds(0, 0, drawableHeart.getMinimumWidth(), drawableHeart.getMinimumHeight());
            textView.setCompoundDrawables(drawableHeart, null, null, null);
        } else {
            Drawable drawableHeart = textView.getContext().getResources().getDrawable(R.mipmap.ic_circle_praise);
            drawableHeart.setBounds(0, 0, drawableHeart.getMinimumWidth(), drawableHeart.getMinimumHeight());
            textView.setCompoundDrawables(drawableHeart, null, null, null);
        }
        NineGridTestLayout nineGridTestLayout = viewHolder.getView(R.id.ntl_layout);
        RoundedImageView imageView = viewHolder.getView(R.id.riv_header);
        com.example.framwork.imageload.ImageLoader.loadNetImage(getContext(), AppConfig.getImageUrl(item.avatar), R.mipmap.ic_default_header, imageView);
        if (item.isVip == 1) {
            viewHolder.setTextColor(R.id.tv_nickname, Color.parseColor("#fe6f61"));
        } else {
            viewHolder.setTextColor(R.id.tv_nickname, Color.parseColor("#ff999999"));
        }
        int fileType = item.fileType;
        String fileUrl = item.fileUrl;
        //解析图片
        if (fileType == 1) {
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
                nineGridTestLayout.setUrlList(imgUrl);
            }
        }
        ExpandableTextView tvContent = viewHolder.getView(R.id.tv_content);
        //展开/收起状态由adapter按位置自己保存
        if (etvWidth == 0) {
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = tvContent.getWidth();
                }
            });
        }
        // The listener finds its position from the view's tag, not from the captured position,
        // because the same view is retagged when its holder is rebound to another post.
        tvContent.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof Integer){
                    mPositionsAndStates.put((Integer) tag, view.getExpandState());
                }
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof Integer){
                    mPositionsAndStates.put((Integer) tag, view.getExpandState());
                }
            }
        });
        tvContent.setTag(position);
        //刷新
        Integer integer = this.mPositionsAndStates.get(position);
        // The stored state for this position is applied, or 0 if none was recorded, so a post
        // expanded earlier reopens expanded after scrolling back.
        tvContent.updateForRecyclerView(item.content, etvWidth,integer != null ? integer:0);
        // The more button is made invisible, not gone, on the current user's own posts, so the
        // header layout keeps its spacing.
        if (TextUtils.equals(item.userId, AccountManger.getInstance().getUserId())) {
            viewHolder.setVisible(R.id.tv_more, false);
        } else {
            viewHolder.setVisible(R.id.tv_more, true);
        }
    }


}
