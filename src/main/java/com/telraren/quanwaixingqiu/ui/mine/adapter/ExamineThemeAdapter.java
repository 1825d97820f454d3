/*
 * Renders ExamineThemeBean audit rows: the avatar, the creator name, the theme name, the creation
 * time and a grid of logo images. The buttons, status label, icon and date switch according to the
 * audit status. Refuse, agree and avatar taps are registered as child clicks so the host acts on
 * them. Each status branch sets every view it touches, because rows are reused across items.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.bean.ExamineThemeBean;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StringUtils;
import com.previewlibrary.wight.NineGridTestLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ExamineThemeAdapter extends CommonQuickAdapter<ExamineThemeBean> {
    private final int status;

    public ExamineThemeAdapter(int status) {
        super(R.layout.item_examine_theme);
        this.status = status;
        // Child-click ids make taps on these views reach the adapter's item-child click listener.
        addChildClickViewIds(R.id.tv_refuse, R.id.tv_agree, R.id.iv_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineThemeBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_header);
        NineGridTestLayout gvPhoto = helper.getView(R.id.gv_photo);
        TextView tvRefuse = helper.getView(R.id.tv_refuse);
        TextView tvAgree = helper.getView(R.id.tv_agree);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvDateAdded = helper.getView(R.id.tv_date_added);


        ImageLoaderUtils.display(imageView.getContext(), imageView, AppConfig.getImageUrl(item.getAvatar()));

        // Status 1 shows the action buttons, 2 the green approved label with the pass icon, and 3
        // the red rejected label with the reason and the reject icon.
        int auditStatus = item.getAuditStatus();
        //未处理
        if (auditStatus == 1) {
            tvRefuse.setVisibility(View.VISIBLE);
            tvAgree.setVisibility(View.VISIBLE);

            tvState.setVisibility(View.GONE);
            tvDateAdded.setVisibility(View.GONE);
            helper.setGone(R.id.tv_time, false);

            // Resource 0 clears any pass or reject icon a recycled row still carries.
            helper.setImageResource(R.id.iv_state, 0);
        } else if (auditStatus == 2) {
            //已通过
            tvRefuse.setVisibility(View.GONE);
            tvAgree.setVisibility(View.GONE);

            tvState.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_time, true);
            tvState.setText("已通过审核");
            helper.setImageResource(R.id.iv_state, R.mipmap.pass);
            tvState.setTextColor(Color.parseColor("#4DE894"));
            tvDateAdded.setTextColor(Color.parseColor("#B0B2BF"));

            tvDateAdded.setVisibility(View.VISIBLE);
            // Approved rows put a label before the audit time, while rejected rows show the bare
            // time.
            tvDateAdded.setText("添加日期:" + item.getAuditTime());
        } else if (auditStatus == 3) {
            //驳回
            tvRefuse.setVisibility(View.GONE);
            tvAgree.setVisibility(View.GONE);

            tvState.setVisibility(View.VISIBLE);

            tvDateAdded.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_time, true);
            helper.setImageResource(R.id.iv_state, R.mipmap.reject);
            // A rejection reason "off topic" reads "已驳回 • off topic".
            tvState.setText("已驳回 • " + item.getReasonsRejection());
            tvState.setTextColor(Color.parseColor("#EB544D"));
            tvDateAdded.setTextColor(Color.parseColor("#B0B2BF"));
            tvDateAdded.setText(item.getAuditTime());

        }
        // The theme logo field holds one or more comma-separated image paths, each resolved by
        // AppConfig.getImageUrl. For example, "a.png,b.png" gives two URLs. An empty value clears
        // the grid.
        String documents = item.getLogo();
        if(!StringUtils.isEmpty(documents)){
            List<String> urlList = new ArrayList<>();
            if (documents.contains(",")) {
                // Trailing commas add no extra URLs because String.split drops trailing empty
                // strings, so "a.png,b.png," gives two.
                String[] urls = documents.split(",");
                for (int i = 0; i < urls.length; i++) {
                    urlList.add(AppConfig.getImageUrl(urls[i]));
                }
            } else {
                urlList.add(AppConfig.getImageUrl(documents));
            }
            gvPhoto.setUrlList(urlList);
        } else {
            gvPhoto.setUrlList(new ArrayList<>());
        }
        // The nickname view shows the createBy value and the label view shows the theme name.
        helper.setText(R.id.tv_nickname, item.getCreateBy())
                .setText(R.id.tv_label, item.getThemeName())
                .setText(R.id.tv_time, item.getCreateTime());
    }
}
