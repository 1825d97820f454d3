/*
 * Collects sex, birthday and city during sign-up and posts them to the improveInformation
 * endpoint. Tapping either sex row sets sex and swaps the two selection icons. The birthday picker
 * and the address popup each store their pick and restyle the matching label. The next-step tap
 * checks all three values before upUserInfo sends them; on success it opens ChooseTagActivity and
 * closes this screen. Pressing back logs the account out before leaving.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.aliyunface.utils.StringUtil;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.base.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.pop.ChooseAddressPopu;
import com.telraren.quanwaixingqiu.ui.ChooseTagActivity;
import com.example.framwork.utils.PickerUtil;
import com.lxj.xpopup.XPopup;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChooseGenderActivity extends BaseActivity {

    @BindView(R.id.ll_male)
    LinearLayout llMale;
    @BindView(R.id.ll_female)
    LinearLayout llFemale;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;

    /**
     * 性别（1男2女）
     */
    private String sex = "1";
    /**
     * Birthday as a "yyyy-MM-dd" string, such as "1995-03-07". It stays null until the picker
     * returns a date.
     */
    private String age;
    /**
     * City text from ChooseAddressPopu. It stays null until one is picked.
     */
    private String address;


    @Override
    protected void initViewsAndEvents() {
        StatusBarUtils.translucentStatusBar(this, true, true);
    }


    @Override
    protected void getIntentData(Intent data) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_gender;
    }

    /**
     * One handler serves all five tappable views and branches on the view id.
     */
    @OnClick({R.id.ll_male, R.id.ll_female, R.id.tv_age, R.id.tv_address, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_male:
                sex = "1";
                ivWoman.setImageResource(R.mipmap.icon_woman_deft);
                ivMale.setImageResource(R.mipmap.icon_man);
                //男
                break;
            case R.id.ll_female:
                sex = "2";
                ivWoman.setImageResource(R.mipmap.icon_woman);
                ivMale.setImageResource(R.mipmap.icon_man_deft);
                //女
                break;
            case R.id.tv_age:
                // The picker callback runs later, after the user confirms, so age is only set once
                // a date is actually chosen.
                PickerUtil.getInstance().initBirthPicker(mActivity, R.color.theme, new OnTimeSelectListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The pattern is fixed: a date of 7 March 1995 becomes "1995-03-07", and
                        // that string is sent as the birthday parameter.
                        String current = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        age = current;
                        tvAge.setText(age + "");
                        // Recolours and centres the label once it holds a real value.
                        tvAge.setTextColor(Color.parseColor("#272B3F"));
                        tvAge.setGravity(Gravity.CENTER);
                    }
                }).show();
                break;
            case R.id.tv_address:
                //选择地址
                ChooseAddressPopu popu = new ChooseAddressPopu(ChooseGenderActivity.this);
                popu.setOnSelectListener(new ChooseAddressPopu.OnSelectListener() {
                    @Override
                    public void onSelect(String address) {
                        // Qualifying the field with the class name is needed because the callback
                        // parameter has the same name and would otherwise hide the field.
                        ChooseGenderActivity.this.address = address;
                        tvAddress.setText(address);
                        tvAddress.setTextColor(Color.parseColor("#272B3F"));
                        tvAddress.setGravity(Gravity.CENTER);
                    }
                });
                new XPopup.Builder(mActivity)
                        .asCustom(popu)
                        .show();
                break;
            case R.id.tv_next_step:
                if (StringUtils.isEmpty(sex)) {
                    toast("请选择性别");
                    return;
                }
                // Both checks stop the request until the picker and the popup have each returned a
                // value.
                if (StringUtil.isNullorEmpty(age)) {
                    toast("请选择您的生日");
                    return;
                }
                if (StringUtil.isNullorEmpty(address)) {
                    toast("请选择您的地址");
                    return;
                }
                upUserInfo();

                break;
        }
    }

    //编辑用户信息
    public void upUserInfo() {
        // The values go as "birthday", "city" and "sex" parameters. The server's reply decides
        // whether the flow moves on.
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/improveInformation"))
                .addParam("birthday", age)
                .addParam("city", address)
                .addParam("sex", sex)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse t) {
                if (t.isSucc()) {
                    //完成信息后跳转到选择喜欢的页面
                    openActivity(ChooseTagActivity.class);
                    // Finishing here means back from the tag screen does not return to this one.
                    finish();
                } else {
                    toast(t.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Transport failures only show the message; the entered values stay so the user
                // can tap again.
                toast(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving this screen by back signs the user out, so sign-up cannot be half-finished and
        // kept.
        AccountManger.getInstance().logout();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null and onViewClicked is not wired until this call.
        ButterKnife.bind(this);
    }
}
