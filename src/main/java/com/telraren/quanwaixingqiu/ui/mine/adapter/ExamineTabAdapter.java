/*
 * Renders ExamineTabBean audit rows showing the avatar, nickname, tag name and creation time. The
 * buttons, status text and date switch according to the item's status. Both decided states show
 * the audit time without a prefix. Refuse, agree and avatar taps reach the host through child
 * clicks.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.ExamineTabBean;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.widget.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExamineTabAdapter extends CommonQuickAdapter<ExamineTabBean> {
    private final int status;

    public ExamineTabAdapter(int status) {
        super(R.layout.item_examine_tab);
        this.status = status;
        // Registering these ids sends their taps to the adapter's item-child click listener.
        addChildClickViewIds(R.id.tv_refuse, R.id.tv_agree, R.id.iv_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineTabBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_header);
        NineGridView gvPhoto = helper.getView(R.id.gv_photo);
        TextView tvRefuse = helper.getView(R.id.tv_refuse);
        TextView tvAgree = helper.getView(R.id.tv_agree);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvDateAdded = helper.getView(R.id.tv_date_added);


        ImageLoaderUtils.display(imageView.getContext(), imageView, AppConfig.getImageUrl(item.getAvatar()));

        // The status comes from getStatus here; 1, 2 and 3 select the pending, approved and
        // rejected layouts.
        int auditStatus = item.getStatus();
        //未处理
        if (auditStatus == 1) {
            tvRefuse.setVisibility(View.VISIBLE);
            tvAgree.setVisibility(View.VISIBLE);

            tvState.setVisibility(View.GONE);
            tvDateAdded.setVisibility(View.GONE);

            // Pending rows clear the status icon with resource 0 and show the creation time in
            // place of the audit date.
            helper.setImageResource(R.id.iv_state, 0);
            helper.setGone(R.id.tv_time, false);
        } else if (auditStatus == 2) {
            //已通过
            tvRefuse.setVisibility(View.GONE);
            tvAgree.setVisibility(View.GONE);

            tvState.setVisibility(View.VISIBLE);
            // Decided rows hide the creation time and show the audit date beneath a colored state
            // label.
            helper.setGone(R.id.tv_time, true);
            tvState.setText("已通过审核");
            tvState.setTextColor(Color.parseColor("#4DE894"));
            tvDateAdded.setTextColor(Color.parseColor("#B0B2BF"));

            tvDateAdded.setVisibility(View.VISIBLE);
            tvDateAdded.setText(item.getAuditTime());
        } else if (auditStatus == 3) {
            //驳回
            tvRefuse.setVisibility(View.GONE);
            tvAgree.setVisibility(View.GONE);

            tvState.setVisibility(View.VISIBLE);

            tvDateAdded.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_time, true);
            // The reason is appended after a bullet, so a reason "spam" reads "已驳回 • spam".
            tvState.setText("已驳回 • " + item.getReasonsRejection());
            tvState.setTextColor(Color.parseColor("#EB544D"));
            tvDateAdded.setTextColor(Color.parseColor("#B0B2BF"));
            tvDateAdded.setText(item.getAuditTime());

        }
        // These texts are set on every bind, including tv_time, whose visibility the branch above
        // has already chosen.
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_label, item.getTagName())
                .setText(R.id.tv_time, item.getCreateTime());
    }
}
