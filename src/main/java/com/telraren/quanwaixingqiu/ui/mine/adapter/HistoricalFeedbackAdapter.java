/*
 * Binds past feedback entries: avatar, contact, type, time, an optional platform reply, a grid of
 * attached images and expandable content text. Image names arrive as one comma-separated string
 * and are turned into full URLs for the grid. Expand and shrink state is kept per adapter
 * position, because recycled text views would otherwise lose it. The text width is measured once
 * and shared by all later rows.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.util.SparseArray;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.HistoricalFeedbackBean;
import com.telraren.quanwaixingqiu.widget.ExpandableTextView;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.weghit.ImageLoader;
import com.previewlibrary.wight.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史 反馈 adapter
 */
public class HistoricalFeedbackAdapter extends CommonQuickAdapter<HistoricalFeedbackBean> {

    /**
     * 保存状态的集合
     */
    private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
    /**
     * This stays 0 until the posted measurement runs, so rows bound before that pass 0 to the text
     * view.
     */
    private int etvWidth;

    public HistoricalFeedbackAdapter() {
        super(R.layout.item_historifeedback_recv);
        // Sets up the image preview library's loader each time an adapter is created, before any
        // grid is bound.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoricalFeedbackBean item) {
        NineGridTestLayout ntl_layout = helper.getView(R.id.ntl_layout);

        RoundedImageView riv_header = helper.getView(R.id.riv_header);
        ImageLoaderUtils.display(riv_header.getContext(), riv_header, AppConfig.getImageUrl(item.getAvatar()));
        // The reply line is hidden when handleContent is empty, so feedback without a reply shows
        // no "平台回复" label.
        helper.setText(R.id.tv_mobile, String.format("联系方式：%s", item.getContactWay()))
                .setText(R.id.tv_feedback_type, String.format("%s", item.getType()))
                .setText(R.id.tv_feedback_time, String.format("%s", item.getCreateTime()))
                .setText(R.id.tv_reply, String.format("平台回复："+"%s", item.getHandleContent()))
                .setGone(R.id.tv_reply, StringUtils.isEmpty(item.getHandleContent()));

        String image = item.getImage();
        if (!StringUtils.isEmpty(image)) {
            List<String> urlList = new ArrayList<>();
            // "a.png,b.png" gives two URLs. String.split drops trailing empty pieces, so "a.png,"
            // gives one.
            if (image.contains(",")) {
                String[] split = image.split(",");
                for (int i = 0; i < split.length; i++) {
                    urlList.add(AppConfig.getImageUrl(split[i]));
                }
            } else {
                urlList.add(AppConfig.getImageUrl(image));
            }
            ntl_layout.setUrlList(urlList);
        } else {
            // An empty list clears any images left over from the item this recycled view held
            // before.
            ntl_layout.setUrlList(new ArrayList<String>());
        }

        final int pos = helper.getLayoutPosition();
        final ExpandableTextView tvContent = helper.getView(R.id.tv_content);
        if (etvWidth == 0) {
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    etvWidth = tvContent.getWidth();
                }
            });
        }
        // The listener is set again on every bind. It stores the new state under the position held
        // in the view's tag, not under a captured value.
        tvContent.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(final ExpandableTextView view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof Integer) {
                    mPositionsAndStates.put((Integer) tag, view.getExpandState());
                }
            }

            @Override
            public void onShrink(final ExpandableTextView view) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof Integer) {
                    mPositionsAndStates.put((Integer) tag, view.getExpandState());
                }
            }
        });
        // The tag is set before the state lookup, so the listeners, which fire later, save under
        // this row's current position.
        tvContent.setTag(pos);
        Integer integer = mPositionsAndStates.get(pos);
        // A position that was never expanded or shrunk has no entry, so it gets state 0.
        tvContent.updateForRecyclerView(item.getContent(), etvWidth, integer == null ? 0 : integer);


    }

}
