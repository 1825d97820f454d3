/*
 * Shows the password-settings menu, which sets its header title and sends each tap to a target.
 * Back closes the screen. The old-password entry opens the old-password change screen. The
 * bound-mobile entry opens the bound-mobile change screen.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;

//修改密码界面
public class ChangePassWordActivity extends BaseActivity {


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
    @BindView(R.id.tv_old_password_modification)
    TextView tvOldPasswordModification;
    @BindView(R.id.tv_mobile_number_modification)
    TextView tvMobileNumberModification;

    /**
     * Runs the screen's view setup. Here that is only filling the shared header's title text.
     */
    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("修改密码");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to the views in this
        // activity's window.
        ButterKnife.bind(this);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pass_word;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    /**
     * One handler serves all three bound views. The branch is chosen by the id of the view that
     * was tapped.
     */
    @OnClick({R.id.rl_back, R.id.tv_mobile_number_modification, R.id.tv_old_password_modification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_old_password_modification: //旧密码修改
                Goto.goChangeOldPasswordActivity(mActivity);
                break;
            case R.id.tv_mobile_number_modification://绑定手机修改
                // The literal "1" is passed through unchanged as the second argument of the
                // navigation helper.
                Goto.goModifyTheBoundMobileActivity(mActivity, "1");

                break;
            default:
                break;
        }
    }
}
