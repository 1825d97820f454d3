/*
 * Builds one comment row per top-level comment: author, time, like count and state, floor number,
 * content, and a nested list of replies. Each bind creates a fresh ReplyAdapter for the row's
 * inner RecyclerView and fills it with a reversed copy of the comment's replies. Avatar, like,
 * body and "show all" taps go to the owner through child clicks, and a long press on the body goes
 * through child long clicks. A tap on a single reply goes to the OnReplayListener set with
 * setOnReplayListener.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.discover.bean.CommentDetailBean;
import com.telraren.quanwaixingqiu.widget.DrawableTextView;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.imageload.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * 评论列表looper的adpter
 */

public class CommentsListAdapter extends CommonQuickAdapter<CommentDetailBean.RowsBean> {
    /**
     * The Context.
     */
    private final Activity context;

    public void setOnReplayListener(OnReplayListener onReplayListener) {
        this.onReplayListener = onReplayListener;
    }

    /**
     * Read at click time rather than at bind time, so a listener set after rows are drawn still
     * receives reply taps. While it is null, reply taps do nothing.
     */
    private OnReplayListener onReplayListener;

    /**
     * Called with the reply that was tapped in a nested reply list.
     */
    public interface OnReplayListener {
        void onReplayListener(CommentDetailBean.RowsBean.ReplyListData.ReplayData data);
    }

    /**
     * The Activity is kept to resolve resources and to style highlighted name prefixes through
     * DrawableTextView.setTitle.
     */
    public CommentsListAdapter(Activity context) {
        super(R.layout.comment_item_layout);
        this.context = context;
        addChildClickViewIds(R.id.comment_item_logo, R.id.ll_comment_like, R.id.comment_item,R.id.tv_all);
        addChildLongClickViewIds(R.id.comment_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailBean.RowsBean commentBean) {

        // The like icon and count colour both follow likeFlag: 0 shows the grey icon, and 1 shows
        // the red icon with a #FE6F61 count. The landlord badge is hidden when producer is 0. The
        // floor label is the bound position plus one, so the first row reads "1L".
        helper.setText(R.id.comment_item_userName, commentBean.getNickname())
                .setText(R.id.comment_item_time, commentBean.getCreateTimeStr())
                .setText(R.id.tv_like_number, commentBean.getLikeNumber() + "")
                .setImageResource(R.id.comment_item_like, commentBean.getLikeFlag() == 0 ? R.mipmap.ic_circle_praise : R.mipmap.ic_circle_praise_red)
                .setTextColor(R.id.tv_like_number, commentBean.getLikeFlag() == 1 ? Color.parseColor("#FE6F61") : Color.parseColor("#BFBFBF"))
                .setGone(R.id.tv_landlord, commentBean.getProducer() == 0)
                .setText(R.id.tv_post_content, (helper.getBindingAdapterPosition() + 1) + "L");
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_mine_vip);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView textView = helper.getView(R.id.comment_item_userName);

        RoundedImageView roundedImageView = helper.getView(R.id.comment_item_logo);
        ImageLoader.displayCircle(roundedImageView.getContext(), roundedImageView, AppConfig.getImageUrl(commentBean.getAvatar()));
        DrawableTextView tvContent = helper.getView(R.id.comment_item_content);
        // Type 1 is a plain comment shown as is. Any other type is shown as "回复<name>: <content>"
        // with the replied-to name highlighted in #FE6F61.
        if (commentBean.getType() == 1) {
            tvContent.setText(commentBean.getContent());
        } else {
            String content;
            String replayname = commentBean.getReplyNickname();
            content = String.format("回复%s: %s", replayname, commentBean.getContent());
            tvContent.setTitle(context, Color.parseColor("#FE6F61"), content, new String[]{replayname});
        }
        // A new inner adapter and layout manager are created on every bind, so no reply data
        // carries over from the row this holder showed before.
        ReplyAdapter adapter = new ReplyAdapter();
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        LinearLayout llReply = helper.getView(R.id.ll_reply);
        TextView tvAll = helper.getView(R.id.tv_all);
        CommentDetailBean.RowsBean.ReplyListData replyList = commentBean.getReplyList();
        if (replyList != null && replyList.getRows() != null && !replyList.getRows().isEmpty()) {
            llReply.setVisibility(View.VISIBLE);
            // reverse a copy so that rebinding does not flip the bean's own list again
            List<CommentDetailBean.RowsBean.ReplyListData.ReplayData> rows = new ArrayList<>(replyList.getRows());
            Collections.reverse(rows);
            adapter.setList(rows);
            // The "show all" link appears only when the server total is larger than the replies
            // included here. For example, a total of 5 with 2 rows included shows "展开全部5条回复".
            if (replyList.getTotal() - rows.size() > 0) {
                tvAll.setText("展开全部" + replyList.getTotal() + "条回复");
                tvAll.setVisibility(View.VISIBLE);
            } else {
                tvAll.setVisibility(View.GONE);
            }

        } else {
            llReply.setVisibility(View.GONE);
        }
    }

    /**
     * Draws each reply inside a comment as a single styled text line. Being an inner class, it
     * reads the outer adapter's context and onReplayListener.
     */
    public class ReplyAdapter extends CommonQuickAdapter<CommentDetailBean.RowsBean.ReplyListData.ReplayData> {

        public ReplyAdapter() {
            super(R.layout.item_reply);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentDetailBean.RowsBean.ReplyListData.ReplayData replayData) {
            DrawableTextView tv = helper.getView(R.id.dtv);
            int type = replayData.getType();
            // Type 2 renders "name : content" and type 3 renders "name 回复 other : content". In
            // both, the prefix up to the colon is passed to setTitle for #272B3F highlighting.
            // Other types do not set the text here.
            if (type == 2) {
                String hongbangMsg = replayData.getNickname() + " : " + replayData.getContent();
                tv.setTitle(context, Color.parseColor("#272B3F"), true, hongbangMsg, new String[]{replayData.getNickname() + " : "});
            } else if (type == 3) {
                String hongbangMsg = replayData.getNickname() + " 回复 " + replayData.getReplyNickname() + " : " + replayData.getContent();
                tv.setTitle(context, Color.parseColor("#272B3F"), true, hongbangMsg, new String[]{replayData.getNickname() + " 回复 " + replayData.getReplyNickname() + " : "});
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReplayListener != null) {
                        onReplayListener.onReplayListener(replayData);
                    }
                }
            });

        }
    }

}
