/*
 * Edits an activity circle's details. The screen is filled from the CircleInfoData passed in the
 * "info" extra. The user changes the text fields directly, picks a topic or a city on screens
 * opened with a request code, and picks a time from a wheel picker. Topic and time choices are
 * written into mCircleInfo as soon as they are made, while city, address, fee, people limit and
 * introduction are read back from the views only when saving. Saving posts every field to the
 * circle update endpoint and closes the screen when the server accepts it.
 */
package com.telraren.quanwaixingqiu.tim.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telraren.base.utils.ToastUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.BaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.tim.R;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.CircleInfoData;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The launching intent must carry a CircleInfoData under "info". onCreate reads it before initView
 * runs, because setData and the picker's confirm button both dereference mCircleInfo.
 */
public class CircleInfoEditActivity extends Activity implements View.OnClickListener {
    TextView tvCircleInfoSave;
    EditText edEditIntroduce;
    TextView tvIntroduceLength;
    TextView tvCircleEditTheme;//话题
    TextView tvCircleEditTime;//时间
    TextView tvCircleEditCity;//城市
    EditText tvCircleEditPeopleLint;//人数限制
    EditText tvCircleEditAddress;//地址
    EditText tvCircleEditFee;//报名费

    private TitleBarLayout titleBar;
    private CircleInfoData mCircleInfo;
    private TimePickerView mPvTime;//时间选择器
    /**
     * Epoch milliseconds of the last time the picker reported. It stays 0 until onTimeSelect first
     * fires.
     */
    private long mData;//选择的时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_info_edit);
        ButterKnife.bind(this);
        mCircleInfo = (CircleInfoData) getIntent().getSerializableExtra("info");
        initView();
    }

    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        tvCircleInfoSave = findViewById(R.id.tv_circle_info_save);
        tvIntroduceLength = findViewById(R.id.tv_edit_introduce_length);
        edEditIntroduce = findViewById(R.id.ed_edit_introduce);
        tvCircleEditTheme = findViewById(R.id.tv_circle_edit_theme);
        tvCircleEditTime = findViewById(R.id.tv_circle_edit_time);
        tvCircleEditCity = findViewById(R.id.tv_circle_edit_city);
        tvCircleEditPeopleLint = findViewById(R.id.tv_circle_edit_people_lint);
        tvCircleEditAddress = findViewById(R.id.tv_circle_edit_address);
        tvCircleEditFee = findViewById(R.id.tv_circle_edit_fee);
        tvCircleEditTheme.setOnClickListener(this);
        tvCircleEditCity.setOnClickListener(this);
        tvCircleEditTime.setOnClickListener(this);
        tvCircleInfoSave.setOnClickListener(this);

        edEditIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 140, so 12 typed characters show
                // "12/140". The watcher only displays the count and does not cut the text.
                tvIntroduceLength.setText((s.length() + "/140"));
            }
        });
        titleBar.setTitle("编辑活动圈子资料", ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The picker is built here so that mPvTime exists before the time row can be tapped, since
        // onClick calls show() on it directly.
        initTime();
        setData(mCircleInfo);
    }

    @Override
    public void onClick(View view) {
        // Topic and city are picked on other screens. Request codes 102 and 103 route their
        // results back into the matching branch of onActivityResult.
        int id = view.getId();
        if (id == R.id.tv_circle_info_save) {//保存
            saveCircleInfo();
        } else if (id == R.id.tv_circle_edit_theme) {//话题
            TUICore.startActivity(CircleInfoEditActivity.this, "ChooseAtopicActivity", null, 102);
        } else if (id == R.id.tv_circle_edit_city) {//选择城市
            TUICore.startActivity(CircleInfoEditActivity.this, "SelectCityActivity", null, 103);
        } else if (id == R.id.tv_circle_edit_time) {//时间
            mPvTime.show();
        }
    }

    //初始化活动时间选择器
    private void initTime() {
        // The selectable range starts at the current moment and ends at a fixed date in year 3100,
        // so earlier times are outside the wheels.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, 3100);
        endDate.set(Calendar.MONTH, 1);
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.HOUR, 0);
        endDate.set(Calendar.MINUTE, 0);
        // Turning the wheels does not change the label or mCircleInfo. This callback only records
        // the time in mData, and the custom confirm button below applies it.
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mData = date.getTime();
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(selectedDate, endDate)// 起始终止年月日设定
                .setTextColorOut(getResources().getColor(R.color.color_333333))
                .setTextColorCenter(getResources().getColor(R.color.theme))
                .setLineSpacingMultiplier(2.2f)//item的间距
                .setContentTextSize(16)
                .setLabel("年", "月", "日", "", "", "")
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pop_chat_date_choose, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView mTextMenuSure = v.findViewById(R.id.tv_date_pop_sure);
                        mTextMenuSure.setOnClickListener(view -> {
                            // returnData makes the picker call onTimeSelect with the current wheel
                            // values, so mData is fresh before it is formatted. Without this call
                            // the label would show the previous choice, or epoch 0 on the first
                            // use.
                            mPvTime.returnData();
                            String time = formatToDate(mData);
                            tvCircleEditTime.setText(time);
                            // The time is stored as the formatted "yyyy-MM-dd HH:mm" string, and
                            // saveCircleInfo sends that same string as activityTime.
                            mCircleInfo.activityTime = time;
                            mPvTime.dismiss();
                        });
                        // Cancelling only closes the picker. The label and mCircleInfo keep their
                        // earlier values.
                        v.findViewById(R.id.iv_date_pop_cancel).setOnClickListener(view -> {
                            mPvTime.dismiss();
                        });
                    }
                })
                .setDividerColor(getResources().getColor(R.color.transparent))
                .isDialog(false)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The topic result carries two values: the name, which is shown, and the id, which
            // saveCircleInfo later sends as circleThemeId.
            if (102 == requestCode) {//话题
                String theme = data.getStringExtra("oneTheme");
                String id = data.getStringExtra("oneThemeId");
                mCircleInfo.circleThemeName = theme;
                mCircleInfo.circleThemeId = id;
                tvCircleEditTheme.setText(theme);
            } else if (103 == requestCode) {//城市
                if (data != null) {
                    // The city is shown only in the view and is not written to mCircleInfo.
                    // saveCircleInfo reads it back from the text view.
                    String city = data.getStringExtra("city");
                    tvCircleEditCity.setText(city);
                }
            }
        }
    }

    //时间转成yyyy-MM-dd HH:mm格式
    public String formatToDate(long data) {
        // A new formatter is made on each call and uses the device's default time zone. HH gives
        // 24-hour hours and seconds are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(data));
    }

    public void setData(CircleInfoData circleInfo) {
        // Copies the loaded values into the views. Any later edits live in these views until
        // saveCircleInfo reads them.
        edEditIntroduce.setText(circleInfo.synopsis);
        tvCircleEditTheme.setText(circleInfo.circleThemeName);
        tvCircleEditTime.setText(circleInfo.activityTime);
        tvCircleEditCity.setText(circleInfo.city);
        // The numeric people limit and fee become text by concatenation with an empty string.
        tvCircleEditPeopleLint.setText(circleInfo.peopleStint + "");
        tvCircleEditFee.setText(circleInfo.registeryFee + "");
        tvCircleEditAddress.setText(circleInfo.address);
        // Puts the cursor after the people limit, so a limit of 50 places it at position 2.
        tvCircleEditPeopleLint.setSelection(String.valueOf(circleInfo.peopleStint).length());
    }

    /**
     * Values come from two sources. The circle id, activity time, theme id and fee flag come from
     * mCircleInfo, while introduction, address, city, fee and people limit are read from the views
     * at the moment of saving. A typed change therefore needs no extra step to be sent.
     */
    public void saveCircleInfo() {
        String url = TimAppConfig.getUrl("/quanwai-app/api/v1/circle/updateCircleMaterial");
        ProRequest.get(this).setUrl(url)
                .addParam("circleId", mCircleInfo.id)//圈子id
                .addParam("synopsis", edEditIntroduce.getText())//圈子简介
                .addParam("activityTime", mCircleInfo.activityTime)//活动时间
                .addParam("address", tvCircleEditAddress.getText().toString())//详细地址
                .addParam("circleThemeId", mCircleInfo.circleThemeId)//主题id
                .addParam("city", tvCircleEditCity.getText().toString())//城市
                .addParam("isRegisteryFee", mCircleInfo.isRegisteryFee)//是否有报名费
                .addParam("registeryFee", tvCircleEditFee.getText().toString())//报名费
                .addParam("peopleStint", tvCircleEditPeopleLint.getText().toString())//人数限制
                .build().postAsync(new ICallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The screen closes only when the server returns code 1. For any other code the
                // message is shown and the screen stays open. A failed request shows its message.
                if (baseResponse != null) {
                    ToastUtils.showCustom(CircleInfoEditActivity.this, baseResponse.msg);
                    if (baseResponse.code == 1) finish();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.showCustom(CircleInfoEditActivity.this, msg);
            }
        });
    }
}
