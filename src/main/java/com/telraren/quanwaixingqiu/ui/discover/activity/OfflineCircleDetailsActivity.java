/*
 * Shows one circle's details and lets the user follow it, join it or apply to it. The circle id
 * comes from a deep-link query or an intent extra. loadData fetches the circle material, and
 * setData fills the views and caches the flags that the click handlers read. getActiveInfo
 * separately fills a four-column grid of joined users, padded with blank cells up to the people
 * limit. The enter button either joins and opens the group chat, or checks certification and shows
 * AddActiveDialog. An ActiveRefreshEvent from EventBus also triggers the join.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.base.utils.DensityUtil;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.bean.OffLineCircleDetailsModel;
import com.telraren.quanwaixingqiu.ui.home.bean.AuthenticaInfoBean;
import com.donkingliang.labels.LabelsView;
import com.example.framwork.imageload.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.event.ActiveRefreshEvent;
import com.tencent.qcloud.tuikit.tuichat.dialog.AddActiveDialog;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.ActiveUserBean;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.CircleActiveData;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ActiveUserAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OfflineCircleDetailsActivity extends BaseActivity {
    @BindView(R.id.riv_img)
    RoundedImageView rivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_offline_communication_circle)
    TextView tvOfflineCommunicationCircle;
    @BindView(R.id.tv_lab)
    TextView tvLab;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_number_of_people)
    TextView tvNumberOfPeople;
    @BindView(R.id.tv_registration_fee)
    TextView tvRegistrationFee;
    @BindView(R.id.tv_approximate_location)
    TextView tvApproximateLocation;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_enter_group_chat)
    TextView tvEnterGroupChat;
    @BindView(R.id.tv_follow_the_circle)
    TextView tvFollowTheCircle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.ll_male_ratio)
    LinearLayout llMaleRatio;
    @BindView(R.id.ll_creator)
    LinearLayout llCreator;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.ll_follow_the_circle)
    LinearLayout llFollowTheCircle;

    @BindView(R.id.ll_apply)
    LinearLayout ll_apply;

    @BindView(R.id.tv_content)
    TextView tvContent;

    private int isProhibitJoin;
    /**
     * Copied from the model in setData, and 0 until then; the creator row opens a homepage only
     * when this is 1.
     */
    private int isShowHomepage;
    /**
     * Copied in setData; a value of 1 makes the creator and follow taps do nothing.
     */
    private int isClose;
    /**
     * Null until loadData succeeds. The enter and follow handlers return early while it is null.
     */
    private OffLineCircleDetailsModel data;
    private ActiveUserAdapter activeUserAdapter;
    /**
     * Sent as circleId to the material, activity and follow endpoints. joinCircle sends
     * data.getId() instead.
     */
    private String id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_offline_circle_details;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("圈子详情页");
        StatusBarUtils.translucentStatusBar(this, true, false);
        centerTitle.setTextColor(Color.WHITE);
        imgBack.setImageResource(R.mipmap.ic_white_back);

        // A deep-link Uri takes precedence over the extra. For example, a Uri carrying circleId=42
        // yields id "42", and otherwise the string extra "id" is used.
        Uri dataUri = getIntent().getData();
        if (dataUri != null) {
            id = dataUri.getQueryParameter("circleId");
        } else {
            id = getIntent().getStringExtra("id");
        }

        // Both requests start here. The adapter that getActiveInfo's callback fills is created
        // further down in this method.
        loadData();

        getActiveInfo();

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        activeUserAdapter = new ActiveUserAdapter();
        recyclerView.setAdapter(activeUserAdapter);

        activeUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    private void loadData() {
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/getCircleMaterial"))
                .addParam("circleId", id)
                .build().postAsync(new ICallback<MyBaseResponse<OffLineCircleDetailsModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<OffLineCircleDetailsModel> response) {
                if (response.isSucc() && response.data != null) {
                    data = response.data;
                    setData();
                } else {
                    toast(response.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    private void setData() {
        isProhibitJoin = data.getIsProhibitJoin();
        // ll_apply is shown only when isRegisteryFee is 1. It is never hidden here, so for other
        // values its layout visibility stays.
        if (data.getIsRegisteryFee() == 1) {
            ll_apply.setVisibility(View.VISIBLE);
        }
        isShowHomepage = data.getIsShowHomepage();
        isClose = data.getIsClose();
        ImageLoader.displayCircle(this, rivImg, AppConfig.getImageUrl(data.getCircleAvatar()));
        tvName.setText(data.getCircleName());
        tvMessage.setText(data.getSynopsis());
        // Type 1 selects the first label, and any other value selects the second.
        tvOfflineCommunicationCircle.setText(data.getType() == 1 ? "线上交流圈" : "线下活动圈");

        String themeName = data.getCircleThemeName();
        // TextUtils.isEmpty also covers null, so a missing theme name leaves the layout's default
        // text in place.
        if (!TextUtils.isEmpty(themeName)) {
            tvLab.setText(themeName);
        }

        tvTimes.setText(data.getActivityTime());

        // Formatted with %d, so a limit of 8 reads "8人".
        tvNumberOfPeople.setText(String.format("%d人", data.getPeopleStint()));
        Integer isRegisteryFee = data.getIsRegisteryFee();
        // A non-zero fee is shown per person, so 50 becomes "50金币/人次"; zero shows the free label.
        if (data.getRegisteryFee() != 0) {
            tvRegistrationFee.setText(String.format("%d金币/人次", data.getRegisteryFee()));
        } else {
            tvRegistrationFee.setText("免费");
        }
        tvApproximateLocation.setText(data.getCity() + "/" + data.getAddress());

        ImageLoader.displayCircle(this, rivHeader, AppConfig.getImageUrl(data.getAvatar()));

        // The age row appears only when isSection is 1. Min 20 and max 30 produce "20岁 - 30岁".
        if (data.getIsSection() == 1) {
            llAge.setVisibility(View.VISIBLE);
            tvAge.setText(data.getAgeMin() + "岁 - " + data.getAgeMax() + "岁");
        } else {
            llAge.setVisibility(View.GONE);
        }
        // The ratio row follows the same rule with isProportion, joining the man and woman counts.
        if (data.getIsProportion() == 1) {
            llMaleRatio.setVisibility(View.VISIBLE);
            tvSex.setText("男" + data.getSexMan() + " - 女" + data.getSexWoman());
        } else {
            llMaleRatio.setVisibility(View.GONE);
        }
        // The same isBrowse flag decides in onClick whether a tap joins directly or goes through
        // the certification check.
        if (data.getIsBrowse() == 1) {
            tvEnterGroupChat.setText("进入圈子");

        } else {
            tvEnterGroupChat.setText("立即报名");

        }
        // attentionCircle later flips both this flag and the label, so they stay in step without a
        // reload.
        if (data.getAttentionFlag() == 1) {
            tvFollowTheCircle.setText("已关注");

        } else {
            tvFollowTheCircle.setText("关注圈子");
        }

    }

    @OnClick({R.id.rl_back, R.id.ll_creator, R.id.tv_enter_group_chat, R.id.tv_follow_the_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_creator:
                // A closed circle ignores creator taps. Otherwise the creator's homepage opens
                // only when isShowHomepage is 1, using the model's userId.
                if (isClose == 1) {
                    return;
                }
                if (isShowHomepage == 1)
                    Goto.goOthersHomepageActivity(this, data.getUserId());
                break;
            case R.id.tv_enter_group_chat:
                if (data == null) {
                    return;
                }
                // isBrowse 1 joins at once. Any other value first checks certification, which may
                // then show the apply dialog.
                if (data.getIsBrowse() == 1) {
                    joinCircle();
                } else {
                    getMineAuthenticationInfo();
                }
                break;
            case R.id.tv_follow_the_circle:
                if (isClose == 1 || data == null) {
                    return;
                }
                attentionCircle();
                break;
        }
    }

    /**
     * The apply dialog opens only when both professionalCertification and realVerification are at
     * least 10. With 10 and 5 the user gets the certification toast instead. A null response or a
     * failure shows nothing.
     */
    public void getMineAuthenticationInfo() {
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/authenticaInfo"))
                .build().postAsync(new ICallback<MyBaseResponse<AuthenticaInfoBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<AuthenticaInfoBean> response) {
                if (response != null && response.data != null) {
                    if (response.data.professionalCertification >= 10 && response.data.realVerification >= 10) {
                        AddActiveDialog addActiveDialog = new AddActiveDialog(OfflineCircleDetailsActivity.this);
                        // Reads data, which the enter-button handler has already checked for null.
                        addActiveDialog.show(data.getRegisteryFee(), data.getId());
                    } else {
                        toast("请先完成实名认证和职业认证");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });
    }

    public void getActiveInfo() {
        // This is a GET whose URL comes from TimAppConfig, unlike the AppConfig posts elsewhere in
        // this class.
        ProRequest.get(this)
                .setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/circleActivity/getCircleActivity"))
                .addParam("circleId", id).build()
                .getAsync(new ICallback<MyBaseResponse<CircleActiveData>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleActiveData> response) {
                        if (response == null || response.data == null) return;
                        List<ActiveUserBean> users = new ArrayList<>();
                        users.addAll(response.data.joinUserList);
                        // Empty ActiveUserBean placeholders fill the free places, computed from
                        // peopleStint minus joinUserNum rather than the list size. Example: limit
                        // 10 with 3 joined gives 3 users plus 7 blanks, 10 cells.
                        if (response.data.peopleStint > response.data.joinUserNum) {
                            for (int i = 0; i < (response.data.peopleStint - response.data.joinUserNum); i++) {
                                users.add(new ActiveUserBean());
                            }
                        }

                        // More than 12 cells is more than three rows of four. In that case the
                        // grid gets match-parent width and a fixed 240dp height, so 13 cells
                        // trigger it and 12 do not.
                        if (users.size() > 12) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.height = DensityUtil.dp2px(240);
                            recyclerView.setLayoutParams(params);
                        }

                        activeUserAdapter.addNewData(users);

                        CircleActiveData activeData = response.data;
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 关注圈子
     */
    private void attentionCircle() {
        // The button stays disabled until a response arrives, which keeps taps from sending
        // overlapping requests; both callbacks enable it again.
        tvFollowTheCircle.setEnabled(false);
        // The current attentionFlag picks the endpoint: 1 cancels the follow, and any other value
        // follows.
        ProRequest.get(this).setUrl(AppConfig.getUrl(data.getAttentionFlag() == 1 ? "/quanwai-app/api/v1/circle/cancelAttentionCircle" : "/quanwai-app/api/v1/circle/attentionCircle"))
                .addParam("circleId", id)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse response) {
                tvFollowTheCircle.setEnabled(true);
                if (response.isSucc()) {
                    // On success the local flag and the label flip together, without fetching the
                    // circle again.
                    if (data.getAttentionFlag() == 1) {
                        data.setAttentionFlag(0);
                        toast("取消关注圈子成功");
                        tvFollowTheCircle.setText("关注圈子");
                    } else {
                        data.setAttentionFlag(1);
                        toast("关注圈子成功");
                        tvFollowTheCircle.setText("已关注");
                    }
                } else {
                    toast(response.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                tvFollowTheCircle.setEnabled(true);
            }
        });
    }

    /**
     * 加入圈子
     */
    private void joinCircle() {
        // On success the group is joined through JoinCircleLoadingActivity. The group chat then
        // opens with chatType 2, the circle id and its name, and this screen finishes. A failed
        // call shows nothing.
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/joinCircle"))
                .addParam("circleId", data.getId())
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse response) {
                if (response.isSucc()) {
                    JoinCircleLoadingActivity.joinGroup(data.getId());
                    toast("进入圈子");
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 2);
                    bundle.putString("chatId", data.getId());
                    bundle.putString("chatName", data.getCircleName());
                    openActivity(TUIGroupChatActivity.class, bundle);
                    finish();
                } else {
                    toast(response.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void activeRefresh(ActiveRefreshEvent refreshEvent) {
        // Any non-null ActiveRefreshEvent triggers joinCircle, which reads data, the loaded circle
        // model.
        if (refreshEvent != null) {
            joinCircle();
        }
    }
}
