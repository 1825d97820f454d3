/*
 * Shows a matching screen with a translucent status bar and a rotating avatar whose spin restarts
 * on each resume. Two text views act as buttons: the rules text opens a MatchRulesDialog popup
 * through XPopup, and the report text opens ReportActivity. The other bound views are only held
 * and are not changed here.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.ui.message.pop.MatchRulesDialog;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.widget.CircleImageView;
import com.lxj.xpopup.XPopup;

public class MatchingNormalActivity extends BaseActivity {


    @BindView(R.id.iv_user_thumb)
    ImageView ivUserThumb;
    @BindView(R.id.iv_match_user_head)
    CircleImageView ivMatchUserHead;
    @BindView(R.id.tv_matching_rules)
    TextView tvMatchingRules;
    @BindView(R.id.tv_matching_report)
    TextView tvMatchingReport;
    @BindView(R.id.iv_matching_scale)
    ImageView ivMatchingScale;
    @BindView(R.id.iv_matching_user)
    CircleImageView ivMatchingUser;
    @BindView(R.id.tv_matching_follow)
    TextView tvMatchingFollow;
    @BindView(R.id.tv_matching_name)
    TextView tvMatchingName;

    @Override
    protected void initViewsAndEvents() {
        // Only the status bar is set up here; the intent and the views need no start-up work.
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground; goAnimation cancels the old
        // rotation first, so spins never stack.
        goAnimation();
    }

    public void goAnimation() {
        if (ivMatchUserHead.getAnimation() != null) {
            ivMatchUserHead.getAnimation().cancel();
            ivMatchUserHead.setAnimation(null);
        }
        RotateAnimation rotateAnim = new RotateAnimation(0f, 220 * 1000f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 220,000 degrees over 3,000,000 ms is about 73 degrees per second, faster than the 44 in
        // MatchingActivity.
        rotateAnim.setDuration(3000 * 1000);
        rotateAnim.setRepeatCount(-1);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        rotateAnim.setFillAfter(true);
        ivMatchUserHead.setAnimation(rotateAnim);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_matching_normal;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_matching_rules, R.id.tv_matching_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_matching_rules:
                // Each tap on the rules text builds a new dialog instance.
                MatchRulesDialog popup = new MatchRulesDialog(this);
                new XPopup.Builder(this)
                        .asCustom(popup)
                        .show();
                break;
            case R.id.tv_matching_report:
                openActivity(ReportActivity.class);
                break;
            default:
                break;
        }
    }
}
