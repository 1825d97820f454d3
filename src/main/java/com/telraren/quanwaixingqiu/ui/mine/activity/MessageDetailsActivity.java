/*
 * Shows one notice message passed as a serialized bean in the "msg" extra: its image, title, time
 * and content. The image and title views are hidden when those fields are empty, and the back icon
 * finishes the activity.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.aliyunface.utils.StringUtil;
import com.telraren.base.baseapp.BaseAppConfig;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.ui.mine.bean.NoticeMessage;

public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The extra is cast to NoticeMessage.RowsBean, so the sender must put that type under
        // "msg".
        NoticeMessage.RowsBean bean = (NoticeMessage.RowsBean) getIntent().getSerializableExtra("msg");
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            // The stored image path is turned into a full URL by BaseAppConfig.getImageUrl. The
            // default header resource is passed to the loader together with the target view.
            ImageLoader.loadNetImage(this, BaseAppConfig.getImageUrl(bean.getImgUrl()), R.mipmap.ic_default_header, ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
        }
        String title = bean.getTitle();
        // StringUtil.isNullorEmpty treats a null title like an empty one; either case hides the
        // title view.
        if (StringUtil.isNullorEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvTime.setText(bean.getCreateTime());
        // Content goes into tvDesc; when it is empty, the view keeps whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(bean.getContent()))
            tvDesc.setText(bean.getContent());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
