/*
 * Binds the user's posts to item_mine_dynamic: counters, location, visibility label, like icon, an
 * image grid or a voice bar chosen by fileType, and a collapsible content text. Two pieces of
 * adapter state outlive single binds. One is the content view's width, measured once. The other is
 * each row's expand or shrink state keyed by layout position; the expand listener writes it and
 * convert reads it back. setMe decides whether owner-only controls appear for rows bound after the
 * call.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverBean;
import com.telraren.quanwaixingqiu.widget.ExpandableTextView;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.StringUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.weghit.ImageLoader;
import com.previewlibrary.wight.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

public class MineDynamicAdapter extends CommonQuickAdapter<DiscoverBean> {

    /**
     * Width of tv_content in pixels. It is 0 until the first post-layout measurement, and rows
     * bound before then pass 0.
     */
    private int etvWidth;

    // expand state of the content text, keyed by layout position
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();

    /**
     * true shows tv_more and tv_mine_edit; false hides both.
     */
    private boolean isMe = true;

    public void setMe(boolean me) {
        isMe = me;
    }

    public MineDynamicAdapter() {
        super(R.layout.item_mine_dynamic);
        addChildClickViewIds(R.id.tv_more, R.id.rl_voice, R.id.tv_like_number, R.id.tv_comment_number, R.id.tv_mine_edit, R.id.rl_voice);
        // Registers the preview library's ImageLoader with the ZoomMediaLoader singleton; this
        // runs on every construction of this adapter.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverBean item) {
        // Taken once so the tag set below and the state lookup use the same key.
        final int position = helper.getLayoutPosition();
        // Counts above 1000 use the item's preformatted string, so 1000 prints "1000" and 1001
        // uses likeNumberStr. fileType 1 keeps the grid and hides the voice bar, fileType 2 does
        // the reverse, and an empty fileUrl hides both.
        helper.setText(R.id.tv_data_time, item.createTime)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_voice_number, item.timeLength + "s")
                .setText(R.id.tv_like_number, item.likeNumber > 1000 ? item.likeNumberStr : String.valueOf(item.likeNumber))
                .setText(R.id.tv_comment_number, item.commentNumber > 1000 ? item.commentNumberStr : String.valueOf(item.commentNumber))
                .setText(R.id.tv_location, item.location)
                .setGone(R.id.tv_location, StringUtils.isEmpty(item.location))
                .setGone(R.id.rl_voice, item.fileType == 1 || StringUtils.isEmpty(item.fileUrl))
                .setGone(R.id.ntl_layout, item.fileType == 2 || StringUtils.isEmpty(item.fileUrl))
                .setGone(R.id.ll_top, item.top == 0)
                .setImageResource(R.id.iv_paly_status, item.isPlay ? R.mipmap.ic_video_play : R.mipmap.icon_video_stop);

        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.title) ? "" : item.title);
        helper.setGone(R.id.tv_title, TextUtils.isEmpty(item.title));

        TextView likeTv = helper.getView(R.id.tv_like_number);
        // setCompoundDrawables does not size drawables itself, so bounds are set first, to the
        // icon's minimum width and height.
        if (item.likeFlag == 1) {
            Drawable drawable = likeTv.getContext().getResources().getDrawable(R.mipmap.ic_circle_praise_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = likeTv.getContext().getResources().getDrawable(R.mipmap.ic_circle_praise);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeTv.setCompoundDrawables(drawable, null, null, null);
        }


        NineGridTestLayout gridLayout = helper.getView(R.id.ntl_layout);

        TextView button = helper.getView(R.id.tv_more);
        if (isMe) {
            button.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_mine_edit, true);
        } else {
            button.setVisibility(View.GONE);
            helper.setGone(R.id.tv_mine_edit, true);
        }

        // Values outside 1..4 leave tv_more's text unchanged, so a recycled row keeps its previous
        // label.
        switch (item.perm) {
            case 1:
                button.setText("所有人可见");
                break;
            case 2:
                button.setText("仅陌生人可见");
                break;
            case 3:
                button.setText("仅圈友可见");
                break;
            case 4:
                button.setText("仅自己可见");
                break;
        }


        int fileType = item.fileType;
        String fileUrl = item.fileUrl;

        // The grid list is rebuilt only for image posts; other posts have the grid hidden above.
        // For "a.jpg,b.jpg" two URLs are added, each passed through AppConfig.getImageUrl.
        if (fileType == 1 && !StringUtils.isEmpty(fileUrl)) {//图片
            List<String> imgs = new ArrayList<>();
            if (fileUrl.contains(",")) {
                String[] replyImgs = fileUrl.split(",");
                for (int i = 0; i < replyImgs.length; i++) {
                    imgs.add(AppConfig.getImageUrl(replyImgs[i]));
                }
            } else {
                imgs.add(AppConfig.getImageUrl(fileUrl));
            }

            gridLayout.setUrlList(imgs);
        }

        final ExpandableTextView tvContent = helper.getView(R.id.tv_content);
        // post runs after layout, and later binds reuse the stored width, so the width is measured
        // only once.
        if (etvWidth == 0) {
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = tvContent.getWidth();
                }
            });
        }
        // Both callbacks store the new state under the position held in the view's tag, so a row
        // scrolled back into view restores whether it was expanded.
        tvContent.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                Object obj = view.getTag();
                if (obj != null && obj instanceof Integer) {
                    mPositionsAndStates.put((Integer) obj, view.getExpandState());
                }
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                Object obj = view.getTag();
                if (obj != null && obj instanceof Integer) {
                    mPositionsAndStates.put((Integer) obj, view.getExpandState());
                }
            }
        });

        // The listener reads the tag when an event fires, so it must hold this row's position
        // before the row can be toggled.
        tvContent.setTag(position);
        Integer state = mPositionsAndStates.get(position);

        // A row with no saved state passes 0.
        tvContent.updateForRecyclerView(item.content, etvWidth, state == null ? 0 : state);
    }
}
