/*
 * Renders audit rows for ExamineListBean items: each row shows the avatar, nickname, tag, creation
 * time and a grid of document images. The action buttons, status text, status icon and date then
 * switch according to the audit status. Refuse, agree and avatar taps are registered as child
 * clicks, so the host screen receives them and decides what each does. Every status branch sets
 * each view it touches, since rows are recycled between items.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.ExamineListBean;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StringUtils;
import com.previewlibrary.wight.NineGridTestLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ExamineListAdapter extends CommonQuickAdapter<ExamineListBean> {
    private final int status;

    public ExamineListAdapter(int status) {
        super(R.layout.item_examine_list);
        this.status = status;
        // These ids route taps through the adapter's item-child click listener rather than through
        // per-view listeners.
        addChildClickViewIds(R.id.tv_refuse, R.id.tv_agree, R.id.iv_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineListBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_header);
        NineGridTestLayout gvPhoto = helper.getView(R.id.gv_photo);
        TextView tvRefuse = helper.getView(R.id.tv_refuse);
        TextView tvAgree = helper.getView(R.id.tv_agree);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvDateAdded = helper.getView(R.id.tv_date_added);


        ImageLoaderUtils.display(imageView.getContext(), imageView, AppConfig.getImageUrl(item.getAvatar()));

        // Each branch sets button, state and date visibility explicitly because a recycled row may
        // still show another item's status.
        int auditStatus = item.getAuditStatus();
        //未处理
        if (auditStatus == 1) {
            tvRefuse.setVisibility(View.VISIBLE);
            tvAgree.setVisibility(View.VISIBLE);

            tvState.setVisibility(View.GONE);
            tvDateAdded.setVisibility(View.GONE);
            // setGone with false shows the creation time; the approved and rejected branches hide
            // it and show the audit date instead.
            helper.setGone(R.id.tv_time, false);

            // Resource 0 clears the status icon left by an approved or rejected item.
            helper.setImageResource(R.id.iv_state, 0);
        } else if (auditStatus == 2) {
            //已通过
            tvRefuse.setVisibility(View.GONE);
            tvAgree.setVisibility(View.GONE);

            tvState.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_time,true);
            tvState.setText("已通过审核");
            helper.setImageResource(R.id.iv_state, R.mipmap.pass);
            tvState.setTextColor(Color.parseColor("#4DE894"));
            tvDateAdded.setTextColor(Color.parseColor("#B0B2BF"));

            tvDateAdded.setVisibility(View.VISIBLE);
            // Approved rows prefix the audit time with a label, while rejected rows show the bare
            // time.
            tvDateAdded.setText("添加日期:" + item.getAuditTime());
        } else if (auditStatus == 3) {
            //驳回
            tvRefuse.setVisibility(View.GONE);
            tvAgree.setVisibility(View.GONE);

            tvState.setVisibility(View.VISIBLE);

            tvDateAdded.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_time,true);
            helper.setImageResource(R.id.iv_state, R.mipmap.reject);
            // The rejection reason follows a bullet, so a reason "blurry" reads "已驳回 • blurry".
            tvState.setText("已驳回 • " + item.getReasonsRejection());
            tvState.setTextColor(Color.parseColor("#EB544D"));
            tvDateAdded.setTextColor(Color.parseColor("#B0B2BF"));
            tvDateAdded.setText(item.getAuditTime());

        }
        // Documents holds comma-separated image paths, each resolved by AppConfig.getImageUrl. For
        // example, "a.jpg,b.jpg" gives two URLs and a single path gives one. When it is empty, the
        // grid is given an empty list.
        String documents = item.getDocuments();
        if(!StringUtils.isEmpty(documents)){
            List<String> urlList = new ArrayList<>();
            if (documents.contains(",")) {
                // String.split drops trailing empty pieces, so "a.jpg," yields one URL, while
                // "a.jpg,,b.jpg" passes an empty middle path to getImageUrl.
                String[] urls = documents.split(",");
                for (int i = 0; i < urls.length; i++) {
                    urlList.add(AppConfig.getImageUrl(urls[i]));
                }
            } else {
                urlList.add(AppConfig.getImageUrl(documents));
            }
            gvPhoto.setUrlList(urlList);
        } else {
            gvPhoto.setUrlList(new ArrayList<String>());
        }
        // tv_tag is hidden when tagStatus is 0 and shown for any other value.
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_label, item.getTagName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setGone(R.id.tv_tag, item.getTagStatus() == 0);
    }
}
