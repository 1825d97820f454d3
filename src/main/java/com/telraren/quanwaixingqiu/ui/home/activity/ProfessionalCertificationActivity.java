/*
 * Collects a professional-certification request: the user picks a job tag, attaches up to three
 * document photos and up to three environment photos, ticks the agreement box, and submits. On
 * open, the real-name score passed in the intent is checked, and a score below 10 shows a popup
 * that sends the user to real-name verification and closes this screen. Submission is a chain:
 * authorizeNow builds a parameter map, uploadImage uploads the document photos and then the
 * environment photos, storing each returned URL list as comma-joined text, and addCommerical posts
 * the finished map. The fields select, tabName, lableTypeID and tagsId carry the chosen job from
 * onActivityResult or jos into authorizeNow.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.base.utils.ProgressUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.picture.selectgvimage.CustomSelectImageView;
import com.telraren.picture.selectgvimage.GlideEngine;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.pop.EnvironmentPopu;
import com.telraren.quanwaixingqiu.pop.JobTypePopu;
import com.telraren.quanwaixingqiu.pop.OtherDocumentsPopu;
import com.telraren.quanwaixingqiu.pop.VerifiedErrorPopu;
import com.telraren.quanwaixingqiu.pop.VerifiedFailPopu;
import com.telraren.quanwaixingqiu.ui.home.bean.CareerTagsModel;
import com.telraren.quanwaixingqiu.ui.home.bean.TypeOfJobsBean;
import com.telraren.quanwaixingqiu.widget.DrawableTextView;
import com.example.framwork.base.BaseGoto;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tuicore.event.ProfessionalCertificationEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @功能描述: 职业认证
 * @包名: com.telraren.quanwaixingqiu.ui.home.activity
 */
public class ProfessionalCertificationActivity extends BaseActivity {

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
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_other_documents)
    TextView tvOtherDocuments;
    @BindView(R.id.rlv_select)
    CustomSelectImageView rlvSelect;
    @BindView(R.id.tv_environment)
    TextView tvEnvironment;
    @BindView(R.id.rlv_environment)
    CustomSelectImageView rlvEnvironment;
    @BindView(R.id.tv_authorize_now)
    TextView tvAuthorizeNow;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;

    @BindView(R.id.iv_checkbox)
    ImageView ivCheckbox;
    @BindView(R.id.dtv_txt)
    DrawableTextView dtvTxt;
    /**
     * Iterators used only inside onActivityResult to copy each picker widget's current selection
     * into the path lists below.
     */
    private Iterator<String> uploadImage,uploadImages;
    /**
     * Copy of the document photo paths, refilled from rlvSelect on each return with request code
     * 101; imgPaths01 does the same for rlvEnvironment with code 102.
     */
    List<String> imgPaths = new ArrayList<>();
    List<String> imgPaths01 = new ArrayList<>();
    /**
     * Read from the intent; when true, the submission map also carries goldNum 100.
     */
    private boolean isModify;
    private String tabName;
    private String lableType;
    private String lableTypeID;
    /**
     * Job mode from the picker result: 1 sends parentId and tagName, 2 sends occupaId, -1 blocks
     * submission. It starts at 1, so before any pick the mode-1 branch runs with tabName and
     * lableTypeID still null.
     */
    private int select = 1;
    /**
     * Set either by picker result 222 or by the jos event, and written as occupaId at the last
     * upload step whatever the mode.
     */
    private String tagsId;
    private String tagsName;
    /**
     * Agreement checkbox state, toggled by iv_checkbox; tv_authorize_now only submits while it is
     * true.
     */
    private boolean checked;
    /**
     * Real-name score from the intent; any value under 10 triggers the verification popup in
     * initViewsAndEvents.
     */
    private int isReal;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_professional_certification;
    }

    @Override
    protected void getIntentData(Intent intent) {
        isModify = intent.getBooleanExtra("isModify", false);
        // A missing extra gives 0, which is under 10, so the popup still appears.
        isReal = intent.getIntExtra("isRealName", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("职业认证");
        // Job picker (new tags can be created); its result comes back as 222 in onActivityResult
        rightTitle.setText("选择职业");
        rightTitle.setOnClickListener(v -> Goto.goTypeOfJobsActivity(mActivity));
        // These request codes route photo picker results: the popups call forResult with 101 and
        // 102, and onActivityResult dispatches on the same numbers.
        rlvSelect.setRequestCode(101);
        rlvEnvironment.setRequestCode(102);

        // Shows the agreement sentence with its bracketed title as a clickable span; tapping the
        // span loads the agreement text by config name.
        dtvTxt.setTitle(this, Color.parseColor("#272B3F"), true, true,
                "我已仔细阅读井同意「圈外实名认证服务协议」", new String[]{
                        "「圈外实名认证服务协议」"})
                .setProtocolClickeListner(new DrawableTextView.ProtocolClickeListner() {
                    @Override
                    public void protocol(int position, String posTxt) {
                        queryConfigByName("realNameAgreement");
                    }
                });

        // Score gate: for example 5 gives the "certification failed, re-certify" wording, 0 or any
        // other value under 10 gives the "verify your real name first" wording, and 10 or more
        // shows nothing. Both buttons open verification and finish this screen.
        if (isReal < 10) {
            if (isReal == 5) {
                VerifiedFailPopu popu = new VerifiedFailPopu(mActivity, R.mipmap.ic_verifited_error, isReal+"分", "未通过实名认证",
                        "认证失败，请重新认证", "重新认证");
                new XPopup.Builder(mActivity).asCustom(popu).show();
                popu.setOnItemRecertifyLisner(new VerifiedFailPopu.OnItemRecertifyLisner() {
                    @Override
                    public void onRecertify() {
                        Goto.goVerifiedActivity(mActivity);
                        finish();
                    }
                });
            } else {
                VerifiedFailPopu popu = new VerifiedFailPopu(mActivity, R.mipmap.ic_verifited_error, isReal+"分", "未通过实名认证",
                        "职业认证需实名认证,请先实名认证", "去申请");
                new XPopup.Builder(mActivity).asCustom(popu).show();
                popu.setOnItemRecertifyLisner(new VerifiedFailPopu.OnItemRecertifyLisner() {
                    @Override
                    public void onRecertify() {
                        Goto.goVerifiedActivity(mActivity);
                        finish();
                    }
                });
            }
        }
        // Runs whether or not the popup is shown, so the job list is ready when ll_real_name is
        // tapped.
        getData();
    }

    /**
     * 查看协议
     *
     * @param configName
     */
    private void queryConfigByName(String configName) {
        // GET with the config name; on success bean.data is turned into a string and opened in a
        // web view under the agreement title, and a server error shows its message. Network
        // failures do nothing.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", configName)
                .build()
                .getAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse bean) {
                        if (bean.isSucc()) {
                            BaseGoto.toWebView(mActivity, "圈外实名认证服务协议", String.valueOf(bean.data));
                        } else {
                            toast(bean.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * Job list for JobTypePopu; it stays null until getData succeeds, and an earlier tap passes
     * that null to the popup.
     */
    private List<TypeOfJobsBean> data;

    private void getData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/careerTags/queryCareerTagsList"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<TypeOfJobsBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<TypeOfJobsBean>> bean) {
                        // The list is replaced only on a successful, non-empty response, so a
                        // failed reload leaves the old list in place.
                        if (bean.isSucc() && bean.data != null) {
                            data = bean.data;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    @OnClick({R.id.rl_back, R.id.tv_other_documents, R.id.tv_environment, R.id.tv_authorize_now, R.id.ll_real_name,R.id.iv_checkbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_checkbox:
                // The icon is chosen from the old value before the flag flips: unchecked shows the
                // selected icon, checked shows the empty box.
                if (checked){
                    ivCheckbox.setImageResource(R.mipmap.ic_chebox_false);
                }else {
                    ivCheckbox.setImageResource(R.mipmap.registered_icon_selected_pupo);
                }
                checked = !checked;
                break;
            case R.id.ll_real_name:
                JobTypePopu popu = new JobTypePopu(this,data);
                new XPopup.Builder(mActivity).asCustom(popu).show();
                break;
            case R.id.tv_other_documents:
                OtherDocumentsPopu popu01 = new OtherDocumentsPopu(this);
                popu01.setOnItemOnclick(new OtherDocumentsPopu.OnItemOnclick() {
                    @Override
                    public void uploadPhotos() {
                        // Opens the gallery for up to 3 images with compression and no cropping;
                        // the result comes back to onActivityResult as 101 and fills rlvSelect.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(3) // 最大图片选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(false)
                                .isCompress(true)
                                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .isGif(false)
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .isPreviewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .isCamera(true)
                                .forResult(101);
                    }
                });
                new XPopup.Builder(mActivity).asCustom(popu01).show();
                break;
            case R.id.tv_environment:
                EnvironmentPopu environmentPopu = new EnvironmentPopu(this);
                environmentPopu.setOnItemOnclick(new EnvironmentPopu.OnItemOnclick() {
                    @Override
                    public void uploadPhotos() {
                        // Same picker setup as the documents popup, but it returns under 102 and
                        // fills rlvEnvironment.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(3) // 最大图片选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .isCamera(true)
                                .isZoomAnim(true)
                                .isEnableCrop(false)
                                .isCompress(true)
                                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .isGif(false)
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .isPreviewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .isCamera(true)
                                .forResult(102);
                    }
                });
                new XPopup.Builder(mActivity).asCustom(environmentPopu).show();
                break;
            case R.id.tv_authorize_now:
                if (checked){
                    authorizeNow();
                }else {
                    toast("请仔细阅读井同意「圈外实名认证服务协议」");
                }
                break;
        }
    }

    private void authorizeNow() {
        Map<String, Object> map = new HashMap<>();
        // A picker result without a select extra sets -1, and the toast then just repeats whatever
        // the job label currently shows.
        if (select == -1) {
            toast(tvRealName.getText().toString());
            return;
        }
        else
          if (select == 1) {
            map.put("parentId", lableTypeID);
            map.put("tagName", tabName);
        } else if (select == 2) {
            map.put("occupaId", tagsId);
        }

        // Bonus field, added only when the screen was opened with isModify.
        if (isModify) {
            map.put("goldNum", 100);
        }

        // Documents are checked before environment photos, so with both empty only the documents
        // message appears.
        if (rlvSelect.getSelectsImageList().isEmpty()) {
            toast("请上传工牌/学生证/其他证件");
            return;
        } else if (rlvEnvironment.getSelectsImageList().isEmpty()) {
            toast("请上传工作环境/学习环境");
            return;
        }
        // The progress dialog stays up through both uploads and is dismissed by an upload failure
        // or by addCommerical.
        ProgressUtils.showDialog(this, "发布中...");
        uploadImage(rlvSelect.getSelectsImageList(), map, 1);
    }

    /**
     * 上传文件
     */
    private void uploadImage(List<String> imgPaths, Map<String, Object> map, int type) {
        // Uploads the given paths under the "files" key. type 1 is the document set and starts the
        // type 2 upload of the environment set when it succeeds, so the two requests always run in
        // that order.
        Map<String,List<String>> map01 = new HashMap<>();
        map01.put("files",imgPaths);
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/batchFileUploadAli"))
                .upLoadImages(map01)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<List<String>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<String>> t) {
                        if (t.isSucc()) {
                            List<String> imgLists = t.data;
                            // Joins the returned URLs with commas and no trailing comma; for
                            // example, ["a","b","c"] gives "a,b,c", one URL gives "a", and an
                            // empty list gives "".
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < imgLists.size(); i++) {
                                if (i == imgLists.size() - 1) {
                                    sb.append(imgLists.get(i));
                                } else {
                                    sb.append(imgLists.get(i));
                                    sb.append(",");
                                }
                            }
                            if (type == 1) {
                                map.put("documents", sb.toString());
                                uploadImage(rlvEnvironment.getSelectsImageList(), map, 2);
                            } else if (type == 2) {
                                map.put("environment", sb.toString());
                                // For mode 2 this rewrites the value already put in authorizeNow;
                                // for mode 1 it adds tagsId, which may be null.
                                map.put("occupaId", tagsId);
                                addCommerical(map);
                            }
                        } else {
                            // The server rejected the upload: the dialog closes and the server
                            // message is shown, and the chain stops before addCommerical.
                            ProgressUtils.dissDialog();
                            toast(t.msg);
                        }
                    }

                    @Override
                    public void onFail(int s, String e) {
                        // A transport failure closes the dialog without any message and ends the
                        // chain.
                        ProgressUtils.dissDialog();
                    }
                });
    }

    /**
     * Posts the collected map as the certification request. On success it shows the "under review"
     * popup, broadcasts ProfessionalCertificationEvent so other screens can react, and finishes
     * this screen.
     */
    private void addCommerical(Map<String, Object> map) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/occupa/addCommerical"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse bean) {
                        // The dialog is dismissed first, whatever the response, so the progress
                        // dialog opened in authorizeNow ends here.
                        ProgressUtils.dissDialog();
                        if (bean.isSucc()) {
                            toast("提交成功");
                            VerifiedErrorPopu popu = new VerifiedErrorPopu(mActivity, R.mipmap.icon_job_ing, "我知道啦", "职业认证审核中", "您的职业认证已提交，\n我们会尽快对您提交的资料进行审核，\n审核通过即认证成功",
                                    "",R.drawable.shape_btn_12radius_272b3f, Color.parseColor("#4DE894"),R.mipmap.icon_dialog_bg);
                            new XPopup.Builder(mActivity).asCustom(popu).show();
                            EventBus.getDefault().post(new ProfessionalCertificationEvent());
                            finish();
                        } else {
                            toast(bean.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ProgressUtils.dissDialog();
                        toast(errMsg);
                    }
                });
    }

    @Override
    protected boolean isUseEventBus() {
        // Enables EventBus for this screen; jos depends on it to receive tag events.
        return true;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first, so results this switch ignores still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // The widget handles the picker result first so that its list already holds the
                // new picks when it is copied.
                rlvSelect.onActivityResult(requestCode, resultCode, data);
                uploadImage = rlvSelect.getSelectsImageList().iterator();
                imgPaths.clear();
                while (uploadImage.hasNext()) {
                    if (uploadImage.hasNext()) {
                        String s = uploadImage.next();
                        imgPaths.add(s);
                    }
                }
                break;
            case 102:
                rlvEnvironment.onActivityResult(requestCode, resultCode, data);
                uploadImages = rlvEnvironment.getSelectsImageList().iterator();
                imgPaths01.clear();
                while (uploadImages.hasNext()) {
                    if (uploadImages.hasNext()) {
                        String s = uploadImages.next();
                        imgPaths01.add(s);
                    }
                }
                break;
            case 222:
                if (data != null) {
                    // A missing select extra gives -1, which later makes authorizeNow stop with a
                    // toast.
                    select = data.getIntExtra("select", -1);
                    tabName = data.getStringExtra("tabName");
                    lableType = data.getStringExtra("lableType");
                    lableTypeID = data.getStringExtra("lableTypeID");
                    tagsId = data.getStringExtra("tagsId");
                    tagsName = data.getStringExtra("tagsName");
                    // The label shows tabName for a new tag in mode 1 and tagsName for an existing
                    // tag in mode 2; any other mode leaves the label unchanged.
                    if (select == 1) {
                        tvRealName.setText(tabName);
                    }else if (select == 2) {
                        tvRealName.setText(tagsName);
                    }

                }
                break;
        }
    }

    /**
     * Receives a tag posted on EventBus and updates the label and tagsId, but leaves select
     * unchanged, so with select still 1 the parentId and tagName fields are sent as well.
     */
    @Subscribe
    public void jos(CareerTagsModel.CareerTagsVOListBean careerTagsVOListBean) {
        tvRealName.setText(careerTagsVOListBean.getTagsName());
        tagsId = careerTagsVOListBean.getTagsId();
    }
}
