/*
 * Shows a circle's profile, fetched from the server by circle id each time the screen resumes.
 * onCreate reads the circle id and owner flag from the intent, and initView binds the views and
 * click handlers. getCircleInfo's success callback stores the response in mData and fills the
 * views through setData. Online circles (type 1) show a category tag and hide the offline block,
 * while other types fill in the offline event fields. The edit link, which only owners see, and
 * the creator row do nothing until the first successful load.
 */
package com.telraren.quanwaixingqiu.tim.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telraren.base.imageload.ImageLoader;
import com.telraren.base.utils.DensityUtil;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.base.widget.CircleImageView;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.tim.R;
import com.donkingliang.labels.LabelsView;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.CircleInfoData;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;

import java.util.Arrays;

public class CircleDetailActivity extends Activity implements View.OnClickListener {

    private TitleBarLayout titleBar;

    LinearLayout llCircleCreator;
    LinearLayout llCircleTag;
    View vCircleTag;
    LabelsView tvCircleTag;
    TextView tvCircleType;
    TextView tvCircleIntroduce;

    CircleImageView ivCircleCreator;
    TextView tvCircleInfoEdit;

    CircleImageView ivCircleInfoAvatar;
    //圈子名称
    TextView tvCircleInfoName;
    //圈子人数
    TextView tvCircleInfoPeople;
    //创建时间
    TextView tvCircleInfoCreateTime;

    //圈子主题
    TextView tvCircleInfoTheme;
    //活动时间
    TextView tvCircleInfoTime;
    //活动城市
    TextView tvCircleInfoCity;
    //人数限制
    TextView tvCircleInfoPeopleLint;
    //活动地点
    TextView tvCircleInfoAddress;
    //报名费用
    TextView tvCircleInfoFee;
    //线下圈子信息，线上圈子时隐藏
    LinearLayout llInfoOffline;


    /**
     * Sent as the circleId parameter on every fetch; getStringExtra yields null when the intent
     * has no such extra.
     */
    private String mCircleId;
    private String mName;
    /**
     * Defaults to false when the extra is absent, which keeps the edit link hidden.
     */
    private boolean isOwner; //是否是圈子创建者
    /**
     * Null until the first fetch succeeds and replaced on each later success, so the click
     * handlers check it before use.
     */
    private CircleInfoData mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        StatusBarUtils.translucentStatusBar(this, true, true);

        mName = getIntent().getStringExtra("name");
        mCircleId = getIntent().getStringExtra("circleId");
        isOwner = getIntent().getBooleanExtra("isOwner", false);
        initView();
    }


    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        // With a translucent status bar the content draws underneath it, so the title bar gets a
        // fixed 44dp height and a top margin equal to the status bar height to sit just below it.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(44));
        layoutParams1.topMargin = StatusBarUtils.getStatusBarHeight(this);
        titleBar.setLayoutParams(layoutParams1);

        llCircleCreator = (LinearLayout) findViewById(R.id.ll_circle_creator);
        llCircleTag = (LinearLayout) findViewById(R.id.ll_circle_tag);
        vCircleTag = (View) findViewById(R.id.v_circle_tag);
        tvCircleTag = (LabelsView) findViewById(R.id.tv_circle_tag);
        tvCircleType = (TextView) findViewById(R.id.tv_circle_type);
        tvCircleIntroduce = (TextView) findViewById(R.id.tv_circle_introduce);

        ivCircleCreator = (CircleImageView) findViewById(R.id.iv_circle_creator);
        tvCircleInfoEdit = (TextView) findViewById(R.id.tv_circle_info_edit);

        ivCircleInfoAvatar = (CircleImageView) findViewById(R.id.iv_circle_info_avatar);
        //圈子名称
        tvCircleInfoName = (TextView) findViewById(R.id.tv_circle_info_name);
        //圈子人数
        tvCircleInfoPeople = (TextView) findViewById(R.id.tv_circle_info_people);
        //创建时间
        tvCircleInfoCreateTime = (TextView) findViewById(R.id.tv_circle_info_create_time);

        //圈子主题
        tvCircleInfoTheme = (TextView) findViewById(R.id.tv_circle_info_theme);
        //活动时间
        tvCircleInfoTime = (TextView) findViewById(R.id.tv_circle_info_time);
        //活动城市
        tvCircleInfoCity = (TextView) findViewById(R.id.tv_circle_info_city);
        //人数限制
        tvCircleInfoPeopleLint = (TextView) findViewById(R.id.tv_circle_info_people_lint);
        //活动地点
        tvCircleInfoAddress = (TextView) findViewById(R.id.tv_circle_info_address);
        //报名费用
        tvCircleInfoFee = (TextView) findViewById(R.id.tv_circle_info_fee);
        //线下圈子信息
        llInfoOffline = (LinearLayout) findViewById(R.id.ll_info_offline);


        tvCircleInfoEdit.setOnClickListener(this);
        llCircleCreator.setOnClickListener(this);
        // Visibility is decided once here from the intent flag, not from the loaded data.
        tvCircleInfoEdit.setVisibility(isOwner ? View.VISIBLE : View.GONE);

        titleBar.setTitle("圈子资料", ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_circle_info_edit) {
            // Taps before the first successful load are ignored because mData is still null.
            if (null != mData) {
                // Type 1 (online) circles open the introduction editor and every other type opens
                // the full info editor. Both get the loaded object as the "info" extra, which
                // needs CircleInfoData to be Serializable or Parcelable.
                if (mData.type == 1) {
                    Intent introIntent = new Intent(this, CircleIntroduceActivity.class);
                    introIntent.putExtra("info", mData);
                    startActivity(introIntent);
                } else {
                    Intent infoIntent = new Intent(this, CircleInfoEditActivity.class);
                    infoIntent.putExtra("info", mData);
                    startActivity(infoIntent);
                }

            }
        } else if (id == R.id.ll_circle_creator) {
            if (null != mData) {
                Bundle cBundle = new Bundle();
                cBundle.putString("userId", mData.userId);
                // The creator's profile is opened by its registered name through TUICore, with
                // only the creator's userId in the bundle.
                TUICore.startActivity(this, "OthersHomepageActivity", cBundle);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because the fetch runs on every resume and not just in onCreate, returning from an edit
        // screen reloads the data and shows any changes.
        getCircleInfo();
    }


    /**
     * Fills the fields shared by both circle types first, then branches on type for the
     * type-specific views and visibilities.
     */
    public void setData(CircleInfoData data) {
        tvCircleIntroduce.setText(data.synopsis);
        tvCircleInfoCreateTime.setText(data.createTime + " 创建");
        // The count gets a suffix, so a peopleNum of 12 shows "12人".
        tvCircleInfoPeople.setText(data.peopleNum + "人");
        tvCircleInfoName.setText(data.circleName);

        ImageLoader.loadNetImage(this, TimAppConfig.getImageUrl(data.circleAvatar), ivCircleInfoAvatar);
        ImageLoader.loadNetImage(this, TimAppConfig.getImageUrl(data.avatar), ivCircleCreator);

        if (data.type == 1) {//线上
            tvCircleType.setText("线上交流圈");
            llCircleTag.setVisibility(View.VISIBLE);
            vCircleTag.setVisibility(View.VISIBLE);
            llInfoOffline.setVisibility(View.GONE);

            // The labels are replaced only when a category name exists; otherwise the labels from
            // an earlier load stay as they were.
            if (!TextUtils.isEmpty(data.circleCategoryName)) {
                // A single-element list turns the one category name into one label.
                tvCircleTag.setLabels(Arrays.asList(data.circleCategoryName));
            }

        } else {//线下
            tvCircleType.setText("线下活动圈");
            llCircleTag.setVisibility(View.GONE);
            vCircleTag.setVisibility(View.GONE);


            // These fields are written only for non-online circles, so they stay empty while the
            // circle is online.
            tvCircleInfoTheme.setText(data.circleThemeName);
            tvCircleInfoTime.setText(data.activityTime);
            tvCircleInfoCity.setText(data.city);
            // A peopleStint of 30 shows "30人", and a registeryFee of 5 shows "5金币/人".
            tvCircleInfoPeopleLint.setText(data.peopleStint + "人");
            tvCircleInfoFee.setText(data.registeryFee + "金币/人");
            tvCircleInfoAddress.setText(data.address);

        }
    }


    public void getCircleInfo() {
        // ProRequest.get(this) starts the builder, and the request goes out through postAsync with
        // circleId as its only parameter.
        ProRequest.get(this).setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/circle/getCircleMaterial"))
                .addParam("circleId", mCircleId)
                .build().postAsync(new ICallback<MyBaseResponse<CircleInfoData>>() {
            @Override
            public void onSuccess(MyBaseResponse<CircleInfoData> data) {

                // A null response or missing data field is dropped, leaving mData and the views
                // from the previous load unchanged.
                if (null != data && data.data != null) {
                    mData = data.data;
                    setData(data.data);
                }

            }

            // Failures are ignored, so the screen keeps whatever it last showed and no error
            // reaches the user.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }


}
