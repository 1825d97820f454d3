/*
 * Screen for creating an online circle: the user picks an avatar from the album or the camera
 * through a popup, picks a category on CircleTypeActivity, and types a name and an introduction
 * while live counters update. The avatar is uploaded as soon as it is chosen, and the returned URL
 * is kept in mHeader. The mUploading flag blocks the create request while an upload is running.
 * Confirming posts the circle to the backend; when the backend returns data, its id is used as the
 * group id for a Tencent IM group. On group creation a tip message is sent, the result is reported
 * back, JoinCircleLoadingActivity is opened and this screen finishes.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.pop.SelectAlbumAndTakePhotoPopu;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleDetailsBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleTypeBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.UploadFile;
import com.telraren.quanwaixingqiu.widget.PhotoUtils;
import com.example.framwork.glide.ImageLoaderUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @name CreateAnOnlineCircleActivity.java
 * @description 创建线上圈
 */
public class CreateAnOnlineCircleActivity extends BaseActivity {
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
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.tv_introduction_number)
    TextView tvIntroductionNumber;
    @BindView(R.id.tv_onfirm_creation)
    TextView tvOnfirmCreation;
    /**
     * Created in initViewsAndEvents and reused each time the header is tapped.
     */
    private SelectAlbumAndTakePhotoPopu albumAndTakePhotoPopu;
    /**
     * Server URL of the uploaded avatar; stays null until an upload succeeds and keeps its old
     * value when a later upload fails.
     */
    private String mHeader;
    /**
     * Category id from the CircleTypeActivity result; null until a category is chosen.
     */
    private String mCircleTypeId;
    /**
     * True from the start of an upload until either upload callback runs; createCircle refuses to
     * send while it is set.
     */
    private boolean mUploading;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_create_an_online_circle;
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("创建线上交流圈");
        albumAndTakePhotoPopu = new SelectAlbumAndTakePhotoPopu(this);
        albumAndTakePhotoPopu.setOnItemClickListener(new SelectAlbumAndTakePhotoPopu.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Popup position 2 opens the single-photo album picker and position 1 the camera;
                // any other position does nothing here.
                if (position == 2) {
                    PhotoUtils.selectSinglePhoto(CreateAnOnlineCircleActivity.this, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // The preview is shown before the upload finishes, so the header can
                            // show a picture even if the upload later fails and mHeader is left
                            // unchanged.
                            String photoUri = PhotoUtils.getPhotoUri(mActivity, result);
                            ImageLoaderUtils.display(mActivity, rivHeader, PhotoUtils.getPhotoUri(mActivity, result), R.mipmap.ic_default_header);
                            uploadCircleImage(photoUri);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (position == 1) {
                    PhotoUtils.takePhoto(CreateAnOnlineCircleActivity.this, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            String photoUri = PhotoUtils.getPhotoUri(mActivity, result);
                            ImageLoaderUtils.display(mActivity, rivHeader, PhotoUtils.getPhotoUri(mActivity, result), R.mipmap.ic_default_header);
                            uploadCircleImage(photoUri);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the character count of the whole field against 10, e.g. "abcd" gives
                // "4/10"; nothing in this listener caps the length.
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
                // Same counter for the introduction against 140, e.g. a 25-character text shows
                // "25/140".
                tvIntroductionNumber.setText(etIntroduction.getText().toString().length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick ids to onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_back, R.id.riv_header, R.id.tv_select_type, R.id.tv_onfirm_creation})
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; ids not listed in the annotation never reach
        // here.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.riv_header:
                new XPopup.Builder(mActivity).asCustom(albumAndTakePhotoPopu).show();
                break;
            case R.id.tv_select_type:
                // Request code 100 must match the check in onActivityResult, or the chosen
                // category is ignored.
                int i = 100;
                openActivityForResult(CircleTypeActivity.class, i);
                break;
            case R.id.tv_onfirm_creation:
                createCircle();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and result codes must be 100; a cancelled pick returns another result
        // code and leaves the previous category in place. The "CircleType" extra is read without a
        // null check.
        if (requestCode == 100 && resultCode == 100) {
            CircleTypeBean circleType = (CircleTypeBean) data.getSerializableExtra("CircleType");
            mCircleTypeId = circleType.id;
            tvSelectType.setText(circleType.categoryName);
        }

    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * Uploads the local image at url as multipart field "file". If two uploads overlap, the first
     * one to finish clears mUploading, and mHeader ends up with whichever successful response
     * arrives last.
     */
    public void uploadCircleImage(String url) {
        mUploading = true;
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/fileUploadAli"))
                .upLoadImage("file", url)
                .build().uploadFiles(new ICallback<MyBaseResponse<UploadFile>>() {
            @Override
            public void onSuccess(MyBaseResponse<UploadFile> result) {
                mUploading = false;
                // A missing body or data counts as failure: the user is asked to pick again and
                // mHeader keeps its previous value.
                if (result == null || result.data == null) {
                    toast("头像上传失败，请重新选择");
                    return;
                }
                mHeader = result.data.getUrl();
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                mUploading = false;
                toast("头像上传失败，请重新选择");
            }
        });
    }

    public void createCircle() {
        // The upload flag is the only check made before sending; mHeader, the category id and the
        // trimmed texts are sent as they stand, nulls included.
        if (mUploading) {
            toast("头像上传中，请稍候");
            return;
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/addOnLineCircle"))
                .addParam("circleAvatar", mHeader)
                .addParam("circleCategoryId", mCircleTypeId)
                .addParam("circleName", etName.getText().toString().trim())
                .addParam("synopsis", etIntroduction.getText().toString().trim())
                .build()
                .postAsync(new ICallback<MyBaseResponse<CircleDetailsBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleDetailsBean> result) {
                        // A null response ends silently; a response without data shows the
                        // server's msg instead.
                        if (result == null) {
                            return;
                        }
                        if (result.data != null) {
                            // The circle id returned by the server becomes the IM group id, so the
                            // backend circle and the chat group share one id.
                            createGroupChat(result.data.id, result.data.circleName);
                        } else {
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorInfo) {
                        toast(errorInfo);
                    }
                });
    }

    /**
     * Builds an IM group of the SDK's "Work" type, with add option 2, the server circle name, and
     * a face URL built from mHeader. The current user is the only initial member.
     */
    public void createGroupChat(final String briefId, final String name) {
        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupID(briefId);
        groupInfo.setGroupType("Work");
        groupInfo.setGroupName(name);
        groupInfo.setGroupAddOpt(2);
        groupInfo.setFaceUrl(AppConfig.getImageUrl(mHeader));
        List<V2TIMCreateGroupMemberInfo> memberList = new ArrayList<V2TIMCreateGroupMemberInfo>();
        V2TIMCreateGroupMemberInfo info = new V2TIMCreateGroupMemberInfo();
        info.setUserID(AccountManger.getInstance().getUserId());
        memberList.add(info);
        V2TIMManager.getGroupManager().createGroup(groupInfo, memberList, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupID) {
                Log.e("api2", " 创建成功  ");
                // On success the tip message is queued, result 1 is reported to the backend, and
                // the loading screen opens with the new group id and name before this activity
                // finishes.
                createGroupMessage(groupID);
                createGroupResult(groupID, 1);
                // The intent is built from and started by the top activity, not by this one.
                Intent intent1 = new Intent(ActivityUtils.getTopActivity(), JoinCircleLoadingActivity.class);
                intent1.putExtra("circleId", groupID);
                intent1.putExtra("circleName", name);
                ActivityUtils.getTopActivity().startActivity(intent1);
                CreateAnOnlineCircleActivity.this.finish();

            }

            @Override
            public void onError(int code, String desc) {
                Log.e("api2", code + "   " + desc);
                // On failure no group id is returned, so the server circle id briefId is reported
                // with result 2; the user sees nothing and the screen stays open.
                createGroupResult(briefId, 2);
            }
        });
    }

    /**
     * Sends circleId and the result flag (1 after group creation, 2 after an IM error) without
     * reading the response; both callbacks are empty, so a failed report goes unnoticed.
     */
    private void createGroupResult(String id, int flag) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/addCircleResult"))
                .addParam("circleId", id)
                .addParam("result", flag)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {

                    }

                    @Override
                    public void onFail(int errorCode, String errorInfo) {

                    }
                });
    }

    /**
     * Builds a "group_create" custom payload with the logged-in user as operator and the localized
     * create_group text, serializes it with Gson, and sends it from the ThreadHelper executor.
     */
    public void createGroupMessage(String groupID) {
        // Compose a custom message
        Gson gson = new Gson();
        MessageCustom custom = new MessageCustom();
        custom.version = TUIContactConstants.version;
        custom.businessID = "group_create";
        custom.opUser = TUILogin.getLoginUser();
        custom.content = TUIContactService.getAppContext().getString(R.string.create_group);

        final String data = gson.toJson(custom);
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 200 ms before sending; if interrupted, it logs the trace and still
                    // sends the message.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendGroupTipsMessage(groupID, data);
            }
        });
    }

    /**
     * Sends data as a custom group message: no single receiver, priority 0, not limited to online
     * users, no offline push info. The bytes use the platform default charset, and all callbacks
     * are empty, so delivery failures are not reported.
     */
    public void sendGroupTipsMessage(String groupID, String data) {
        // 构造一条自定义消息
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
        V2TIMManager.getMessageManager()
                .sendMessage(v2TIMMessage, null, groupID, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }


}
