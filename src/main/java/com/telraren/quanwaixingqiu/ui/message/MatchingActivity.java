/*
 * Runs the matching screen: it reads the filters and mode from the launching intent, marks the app
 * as matching, posts one match request, spins the user's avatar and plays background music fetched
 * from the server. A match with both an id and an avatar opens a chat when type is 1, or an
 * outgoing audio call otherwise, and then the screen finishes. An empty result or an error code
 * opens a leave-or-wait dialog, whose wait button repeats the request. Every exit goes through
 * onDestroy, which posts a cancel request, stops the music and clears the matching flag.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.base.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.ui.message.bean.MatchMusicData;
import com.telraren.quanwaixingqiu.utils.BgMediaUtil;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.widget.CircleImageView;
import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.liteav.trtccalling.ui.audiocall.MatchingAudioCallActivity;
import com.tencent.qcloud.tuicore.bean.QwUserInfo;
import com.tencent.qcloud.tuicore.event.CloseMatchingEvent;
import com.tencent.qcloud.tuicore.util.ChatVipUtil;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MatchingActivity extends BaseActivity {

    @BindView(R.id.iv_user_thumb)
    ImageView ivUserThumb;
    /**
     * Mode from the intent, defaulting to 1: 1 shows the normal label and opens a text chat on a
     * match, and any other value shows the other label and starts an audio call. It is sent with
     * both the match request and the cancel request.
     */
    private int type;
    private String city;//城市
    private String tagsId; //职业
    /**
     * The intent extra in initViewsAndEvents replaces this default, so the field may be null;
     * noData shows it once, as the first wait message.
     */
    private String tagsName = "继续等待您将获得优先连接资格";
    private String[] music = {"https://media.example/pc/2022-3-12/1647074654846%E3%80%8A%E4%BD%A0%E6%98%AF%E6%88%91%E7%9A%84%E5%81%B6%E5%83%8F%E3%80%8B001.mp3",
            "https://media.example/pc/2022-3-12/1647074654846%E3%80%8A%E4%BD%A0%E6%98%AF%E6%88%91%E7%9A%84%E5%81%B6%E5%83%8F%E3%80%8B001.mp3"};

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_match_user_head)
    CircleImageView ivMatchUserHead;

    private boolean isReal;
    /**
     * Gold amount, sent as payGoldNum only when it is above zero.
     */
    private int pay;
    private String mMusicUrl;

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtils.translucentStatusBar(this, true, true);
        city = getIntent().getStringExtra("city");
        type = getIntent().getIntExtra("type", 1);
        tagsId = getIntent().getStringExtra("tagsId");
        tagsName = getIntent().getStringExtra("tagsName");
        isReal = getIntent().getBooleanExtra("isReal", false);
        pay = getIntent().getIntExtra("pay", 0);
        if (type == 1) {
            tvType.setText("普通连接");
        } else {
            tvType.setText("圈外连接");
        }

        // Set here and cleared in onDestroy, so the flag covers the whole life of this screen.
        ChatVipUtil.getInstance().setMatching(true);

        loadData();
        goAnimation();
        getMatchMusic();
    }

    /**
     * Builds the request params from the filters. matchingType lists the filters in use in fixed
     * order, joined by commas: 1 for city, 2 for occupation, 3 for isReal. Example: city set,
     * tagsId empty and isReal true give "1,3". With no filters, matchingType is left out.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        String matchingType = "";
        if (!StringUtils.isEmpty(city)) {
            map.put("city", city);
            matchingType = "1";
        }
        if (!StringUtils.isEmpty(tagsId)) {
            if (StringUtils.isEmpty(matchingType)) {
                matchingType = "2";
            } else {
                matchingType = matchingType + ",2";
            }
            map.put("occupationId", tagsId);
        }
        if (isReal) {
            if (StringUtils.isEmpty(matchingType)) {
                matchingType = "3";
            } else {
                matchingType = matchingType + ",3";
            }
        }

        if (!TextUtils.isEmpty(matchingType)) {
            map.put("matchingType", matchingType);
        }
        if (pay > 0) {
            map.put("payGoldNum", pay);
        }

        // The avatars are loaded again on every call, including retries from the dialog.
        String headUrl = AccountManger.getInstance().getUserInfo().getUserVo().getAvatar();
        Glide.with(MatchingActivity.this).load(AppConfig.getImageUrl(headUrl)).into(ivMatchUserHead);
        Glide.with(this).load(AppConfig.getImageUrl(headUrl)).into(ivUserThumb);

        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/matching/matching"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<MyBaseResponse<QwUserInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<QwUserInfo> response) {
                        // Codes 10086 and 2 are handled like success, so they still need non-null
                        // data with an avatar and an id to count as a match.
                        if (response.isSucc() || (response.code == 10086 || response.code == 2)) {
                            if (response.data == null) {
                                noData(null);
                                return;
                            }
                            boolean isEmpty = StringUtils.isEmpty(response.data.avatar) || StringUtils.isEmpty(response.data.id);
                            // A match with no avatar or no id is treated as no match, and the
                            // leave or keep-waiting dialog is shown.
                            if (isEmpty) {
                                noData(null);
                                return;
                            }
                            if (type == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("chatType", 1);
                                bundle.putString("chatId", response.data.id);
                                openActivity(TUIC2CChatActivity.class, bundle);
                            } else {
                                Intent intent1 = new Intent(MatchingActivity.this, MatchingAudioCallActivity.class);
                                TUICalling.Role role = TUICalling.Role.CALL;
                                intent1.putExtra("role", role);
                                intent1.putExtra("userIDs", new String[]{response.data.id});
                                intent1.putExtra("isMatching", true);
                                MatchingActivity.this.startActivity(intent1);
                            }
                            // Finishing runs onDestroy, so the cancel request is also posted after
                            // a match is found.
                            finish();
                        } else {
                            // Any other code shows the server message in the same leave-or-wait
                            // dialog.
                            noData(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int what, String msg) {
                        // A network failure only shows a toast and no dialog, so the screen keeps
                        // waiting with no retry.
                        toast(msg);
                    }
                });
    }

    /**
     * The isFinishing guard is needed because the response can arrive after the user has left.
     * With no server message, the first empty result shows tagsName and then clears it, and later
     * ones show the fixed not-connected text. Example: with tagsName set, two empty results show
     * tagsName first, then the fixed text.
     */
    private void noData(String msg) {
        if (MatchingActivity.this.isFinishing()) {
            return;
        }
        String content = "";
        if (TextUtils.isEmpty(msg)) {
            if (TextUtils.isEmpty(tagsName)) {
                content = "暂未连接到用户！";
            } else {
                content = tagsName;
            }
            tagsName = "";
        } else {
            content = msg;
        }
        showTwoDialog("", content, "狠心离开", "继续等待", new QuickActivity.IDialogListener() {
            @Override
            public void rightClick() {
                // The right button always sends the match request again.
                loadData();
            }

            @Override
            public void leftClick() {
                MatchingActivity.this.finish();
            }
        });
    }


    /**
     * Replaces any running rotation with one about the view's centre. Spinning 220,000 degrees
     * over 5,000,000 ms gives a steady 44 degrees per second, and the rotation repeats forever.
     */
    public void goAnimation() {
        if (ivMatchUserHead.getAnimation() != null) {
            ivMatchUserHead.getAnimation().cancel();
            ivMatchUserHead.setAnimation(null);
        }
        RotateAnimation rotateAnim = new RotateAnimation(0f, 220 * 1000f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(5000 * 1000);
        rotateAnim.setRepeatCount(-1);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        rotateAnim.setFillAfter(true);
        ivMatchUserHead.setAnimation(rotateAnim);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_matching;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        cancelMatch();
        super.onDestroy();
        BgMediaUtil.getInstance().stopMedia();
        ChatVipUtil.getInstance().setMatching(false);
    }

    /**
     * The request is posted and forgotten: both callbacks ignore the result, so a failed cancel
     * goes unnoticed.
     */
    private void cancelMatch() {
        ProRequest.get(MatchingActivity.this)
                .setUrl(AppConfig.getUrl("/quanwai-app//api/v1/matching/cancelMatch"))
                .addParam("type", type)
                .build()
                .postAsync(new ICallback() {
                    @Override
                    public void onSuccess(Object response) {

                    }

                    @Override
                    public void onFail(int what, String msg) {

                    }
                });
    }

    //获取匹配音乐
    private void getMatchMusic() {
        // The returned musicUrl is made into a full address with getImageUrl and played at once.
        // Missing data or a failure leaves the screen silent.
        ProRequest.get(MatchingActivity.this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/matchingMusic/musicList"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<MatchMusicData>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<MatchMusicData> response) {
                        if (response != null && response.data != null) {
                            mMusicUrl = AppConfig.getImageUrl(response.data.musicUrl);
                            BgMediaUtil.getInstance().playMedia(MatchingActivity.this, mMusicUrl);
                        }
                    }

                    @Override
                    public void onFail(int what, String msg) {

                    }
                });
    }

    /**
     * Lets other code close this screen by posting a CloseMatchingEvent; finishing still runs the
     * cancel in onDestroy.
     */
    @Subscribe
    public void closeMatching(CloseMatchingEvent closeMatchingEvent) {
        this.finish();
    }

    /**
     * The back view and the cancel view both just finish the screen, and cleanup happens in
     * onDestroy.
     */
    @OnClick({R.id.tv_cancel_matching, R.id.iv_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
            case R.id.tv_cancel_matching:
                finish();
                break;
        }
    }

    /**
     * Empty. On a cancel tap the binding calls this first and then onViewClicked(View), so only
     * the latter has any effect.
     */
    @OnClick(R.id.tv_cancel_matching)
    public void onViewClicked() {
    }
}
