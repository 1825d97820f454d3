/*
 * When a DiscoverBean comes in the intent, initViewsAndEvents fills the form from that existing
 * post and the button reads "保存". The adapter's data is the single source for the image list, and
 * images() rebuilds that list from it whenever needed. The voice clip lives in voiceUrl,
 * voiceLocalPath and voiceTime. Images and voice block each other at their buttons. Publishing
 * runs as a chain: publish checks the input, nextStep uploads anything still local, each
 * successful upload swaps local paths for server paths and calls nextStep again, and post submits
 * once nothing local is left. Every failure goes through fail.
 */
package com.telraren.quanwaixingqiu.ui.release;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.permission.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.telraren.base.utils.ProgressUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.picture.selectgvimage.GlideEngine;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.UploadFile;
import com.telraren.quanwaixingqiu.ui.release.adapter.AddPubImageAdapter;
import com.telraren.quanwaixingqiu.ui.release.bean.PubImageBean;
import com.telraren.quanwaixingqiu.ui.release.evnet.AudioContentEvent;
import com.telraren.quanwaixingqiu.widget.PhotoUtils;
import com.tencent.qcloud.tuicore.event.PublishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes a post (with "discover", edits that post): title, text, either images (up to 9) or one
 * voice clip, location and visibility. Local images and voice are uploaded first, then URL_POST /
 * URL_EDIT_POST is submitted; on success a PublishEvent is posted.
 */
public class PublishActivity extends BaseActivity {

    /**
     * Used in three places: pickImages limits the picker to the room left, onActivityResult drops
     * any extra picks, and showImages leaves out the add cell once nine images are shown.
     */
    private static final int MAX_IMAGES = 9;
    /**
     * Serves both as the length filter and as the denominator of the "n/20" counter.
     */
    private static final int TITLE_MAX = 20;
    /** Same order as the ChoosePermissionPop options; perm = index + 1 */
    private static final String[] PERM_NAMES = {"所有人可见", "仅陌生人可见", "仅圈友可见", "仅自己可见"};
    /** fileType: 0 text, 1 images, 2 voice */
    private static final int FILE_TEXT = 0;
    private static final int FILE_IMAGE = 1;
    private static final int FILE_VOICE = 2;

    ImageView ivClose;
    TextView tvPubulish;
    EditText edPublishContent;
    EditText edPublishTitle;
    TextView tvLocation;
    TextView tvPublishPermission;
    ImageView ivPublishImg;
    ImageView ivPublishAudio;
    ImageView ivPalyStatus;
    ImageView ivVoice;
    TextView tvVoiceNumber;
    RelativeLayout rlVoice;
    ImageView ivDeleteAudio;
    LinearLayout llAudioContent;
    RecyclerView rcvPubImg;
    TextView tv_title_size;
    RelativeLayout rlRoot;
    LinearLayout llBottom;
    TextView tv_accomplish;

    /** The post being edited, or null for a new post */
    private DiscoverBean discover;
    private AddPubImageAdapter imgAdapter;
    /**
     * One-based and read as PERM_NAMES[perm - 1], so it must stay between 1 and 4; the default 1
     * is the first option.
     */
    private int perm = 1;
    /**
     * Null or empty means no location. In that case post() leaves out location, latitude and
     * longitude altogether.
     */
    private String location;
    private double latitude;
    private double longitude;
    /** Voice: the uploaded server path, or a new local recording (replaced by its server path) */
    private String voiceUrl;
    /**
     * Non-null means a recording that has not been uploaded yet, and nextStep uploads it before
     * anything else. The shown code never leaves both voiceLocalPath and voiceUrl set: a new
     * recording clears voiceUrl, and a finished upload clears voiceLocalPath.
     */
    private String voiceLocalPath;
    /**
     * Length in seconds. It is shown as for example "12s" and is sent as timeLength only with
     * voice posts.
     */
    private int voiceTime;
    private EaseVoiceRecorder recorder;
    /**
     * Lets stopPlay skip the recorder when nothing is playing, and keeps the play icon in step
     * with playback.
     */
    private boolean playing;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_publish;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // Null when no "discover" extra is passed; the activity then creates a new post.
        discover = (DiscoverBean) intent.getSerializableExtra("discover");
    }

    @Override
    protected void initViewsAndEvents() {
        recorder = new EaseVoiceRecorder(new Handler());
        // Text typed or pasted past 20 characters is cut off.
        edPublishTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TITLE_MAX)});
        edPublishTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_title_size.setText(s.length() + "/" + TITLE_MAX);
            }
        });
        // Runs before the edit prefill below. There, setText on the title fires afterTextChanged,
        // which replaces "0/20" with the real count, for example "7/20".
        tv_title_size.setText("0/" + TITLE_MAX);

        rcvPubImg.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new AddPubImageAdapter();
        rcvPubImg.setAdapter(imgAdapter);
        // Only the add cell reacts to a tap; tapping an existing image does nothing here.
        imgAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (imgAdapter.getData().get(position).isAdd) {
                pickImages();
            }
        });
        // Images come first in the adapter data and the add cell comes last, so an image's
        // position equals its index in images(). showImages then rebuilds the grid and adds the
        // add cell back if there is room.
        imgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_pub_img_delete) {
                List<PubImageBean> images = images();
                images.remove(position);
                showImages(images);
            }
        });

        List<PubImageBean> images = new ArrayList<>();
        if (discover != null) {
            tvPubulish.setText("保存");
            edPublishTitle.setText(discover.title);
            edPublishContent.setText(discover.content);
            // An out-of-range perm from the server keeps the default 1, so PERM_NAMES[perm - 1]
            // below cannot go out of bounds.
            if (discover.perm >= 1 && discover.perm <= PERM_NAMES.length) {
                perm = discover.perm;
            }
            if (!StringUtils.isEmpty(discover.location)) {
                location = discover.location;
                // A missing or malformed coordinate becomes 0, because parseDouble catches the
                // parse error.
                latitude = parseDouble(discover.latitude);
                longitude = parseDouble(discover.longitude);
            }
            // fileUrl holds comma-separated server paths, the same form post() writes. For example
            // "a.jpg,b.jpg" gives two beans with path set and no localPath, so nextStep won't
            // upload them again.
            if (discover.fileType == FILE_IMAGE && !StringUtils.isEmpty(discover.fileUrl)) {
                for (String path : discover.fileUrl.split(",")) {
                    PubImageBean bean = new PubImageBean();
                    bean.path = path;
                    images.add(bean);
                }
            } else if (discover.fileType == FILE_VOICE && !StringUtils.isEmpty(discover.fileUrl)) {
                // Only voiceUrl is set and voiceLocalPath stays null, so the existing clip is kept
                // as is and not uploaded again.
                voiceUrl = discover.fileUrl;
                voiceTime = discover.timeLength;
            }
        }
        tvPublishPermission.setText(PERM_NAMES[perm - 1]);
        tvLocation.setText(StringUtils.isEmpty(location) ? "所在位置" : location);
        // With no images the grid is hidden and there is no add cell. The first images then come
        // through the bottom image button.
        showImages(images);
        showVoice();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_pubulish:
                publish();
                break;
            case R.id.tv_location:
                // chooseLocation runs only after both location permissions are granted, because it
                // reads the device's last known fix.
                PermissionUtil.getInstance().requestPermission(mActivity, granted -> {
                    if (granted) {
                        chooseLocation();
                    } else {
                        toast("获取权限失败");
                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case R.id.tv_publish_permission:
                ChoosePermissionPop permissionPop = new ChoosePermissionPop(this);
                permissionPop.setOnSelect((index, content) -> {
                    perm = index + 1;
                    tvPublishPermission.setText(content);
                });
                new XPopup.Builder(this).asCustom(permissionPop).show();
                break;
            case R.id.iv_publish_img:
                // Images and voice block each other here. The audio case below returns before it
                // asks for permission.
                if (hasVoice()) {
                    toast("图片和语音只能选择一种");
                } else {
                    pickImages();
                }
                break;
            case R.id.iv_publish_audio:
                if (!images().isEmpty()) {
                    toast("图片和语音只能选择一种");
                    return;
                }
                PermissionUtil.getInstance().requestPermission(mActivity, granted -> {
                    if (granted) {
                        new XPopup.Builder(this).asCustom(new RecordAudioPop(this)).show();
                    } else {
                        toast("获取权限失败");
                    }
                }, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.rl_voice:
                togglePlay();
                break;
            case R.id.iv_delete_audio:
                // Stops playback before the clip is cleared, so it doesn't keep playing after the
                // row is hidden.
                stopPlay();
                voiceUrl = null;
                voiceLocalPath = null;
                voiceTime = 0;
                showVoice();
                break;
            case R.id.tv_accomplish:
                // Hides the keyboard from whichever field has focus, falling back to the title
                // field.
                hideSoftInput(edPublishContent.hasFocus() ? edPublishContent : edPublishTitle);
                break;
        }
    }

    /** The selected images (without the trailing add cell) */
    private List<PubImageBean> images() {
        // Returns a new list that holds the adapter's own bean objects. Setting bean.path in
        // uploadImages therefore changes the adapter entries directly.
        List<PubImageBean> images = new ArrayList<>();
        for (PubImageBean bean : imgAdapter.getData()) {
            if (!bean.isAdd) {
                images.add(bean);
            }
        }
        return images;
    }

    private void showImages(List<PubImageBean> images) {
        // Works on a copy so the add cell never ends up in the caller's list. The add cell goes in
        // only for 1 to 8 images, so 3 images give 4 cells and 9 images give 9.
        List<PubImageBean> data = new ArrayList<>(images);
        if (images.size() < MAX_IMAGES && !images.isEmpty()) {
            PubImageBean add = new PubImageBean();
            add.isAdd = true;
            data.add(add);
        }
        imgAdapter.setList(data);
        rcvPubImg.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void pickImages() {
        // For example, with 3 images already chosen left is 6, and the picker then allows at most
        // 6 more.
        int left = MAX_IMAGES - images().size();
        if (left <= 0) {
            toast("最多选择" + MAX_IMAGES + "张图片");
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(left)
                .isCamera(true)
                .isGif(false)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK && data != null) {
            List<PubImageBean> images = images();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Caps the total at nine even if the picker returns more than the limit it was
                // given.
                if (images.size() >= MAX_IMAGES) {
                    break;
                }
                PubImageBean bean = new PubImageBean();
                // Only localPath is set, so the image counts as pending until uploadImages fills
                // in path.
                bean.localPath = PhotoUtils.getPhotoUri(this, Collections.singletonList(media));
                images.add(bean);
            }
            showImages(images);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioContent(AudioContentEvent event) {
        // A result with no path is ignored, and the current clip stays.
        if (StringUtils.isEmpty(event.audioPath)) {
            return;
        }
        // The old clip is stopped, and voiceUrl is cleared so the new local recording replaces any
        // uploaded one.
        stopPlay();
        voiceLocalPath = event.audioPath;
        voiceUrl = null;
        voiceTime = event.audioTime;
        showVoice();
    }

    private boolean hasVoice() {
        return voiceLocalPath != null || voiceUrl != null;
    }

    private void showVoice() {
        llAudioContent.setVisibility(hasVoice() ? View.VISIBLE : View.GONE);
        tvVoiceNumber.setText(voiceTime + "s");
        // The icon is reset to stopped each time the voice row is shown again.
        ivPalyStatus.setImageResource(R.mipmap.icon_video_stop);
    }

    private void togglePlay() {
        if (playing) {
            stopPlay();
            return;
        }
        playing = true;
        ivPalyStatus.setImageResource(R.mipmap.ic_video_play);
        // A local recording plays from its file; an uploaded clip plays from the full URL that
        // AppConfig.getImageUrl builds. The completion callback resets playing and the icon once
        // playback finishes.
        recorder.playVoice(this, voiceLocalPath != null ? voiceLocalPath : AppConfig.getImageUrl(voiceUrl), mp -> {
            playing = false;
            ivPalyStatus.setImageResource(R.mipmap.icon_video_stop);
        });
    }

    private void stopPlay() {
        if (playing) {
            recorder.stopAudio();
            playing = false;
            ivPalyStatus.setImageResource(R.mipmap.icon_video_stop);
        }
    }

    private void chooseLocation() {
        LatLng latLng = lastLocation();
        if (latLng == null) {
            toast("获取定位失败，请打开定位后重试");
            return;
        }
        UserInfo.UserVoBean userVo = AccountManger.getInstance().getUserInfo().getUserVo();
        // The greedy regex removes everything up to and including the last "•", so "A•B" becomes
        // "B". The city is empty when there is no user info or no city.
        String city = userVo != null && userVo.getCity() != null ? userVo.getCity().replaceAll(".*•", "") : "";
        LocationPopu popu = new LocationPopu(this, latLng, city);
        popu.setOnLocation(bean -> {
            // The "不显示位置" row has no coordinates
            if (bean.getLatitude() == 0 && bean.getLongitude() == 0) {
                // Clearing location also makes post() leave out all three location parameters.
                location = null;
                latitude = 0;
                longitude = 0;
                tvLocation.setText("所在位置");
            } else {
                location = bean.getName();
                latitude = bean.getLatitude();
                longitude = bean.getLongitude();
                tvLocation.setText(location);
            }
        });
        new XPopup.Builder(this).asCustom(popu).show();
    }

    /** The device's last known location (GPS first, then network) */
    private LatLng lastLocation() {
        // Only reads cached fixes and doesn't ask for a new one, so the result is null if neither
        // provider has a fix yet.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                return new LatLng(last.getLatitude(), last.getLongitude());
            }
        }
        return null;
    }

    private static double parseDouble(String value) {
        try {
            // Double.parseDouble throws NullPointerException for null and NumberFormatException
            // for bad text. Both are RuntimeExceptions, so both end up as 0.
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void publish() {
        // Needs body text, an image or a voice clip. A title alone does not count, and
        // whitespace-only text counts as empty.
        if (StringUtils.isEmpty(edPublishContent.getText().toString().trim()) && images().isEmpty() && !hasVoice()) {
            toast("请输入内容");
            return;
        }
        // The dialog stays open until post() gets an answer or fail() runs.
        ProgressUtils.showDialog(this, "发布中...");
        nextStep();
    }

    /** Uploads the recorded voice first, then local images; submits once all are server paths */
    private void nextStep() {
        // Each upload's success handler calls nextStep again, so post() is reached only when
        // nothing local is left. Clearing voiceLocalPath after the upload is what keeps this from
        // uploading the same clip again and again.
        if (voiceLocalPath != null) {
            uploadVoice();
            return;
        }
        // Collected in images() order; uploadImages relies on this same order to match results to
        // beans.
        List<String> localPaths = new ArrayList<>();
        for (PubImageBean bean : images()) {
            if (!StringUtils.isEmpty(bean.localPath)) {
                localPaths.add(bean.localPath);
            }
        }
        if (!localPaths.isEmpty()) {
            uploadImages(localPaths);
            return;
        }
        post();
    }

    private void uploadVoice() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/fileUploadAli"))
                .upLoadImage("file", voiceLocalPath)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<UploadFile>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UploadFile> result) {
                        // A success with no data is treated as a failure.
                        if (result.isSucc() && result.data != null) {
                            voiceUrl = result.data.getUrl();
                            voiceLocalPath = null;
                            nextStep();
                        } else {
                            fail(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        fail(msg);
                    }
                });
    }

    private void uploadImages(List<String> localPaths) {
        Map<String, List<String>> files = new HashMap<>();
        // All pending images go in one multipart request under the key "files".
        files.put("files", localPaths);
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/batchFileUploadAli"))
                .upLoadImages(files)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<List<String>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<String>> result) {
                        // Results are matched to beans by position, so a count mismatch is treated
                        // as a failure.
                        if (result.isSucc() && result.data != null && result.data.size() == localPaths.size()) {
                            int i = 0;
                            // Walks the beans in the same order as localPaths. For example, beans
                            // [server a, local x, local y] with results [X, Y] set x.path = X and
                            // y.path = Y, while a stays as it is.
                            for (PubImageBean bean : images()) {
                                if (!StringUtils.isEmpty(bean.localPath)) {
                                    bean.path = result.data.get(i++);
                                    bean.localPath = null;
                                }
                            }
                            nextStep();
                        } else {
                            fail(StringUtils.isEmpty(result.msg) ? "图片上传失败" : result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        fail(msg);
                    }
                });
    }

    private void post() {
        // Images win over voice. With neither, it is a text post with an empty fileUrl.
        int fileType = FILE_TEXT;
        String fileUrl = "";
        List<PubImageBean> images = images();
        if (!images.isEmpty()) {
            fileType = FILE_IMAGE;
            List<String> paths = new ArrayList<>();
            for (PubImageBean bean : images) {
                paths.add(bean.path);
            }
            // Joined with "," so that initViewsAndEvents can split it again when the post is
            // edited.
            fileUrl = TextUtils.join(",", paths);
        } else if (voiceUrl != null) {
            fileType = FILE_VOICE;
            fileUrl = voiceUrl;
        }
        Map<String, Object> params = new HashMap<>();
        if (discover != null) {
            // postId is sent only when editing, and the URL below then switches to URL_EDIT_POST.
            params.put("postId", discover.id);
        }
        params.put("title", edPublishTitle.getText().toString().trim());
        params.put("content", edPublishContent.getText().toString().trim());
        params.put("fileType", fileType);
        params.put("fileUrl", fileUrl);
        // timeLength is 0 for anything but a voice post, even when voiceTime holds a value.
        params.put("timeLength", fileType == FILE_VOICE ? voiceTime : 0);
        params.put("perm", perm);
        if (!StringUtils.isEmpty(location)) {
            params.put("location", location);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(discover != null ? AppConfig.URL_EDIT_POST : AppConfig.URL_POST))
                .addParams(params)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        // The dialog is closed and the server message shown in every case. Only
                        // success posts PublishEvent and closes the screen.
                        ProgressUtils.dissDialog();
                        toast(result.msg);
                        if (result.isSucc()) {
                            EventBus.getDefault().post(new PublishEvent());
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        fail(msg);
                    }
                });
    }

    /**
     * The shared failure path for the three requests: it closes the progress dialog and shows the
     * message, which may be empty.
     */
    private void fail(String msg) {
        ProgressUtils.dissDialog();
        toast(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops playback so the recorder doesn't keep playing after the screen is gone.
        stopPlay();
        super.onDestroy();
    }
}
