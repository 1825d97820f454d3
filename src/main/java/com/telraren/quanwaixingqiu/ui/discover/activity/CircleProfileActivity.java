/*
 * Shows a circle's profile, fetched by the circle id that arrives as the "id" Intent extra. The
 * profile holds the circle and creator avatars, the name, the member count with the creation time,
 * the synopsis, the category and theme labels, and the online or offline type. loadData stores the
 * response in detailsModel and setData renders it. Every click handler except back needs
 * detailsModel, so those taps do nothing until the profile has arrived. The follow button calls
 * the follow or unfollow endpoint according to the model's attentionFlag and updates the flag and
 * label on success. After an unfollow it also calls quitGroup, which leaves the circle on the
 * server and then in the IM group.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.base.baseapp.BaseAppConfig;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.base.utils.ToastUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.BaseResponse;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.bean.OffLineCircleDetailsModel;
import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TimAppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子资料界面
 */
public class CircleProfileActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.riv_img)
    RoundedImageView rivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.ll_creator)
    LinearLayout llCreator;
    @BindView(R.id.tv_follow_the_circle)
    TextView tvFollowTheCircle;
    @BindView(R.id.tv_enter_group_chat)
    TextView tvEnterGroupChat;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Circle id from the "id" extra, used for the profile request, the follow and unfollow
     * requests, quitGroup, and the chat screen's circleId.
     */
    private String id;
    /**
     * Null until the profile request succeeds; attentionFlag is updated here after each follow
     * toggle so the next tap picks the opposite endpoint.
     */
    private OffLineCircleDetailsModel detailsModel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_circle_profile;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }

    @Override
    protected void getIntentData(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("圈子资料");
        loadData();
    }

    private void loadData() {

        // A response the server marks as failed shows its message as a toast and leaves the views
        // unfilled.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/getCircleMaterial"))
                .addParam("circleId", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse<OffLineCircleDetailsModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<OffLineCircleDetailsModel> data) {
                        if (data.isSucc() && data.data != null) {
                            detailsModel = data.data;
                            setData();
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    private void setData() {
        // The response can arrive after the user has left, so nothing is drawn once the activity
        // is finishing.
        if (isFinishing()) {
            return;
        }
        if (detailsModel == null) {
            return;
        }

        ImageLoader.loadNetImage(this, BaseAppConfig.getImageUrl(detailsModel.getCircleAvatar()), R.mipmap.banner_default, rivImg);
        ImageLoader.loadNetImage(this, BaseAppConfig.getImageUrl(detailsModel.getAvatar()), R.mipmap.banner_default, rivHeader);
        tvName.setText(detailsModel.getCircleName());
        // For a circle with 12 members the text reads "12人 ", then the create time, then "创建".
        tvContent.setText(detailsModel.getPeopleNum() + "人 " + detailsModel.getCreateTime() + "创建");
        tvDesc.setText(detailsModel.getSynopsis());

        // Only non-empty category and theme names become labels, so zero, one or two labels are
        // shown.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(detailsModel.getCircleCategoryName())) {
            list.add(detailsModel.getCircleCategoryName());
        }
        if (!TextUtils.isEmpty(detailsModel.getCircleThemeName())) {
            list.add(detailsModel.getCircleThemeName());
        }
        labels.setLabels(list);
        // Type 1 is shown as an online circle; any other value is shown as offline.
        tvType.setText(detailsModel.getType() == 1 ? "线上交流圈" : "线下交流圈");

        // attentionFlag 1 means the user already follows the circle, so the button offers to
        // unfollow.
        if (detailsModel.getAttentionFlag() == 1) {
            tvFollowTheCircle.setText("取消关注圈子");
        } else {
            tvFollowTheCircle.setText("关注圈子");
        }

    }

    @OnClick({R.id.rl_back, R.id.ll_creator, R.id.tv_follow_the_circle, R.id.tv_enter_group_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_creator:
                if (detailsModel == null) {
                    return;
                }
                Goto.goOthersHomepageActivity(mActivity, detailsModel.getUserId());
                break;
            case R.id.tv_follow_the_circle://关注圈子
                if (detailsModel == null) {
                    return;
                }

                attentionCircle();
                break;
            case R.id.tv_enter_group_chat:
                if (detailsModel == null) {
                    return;
                }
                // Opens the chat loading screen with the circle id and the name from the loaded
                // profile.
                Intent intent = new Intent(this, JoinCircleLoadingActivity.class);
                intent.putExtra("circleId", id);
                intent.putExtra("circleName", detailsModel.getCircleName());
                startActivity(intent);
                break;
        }
    }

    private void attentionCircle() {
        if (detailsModel == null) {
            return;
        }

        // The direction is fixed before the request so the callback applies the endpoint actually
        // called. Example: flag 1 calls cancelAttentionCircle, and on success the flag becomes 0,
        // the label becomes "关注圈子" and quitGroup runs.
        final boolean cancel = detailsModel.getAttentionFlag() == 1;
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(cancel ? "/quanwai-app/api/v1/circle/cancelAttentionCircle" : "/quanwai-app/api/v1/circle/attentionCircle"))
                .addParam("circleId", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            if (cancel) {
                                detailsModel.setAttentionFlag(0);
                                toast("取消关注圈子成功");
                                tvFollowTheCircle.setText("关注圈子");
                                // Unfollowing also removes the user from the circle and its chat
                                // group.
                                quitGroup(id);
                            } else {
                                detailsModel.setAttentionFlag(1);
                                toast("关注圈子成功");
                                tvFollowTheCircle.setText("取消关注圈子");
                            }

                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }


    /**
     * @param groupId 群组ID
     */
    public void quitGroup(String groupId) {
        // Posts quitCircle using a URL built by TimAppConfig. The server message is toasted
        // whenever a response object arrives, and the IM group is left only when code is 1.
        ProRequest.get(this).setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/circle/quitCircle")).addParam("circleId",
                groupId).build().postAsync(new ICallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (null != entity) {
                    ToastUtils.showCustom(CircleProfileActivity.this, entity.msg);
                    if (entity.code == 1) {

                        // The circle id doubles as the IM group id; the outcome of leaving is not
                        // acted on.
                        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
