/*
 * Binds rows of users with an avatar, a nickname and a post preview, and styles a follow-status
 * button by the list type given to the constructor. Types "1" and "3" show a followed label, but
 * type "3" hides the button. Type "2" shows mutual-follow or follow styling depending on
 * isAttention, and type "4" hides the button. Any other value leaves the button visible, with no
 * text or colors set here. Taps on the button are registered as child clicks.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.AttentionModel;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 我关注 的 adapter
 */
public class IAmConcernedAdapter extends CommonQuickAdapter<AttentionModel.RowsBean> {

    private final String type;

    public IAmConcernedAdapter(String type) {
        super(R.layout.item_follow_recv);
        this.type = type;
        addChildClickViewIds(R.id.tv_follow_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionModel.RowsBean item) {
        // With no latest content the row shows the post count instead, so postNum 5 gives "5条动态".
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_content, StringUtils.isEmpty(item.getContent()) ? String.format("%s条动态", item.getPostNum()) : "「新动态」" + item.getContent());

        TextView tv_follow_status = helper.getView(R.id.tv_follow_status);
        int isAttention = item.getIsAttention();
        // Visibility is reset on every bind because rows are recycled. Type "4" is hidden later,
        // in the switch.
        if ("3".equals(type)) {
            tv_follow_status.setVisibility(View.GONE);
        } else {
            tv_follow_status.setVisibility(View.VISIBLE);
        }
        // type must be non-null, since a switch on a null String throws NullPointerException.
        switch (type) {
            case "1":
            case "3":
                tv_follow_status.setText("已关注");
                tv_follow_status.setBackgroundResource(R.drawable.shape_25radius_eeeeee);
                tv_follow_status.setTextColor(Color.parseColor("#666666"));
                break;
            case "2":
                // Only the value 1 counts as mutual follow. Any other value shows the follow
                // style.
                if (isAttention==1) {
                    //互相关注
                    tv_follow_status.setText("圈友");
                    tv_follow_status.setBackgroundResource(R.drawable.shape_8radius_writer_border_000);
                    tv_follow_status.setTextColor(Color.parseColor("#272B3F"));
                } else {
                    tv_follow_status.setText("关注");
                    tv_follow_status.setBackgroundResource(R.drawable.shape_btn_16radius_272b3f);
                    tv_follow_status.setTextColor(Color.parseColor("#4DE894"));
                }
                break;
            case "4":
                tv_follow_status.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        RoundedImageView riv_header = helper.getView(R.id.riv_header);
        ImageLoaderUtils.display(riv_header.getContext(), riv_header, AppConfig.getImageUrl(item.getAvatar()));
    }

    private String mType;

    public void setType(String mType) {
        this.mType = mType;
    }
}
