/*
 * Collects the details of an offline circle, checks them, posts them to the server, and then
 * mirrors the new circle as an IM group. Pop-ups, the time picker, the city screen and the avatar
 * upload each store their result in a field. The confirm tap reads those fields together with the
 * live inputs to build the request map. When the server accepts the circle, its returned id is
 * used as the IM group ID. The outcome of creating that group is reported back to the server, and
 * on success a creation tips message is sent into the group.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.aliyunface.utils.StringUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.pop.FeePopu;
import com.telraren.quanwaixingqiu.pop.ProportionPopu;
import com.telraren.quanwaixingqiu.pop.SelectAgePopu;
import com.telraren.quanwaixingqiu.pop.SelectAlbumAndTakePhotoPopu;
import com.telraren.quanwaixingqiu.pop.SelectThemePopu;
import com.telraren.quanwaixingqiu.ui.discover.bean.ChooseAtopicBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleDetailsBean;
import com.telraren.quanwaixingqiu.ui.message.city.SelectCityActivity;
import com.telraren.quanwaixingqiu.ui.mine.bean.UploadFile;
import com.telraren.quanwaixingqiu.widget.EdittextForScrollVIew;
import com.telraren.quanwaixingqiu.widget.PhotoUtils;
import com.donkingliang.labels.LabelsView;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.suke.widget.SwitchButton;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ThreadHelper;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactConstants;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService;
import com.tencent.qcloud.tuikit.tuicontact.bean.MessageCustom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建线下圈子
 */
public class CreateAnOfflineActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.ll_select_active_theme)
    LinearLayout llSelectActiveTheme;
    @BindView(R.id.labels)
    LabelsView labels;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_select_active_time)
    LinearLayout llSelectActiveTime;

    @BindView(R.id.et_approximate_location)
    EditText etApproximateLocation;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city_of_active)
    LinearLayout llCityOfActive;


    @BindView(R.id.et_limit_number)
    EditText etLimitNumber;
    @BindView(R.id.switch_men_women)
    SwitchButton switchMenWomen;
    @BindView(R.id.ll_proportion)
    LinearLayout llProportion;
    @BindView(R.id.tv_proportion)
    TextView tvProportion;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.switch_age)
    SwitchButton switchAge;

    @BindView(R.id.switch_button)
    TextView switchButton;

    @BindView(R.id.et_introduction)
    EdittextForScrollVIew etIntroduction;
    @BindView(R.id.tv_introduction_number)
    TextView tvIntroductionNumber;

    @BindView(R.id.tv_onfirm_creation)
    TextView tvOnfirmCreation;

    @BindView(R.id.view_line)
    View viewLine;


    /**
     * Server path or URL of the circle avatar. It starts empty and is set only when
     * uploadCircleImage succeeds. creation falls back to the user's own avatar while it is still
     * empty, and createGroupChat later reads it for the group face URL.
     */
    private String mHeader = "";

    private TimePickerView mPvTime;
    /**
     * Millisecond timestamp last delivered by the time picker's select callback. It is 0 until the
     * picker first reports a value.
     */
    private long mData;

    /**
     * Chosen activity time as formatted by formatToDate. It stays null until the picker's confirm
     * button accepts a time that is not in the past.
     */
    private String time;
    /**
     * Selected themes. It stays null until a theme is picked, and creation uses that null to
     * detect a missing theme.
     */
    private ArrayList<ChooseAtopicBean.RowsBean> rowsBean;
    private String city;
    /**
     * Age bounds as returned by the age pop-up, still carrying the "岁" suffix, which is stripped
     * before comparing or sending.
     */
    private String min, max;
    /**
     * Male and female head counts from the proportion pop-up. The value -1 in both means no
     * proportion has been chosen yet, and the listener always sets the two together.
     */
    private int man = -1, woman = -1;

    private String fee;


    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("创建圈子");
        initTime();
        Glide.with(this)
                .load(AppConfig.getImageUrl(AccountManger.getInstance().getUserInfo().getUserVo().getAvatar()))
                .placeholder(R.mipmap.ic_default_header)
                .error(R.mipmap.ic_default_header)
                .into(rivHeader);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length typed so far against the limit of 10, e.g. "4/10".
                tvNumber.setText(etName.getText().toString().length() + "/10");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length of the introduction against 140, e.g. "35/140".
                tvIntroductionNumber.setText(etIntroduction.getText().toString().length() + "/140");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        switchMenWomen.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The proportion row is only reachable while this switch is on, and creation
                // checks the same switch to decide whether to send sexMan/sexWoman.
                if (isChecked) {
                    llProportion.setVisibility(View.VISIBLE);
                } else {
                    llProportion.setVisibility(View.GONE);
                }
            }
        });

        switchAge.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Shows the age range row only while age limiting is on, which is also the
                // condition creation checks before sending ageMin/ageMax.
                if (isChecked) {
                    llAge.setVisibility(View.VISIBLE);
                } else {
                    llAge.setVisibility(View.GONE);
                }
            }
        });

        etLimitNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns while typing: "13" gives a toast but stays in the field, and the 2–12
                // range is enforced again in creation.
                if (!StringUtils.isEmpty(s.toString())) {
                    if (Integer.parseInt(s.toString().trim()) > 12) {
                        toast("人数最多12人");
                    }

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields and @OnClick handler to this activity's views, so those
        // fields are null until this call has run.
        ButterKnife.bind(this);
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_create_an_offline;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }


    @OnClick({R.id.rl_back, R.id.ll_select_active_theme, R.id.ll_select_active_time,
            R.id.ll_city_of_active, R.id.ll_proportion, R.id.ll_age,
            R.id.switch_button, R.id.tv_onfirm_creation, R.id.riv_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.ll_select_active_theme://选择一名话题
                SelectThemePopu selectThemePopu = new SelectThemePopu(this, 2);
                // Each pick replaces the whole list with a one-element list, so only one theme is
                // kept. The prompt in tvTheme is cleared and the theme name is shown as a label
                // instead.
                selectThemePopu.setOnSelectListener(rowsBean1 -> {
                    rowsBean = new ArrayList<>();
                    rowsBean.add(rowsBean1);
                    tvTheme.setText("");
                    List<String> labelsList = new ArrayList<>();
                    for (int i = 0; i < rowsBean.size(); i++) {
                        labelsList.add(rowsBean.get(i).getThemeName());
                    }
                    labels.setLabels(labelsList);
                });
                new XPopup.Builder(mActivity).asCustom(selectThemePopu).show();
                break;
            case R.id.ll_select_active_time://选择活动时间
                mPvTime.show();
                break;
            case R.id.ll_city_of_active://选择城市
                // The chosen city comes back in onActivityResult under request code 103.
                openActivityForResult(SelectCityActivity.class, 103);
                break;
            case R.id.ll_age://选择年龄区间
                SelectAgePopu mSelectAgePopu = new SelectAgePopu(this, 18, 50);
                mSelectAgePopu.setOnSelectListener((minAge, maxAge) -> {
                    // Compares the numeric part after removing "岁". For example, 30岁 and 25岁 is
                    // rejected and leaves the previous range unchanged.
                    if (Integer.parseInt(minAge.replace("岁", "")) > Integer.parseInt(maxAge.replace("岁", ""))) {
                        toast("最小年龄不能大于最大年龄");
                        return;
                    }
                    min = minAge;
                    max = maxAge;
                    tvAge.setText(minAge + " - " + maxAge);
                });
                new XPopup.Builder(mActivity).asCustom(mSelectAgePopu).show();
                break;
            case R.id.ll_proportion://比例  点击填写
                // The pop-up needs the total head count to split. For example, a limit of 6 lets
                // the user divide six places between men and women.
                String numberStr = etLimitNumber.getText().toString();
                if (StringUtil.isNullorEmpty(numberStr)) {
                    toast("请输入人数限制");
                    return;
                }
                int number = Integer.parseInt(numberStr);
                ProportionPopu proportionPopu = new ProportionPopu(this, number);
                proportionPopu.setOnSelectListener((menC, womanC) -> {


                    //如果是男性创建者
                    if (AccountManger.getInstance().getUserInfo().getUserVo().getSex() == 1) {
                        if (menC < 1) {
                            toast("您是圈子创建者,因此男生人数不能少于1人");
                            return;
                        }
                    } else {//如果是女性创建者
                        if (womanC < 1) {
                            toast("您是圈子创建者,因此女生人数不能少于1人");
                            return;
                        }

                    }
                    man = menC;
                    woman = womanC;
                    tvProportion.setText(menC + ":" + womanC);
                });
                new XPopup.Builder(mActivity).asCustom(proportionPopu).show();
                break;
            case R.id.switch_button://报名费 点击填写
                FeePopu feePopu = new FeePopu(this);
                // The picked label goes straight onto the button. creation later reads this button
                // text, not the fee field, to decide whether the circle is free.
                feePopu.setOnSelectListener(feeStr -> {
                    fee = feeStr;
                    switchButton.setText(feeStr);
                });
                new XPopup.Builder(mActivity).asCustom(feePopu).show();
                break;
            case R.id.tv_onfirm_creation://确认创建
                // Disabled here to block double submits. Every early return in creation and every
                // failed or rejected request turns it back on.
                tvOnfirmCreation.setEnabled(false);
                creation();
                break;
            case R.id.riv_header:
                SelectAlbumAndTakePhotoPopu takePhotoPopu = new SelectAlbumAndTakePhotoPopu(mActivity);
                takePhotoPopu.setOnItemClickListener(position -> {
                    if (position == 2) {
                        PhotoUtils.selectSinglePhoto(this, new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // The value from getPhotoUri is shown in the header view
                                // immediately and also passed to uploadCircleImage as the file to
                                // upload. mHeader changes only when that upload succeeds.
                                String userId = PhotoUtils.getPhotoUri(mActivity, result);
                                ImageLoaderUtils.display(mActivity, rivHeader,
                                        PhotoUtils.getPhotoUri(mActivity, result), R.mipmap.ic_default_header);
                                uploadCircleImage(userId);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else if (position == 1) {
                        PhotoUtils.takePhoto(this, new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                String userId = PhotoUtils.getPhotoUri(mActivity, result);
                                ImageLoaderUtils.display(mActivity, rivHeader,
                                        PhotoUtils.getPhotoUri(mActivity, result), R.mipmap.ic_default_header);
                                uploadCircleImage(userId);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                });
                new XPopup.Builder(mActivity)
                        .asCustom(takePhotoPopu)
                        .show();
                break;


        }
    }

    private void creation() {
        // Validates the fields in a fixed order and stops at the first gap. Each gap produces a
        // toast taken from the hint or from the label's current text, which has not been replaced
        // at that point. The request map is filled as the checks pass.
        Map<String, Object> map = new HashMap<>();

        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            toast(etName.getHint().toString());
            tvOnfirmCreation.setEnabled(true);
            return;
        } else {
            map.put("circleName", etName.getText().toString());
        }

        // If no upload has finished yet, the user's own avatar is sent instead. The fallback is
        // also written into mHeader, so createGroupChat later uses the same image.
        if (StringUtils.isEmpty(mHeader)) {
            mHeader = AccountManger.getInstance().getUserInfo().getUserVo().getAvatar();
        }
        map.put("circleAvatar", mHeader);

        if (rowsBean == null) {
            toast(tvTheme.getText().toString());
            tvOnfirmCreation.setEnabled(true);
            return;
        } else {
            // Joins the theme ids with commas and no trailing comma. For example, ids 3 and 7 give
            // "3,7", and a single theme gives "3".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < rowsBean.size(); i++) {
                if (i == rowsBean.size() - 1) {
                    builder.append(rowsBean.get(i).getId());

                } else {
                    builder.append(rowsBean.get(i).getId());
                    builder.append(",");

                }

            }
            map.put("circleThemeId", builder.toString());
        }

        if (StringUtils.isEmpty(time)) {
            toast(tvTime.getText().toString());
            tvOnfirmCreation.setEnabled(true);
            return;
        } else {
            map.put("activityTime", time);
        }

        if (StringUtils.isEmpty(city)) {
            toast(tvCity.getText().toString());
            tvOnfirmCreation.setEnabled(true);
            return;
        } else {
            map.put("city", city);
        }

        String num = etLimitNumber.getText().toString();
        if (StringUtils.isEmpty(num)) {
            toast(etLimitNumber.getHint().toString());
            tvOnfirmCreation.setEnabled(true);
            return;
        }

        String address = etApproximateLocation.getText().toString().trim();
        if (StringUtils.isEmpty(address)) {
            toast(etApproximateLocation.getHint().toString());
            tvOnfirmCreation.setEnabled(true);
            return;
        } else {
            map.put("address", address);
        }


        // Accepts 2 to 12 people. For example, "1" gives the "最少2人" toast, "13" gives "最多12人", and
        // "12" is sent as the string "12".
        if (Integer.parseInt(num) > 1) {
            if (Integer.parseInt(num) <= 12) {
                map.put("peopleStint", num);

            } else {
                toast("最多12人");
                tvOnfirmCreation.setEnabled(true);
                return;
            }
        } else {
            toast("最少2人");
            tvOnfirmCreation.setEnabled(true);
            return;
        }

        if (switchMenWomen.isChecked()) {
            // Because the pop-up sets man and woman together, both being -1 means nothing was
            // chosen while the switch is on.
            if (man == -1 && woman == -1) {
                toast(tvProportion.getText().toString());
                tvOnfirmCreation.setEnabled(true);
                return;
            } else {
                map.put("isProportion", 1);
                map.put("sexMan", man);
                map.put("sexWoman", woman);
            }

        } else {
            map.put("isProportion", 0);
        }

        if (switchAge.isChecked()) {
            // The age pop-up sets min and max together, so checking that both are empty detects a
            // missing range.
            if (StringUtils.isEmpty(min) && StringUtils.isEmpty(max)) {
                toast(tvAge.getText().toString());
                tvOnfirmCreation.setEnabled(true);
                return;
            } else {
                map.put("isSection", 1);
                map.put("ageMin", min.replace("岁", ""));
                map.put("ageMax", max.replace("岁", ""));
            }
        } else {
            map.put("isSection", 0);
        }


        String feeStr = switchButton.getText().toString();
        // A fee label other than "免费" has its "金币" suffix removed. For example, "50金币" becomes
        // registeryFee "50" with isRegisteryFee 1.
        if ("免费".equals(feeStr)) {
            map.put("isRegisteryFee", 0);
            map.put("registeryFee", 0);
        } else {
            map.put("isRegisteryFee", 1);
            map.put("registeryFee", feeStr.replace("金币", ""));
        }
        String synopsis = etIntroduction.getText().toString();
        if (StringUtils.isEmpty(synopsis)) {
            toast(etIntroduction.getHint().toString());
            tvOnfirmCreation.setEnabled(true);
            return;
        } else {
            map.put("synopsis", synopsis);
        }

        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/addOffLineCircle"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<MyBaseResponse<CircleDetailsBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleDetailsBean> data) {
                        // Skips all UI work if the user has already left the screen while the
                        // request was in flight.
                        if (isFinishing()) {
                            return;
                        }

                        if (data.isSucc()) {
                            toast("创建成功");

                            // The server's circle id becomes the IM group ID, which ties the group
                            // to the circle. This screen finishes right after, without waiting for
                            // the group callback.
                            createGroupChat(data.data.id, data.data.circleName);
                            finish();
                        } else {
                            toast(data.msg);
                            tvOnfirmCreation.setEnabled(true);

                        }

                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        // Only re-enables the button, so the user can try again; no message is
                        // shown for transport failures.
                        tvOnfirmCreation.setEnabled(true);

                    }
                });

    }

    /**
     * Creates an IM group whose ID is the circle id and whose only initial member is the current
     * user. It then reports the outcome to the server with createGroupResult.
     */
    public void createGroupChat(String id, String name) {
        final String groupName = name;
        String groupType = "Work";
        String gId = id;
        V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
        v2TIMGroupInfo.setGroupID(gId);
        v2TIMGroupInfo.setGroupType(groupType);
        v2TIMGroupInfo.setGroupName(groupName);
        v2TIMGroupInfo.setGroupAddOpt(2);
        // Reads mHeader, which creation has already filled with the uploaded or fallback avatar
        // before this method is called.
        v2TIMGroupInfo.setFaceUrl(AppConfig.getImageUrl(mHeader));

        List<V2TIMCreateGroupMemberInfo> memberList = new ArrayList<>();
        V2TIMCreateGroupMemberInfo v2TIMCreateGroupMemberInfo1 = new V2TIMCreateGroupMemberInfo();
        v2TIMCreateGroupMemberInfo1.setUserID(AccountManger.getInstance().getUserId());
        memberList.add(v2TIMCreateGroupMemberInfo1);

        V2TIMManager.getGroupManager().createGroup(v2TIMGroupInfo, memberList, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("api2", " 创建成功  ");
//                修改创建结果 创建成功 1  创建失败 2
                createGroupResult(s, 1);
//                创建群聊消息
                createGroupMessage(s);
//               通知跳转到圈子详情
                Intent intent = new Intent(ActivityUtils.getTopActivity(), JoinCircleLoadingActivity.class);
                intent.putExtra("circleId", s);
                intent.putExtra("circleName", groupName);
                ActivityUtils.getTopActivity().startActivity(intent);
                CreateAnOfflineActivity.this.finish();
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("api2", code + "   " + desc);
//                修改创建结果 创建成功 1  创建失败 2
                createGroupResult(id, 2);
            }
        });

    }


    //    修改创建结果 创建成功 1  创建失败 2
    private void createGroupResult(String circleId, int result) {
        // Reports the group creation outcome to the server. The response and any failure are
        // ignored, so nothing here retries.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/addCircleResult"))
                .addParam("circleId", circleId)
                .addParam("result", result)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {

                    @Override
                    public void onSuccess(MyBaseResponse data) {
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {

                    }
                });

    }

    /**
     * Builds a "group_create" custom payload with the logged-in user as operator and the localized
     * create-group text. The payload is serialized to JSON with Gson, and sendGroupTipsMessage
     * sends it on a background thread.
     */
    public void createGroupMessage(String s) {
        Gson gson = new Gson();
        MessageCustom messageCustom = new MessageCustom();
        messageCustom.version = TUIContactConstants.version;
        messageCustom.businessID = "group_create";
        messageCustom.opUser = TUILogin.getLoginUser();
        messageCustom.content = TUIContactService.getAppContext().getString(R.string.create_group);
        String data = gson.toJson(messageCustom);
        final String groupId = s;
        // 稍作延迟后发送建群提示消息
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is only logged, and the message is still sent.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendGroupTipsMessage(groupId, data);
            }
        });

    }

    public void sendGroupTipsMessage(String groupID, String data) {
        // The JSON string is turned into bytes with the platform default charset and wrapped as a
        // custom message.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        // The receiver is null and the groupID is set, so the message goes to the group. It uses
        // priority 0, is not limited to online users, and has no offline push info. The callbacks
        // ignore the outcome.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupID, 0,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    //        初始化时间
    private void initTime() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Sets the latest selectable time. Calendar months are zero-based, so month 1 here is
        // February, giving 1 February 3100.
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, 3100);
        endDate.set(Calendar.MONTH, 1);
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.HOUR, 0);
        endDate.set(Calendar.MINUTE, 0);

        // The select callback only records the chosen time. Accepting and formatting the value
        // happens in the custom confirm button below.
        mPvTime = new TimePickerBuilder(mActivity, (date, v) -> {//选中事件回调
            mData = date.getTime();
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(selectedDate, endDate)
                .setTextColorOut(getResources().getColor(R.color.color_666666))
                .setTextColorCenter(Color.parseColor("#272B3F"))
                .setLineSpacingMultiplier(2.2f)
                .setContentTextSize(16)
                .setLabel("年", "月", "日", "", "", "")
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pop_date_choice, view -> {
                    TextView tvPopDateSure = view.findViewById(R.id.tv_date_pop_sure);
                    tvPopDateSure.setOnClickListener(v -> {
                        // Makes the picker deliver its current wheels to the select callback
                        // above, so mData is fresh before it is compared.
                        mPvTime.returnData();
                        // selectedDate was captured when initTime ran, so times earlier than
                        // screen set-up are refused. The picker stays open and time is left
                        // unchanged.
                        if (mData < selectedDate.getTimeInMillis()) {
                            return;
                        }
                        time = formatToDate(mData);
                        tvTime.setText(time);
                        mPvTime.dismiss();
                    });
                    View ivPopDateCancel = view.findViewById(R.id.iv_date_pop_cancel);
                    ivPopDateCancel.setOnClickListener(v -> mPvTime.dismiss());
                })
                .setDividerColor(getResources().getColor(R.color.transparent))
                .isDialog(false)
                .build();
    }

    public String formatToDate(long millis) {
        // Formats the value in the device's time zone on a 24-hour clock to the minute, and the
        // result is sent as activityTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String data = sdf.format(new Date(millis));
        return data;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and earlier selections stay.
        if (resultCode == RESULT_OK) {
            if (102 == requestCode) {
                if (data != null) {
                    // Request code 102 delivers a serializable list of themes that replaces
                    // rowsBean and its labels wholesale, so more than one theme can come in
                    // through this path.
                    rowsBean = (ArrayList<ChooseAtopicBean.RowsBean>) data.getSerializableExtra("data");
                    tvTheme.setText("");
                    List<String> labelsList = new ArrayList<>();
                    for (int i = 0; i < rowsBean.size(); i++) {
                        labelsList.add(rowsBean.get(i).getThemeName());
                    }
                    labels.setLabels(labelsList);
                }
            } else if (103 == requestCode) {
                if (data != null) {
                    // A result with no "city" extra sets city to null, so creation still reports
                    // the city as missing.
                    city = data.getStringExtra("city");
                    tvCity.setText(city);
                }
            }
        }
    }

    public void uploadCircleImage(String path) {
        // Uploads the file under the form field "file". Only a successful response with data
        // updates mHeader, so a failed upload leaves the previous avatar in place while the header
        // view keeps showing the local image.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/fileUploadAli"))
                .upLoadImage("file", path)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<UploadFile>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UploadFile> data) {
                        if (data != null && data.data != null) {
                            mHeader = data.data.getUrl();
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {

                    }
                });
    }
}
