/*
 * Shows the logged-in user's invite page: avatar, nickname, share code, and either a
 * server-supplied share image or a QR code built locally from the user id, chosen by the "type"
 * extra. The title-bar entry lets the user bind someone else's invite code once; this updates the
 * cached account and hides the entry. The share button opens a channel popup, and its save option
 * asks for storage permission. When permission is granted, the scroll view is drawn to a bitmap
 * and written as a PNG to external storage. getShare is started only after type and qrCode are
 * set, because its callback reads both.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.telraren.base.utils.DensityUtil;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.pop.FillInTheInvitationCodePopu;
import com.telraren.quanwaixingqiu.pop.SharingChannelPopu;
import com.telraren.share.utils.UMShareUtils;
import com.telraren.share.utils.WXHelper;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.Base64;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ZXingUtils;
import com.google.zxing.WriterException;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecommendedOutsideTheCircleActivity extends BaseActivity {


    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_invitation_code)
    TextView tv_invitation_code;
    @BindView(R.id.slv_root)
    ScrollView slv_root;
    @BindView(R.id.rl_img)
    ImageView rlImg;
    @BindView(R.id.rl_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private int type;//2-显示接口返回的分享图  其他-显示本地生成的二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up from the window's decor view, so the layout must already be
        // inflated at this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recommended_outside_the_circle;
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
    protected void initViewsAndEvents() {
        imgBack.setImageResource(R.mipmap.ic_white_back);

        // Defaults to 2 when the extra is absent. The value 1 also changes which image is saved in
        // onRequestPermissionsResult.
        type = getIntent().getIntExtra("type", 2);
        // When nobody is logged in, the header views keep their layout defaults, but the QR code
        // and the share request still run.
        if (AccountManger.getInstance().isLogin()) {
            UserInfo.UserVoBean userVoBean = AccountManger.getInstance().getUserInfo().getUserVo();
            String avatar = userVoBean.getAvatar();
            String nickName = userVoBean.getNickname();
            String shareCode = userVoBean.getShareCode();
            // The invite-code entry is offered only while no invite code is bound;
            // bindInvitationCode hides it again after a successful bind.
            if (StringUtils.isEmpty(userVoBean.getInviteCode())) {
                rightTitle.setVisibility(View.VISIBLE);
            } else {
                rightTitle.setVisibility(View.GONE);
            }
            ImageLoaderUtils.display(mActivity, rivHeader, AppConfig.getImageUrl(avatar));

            tvName.setText(nickName);
            tv_invitation_code.setText(String.format("邀请码：%s", shareCode));
        }

        try {
            // The QR encodes the user id at 250 dp converted to pixels. If ZXing throws
            // WriterException, qrCode stays null and the image view later shows nothing.
            qrCode = ZXingUtils.createQRCode(AccountManger.getInstance().getUserId(), DensityUtil.dp2px(250.0F));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        getShare();
    }

    /**
     * Both images are kept so the save path can swap between them. bitmap is the decoded server
     * image and qrCode is the local one.
     */
    private Bitmap bitmap, qrCode;

    /**
     * 返回一个图片的base64编码
     */
    private void getShare() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/getShare"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<String>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<String> data) {
                        if (data.isSucc()) {
                            // Keeps the text after the first comma as the Base64 payload; for
                            // example, "prefix,AAAA" yields "AAAA". The response must therefore
                            // contain a comma.
                            String s = data.data.split(",")[1];
                            byte[] imageData = Base64.decode(s);
                            // decodeByteArray returns null when the bytes are not a decodable
                            // image.
                            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                            // The local QR code is also displayed only inside this success branch,
                            // so a failed request leaves the image view empty whatever type is.
                            if (type == 2) {
                                ivErweima.setImageBitmap(bitmap);
                            } else {
                                ivErweima.setImageBitmap(qrCode);
                            }
                        }
                    }

                    @Override
                    public void onFail(int what, String error) {
                    }
                });
    }

    private void bindInvitationCode(final String inviteCode) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/bindInviteCode"))
                .addParam("inviteCode", inviteCode)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            toast("绑定成功");
                            UserInfo userInfo = AccountManger.getInstance().getUserInfo();

                            // Writing the code into the cached user info makes the entry stay
                            // hidden the next time this screen opens.
                            userInfo.getUserVo().setInviteCode(inviteCode);

                            AccountManger.getInstance().setUserInfo(userInfo);
                            rightTitle.setVisibility(View.GONE);
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int what, String error) {
                    }
                });
    }


    @OnClick({R.id.rl_back, R.id.tv_share, R.id.right_title})
    public void onClick(View view) {
        // One handler serves all three clickable views; the binding class routes their clicks
        // here.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_share:

                SharingChannelPopu sharingChannelPopu = new SharingChannelPopu(mActivity);
                sharingChannelPopu.setOnSharingChannelListener(new SharingChannelPopu.OnSharingChannelListener() {
                    @Override
                    public void wechat() {
                        WXHelper.shareInstance().sendWebMessage(mActivity, "邀请圈友", "我在圈外等你", "", "http://app.sample.example/DownLoad/html/download.html", 0);
                    }

                    @Override
                    public void circle() {
                        UMShareUtils.getInstance().shareUMWeb(mActivity, "http://app.sample.example/DownLoad/html/download.html", "邀请你加入圈子", "圈外世界期待与你的相遇", "", R.mipmap.ic_logo, "", "", false, SHARE_MEDIA.QQ, new UMShareUtils.OnShareInfoListener() {
                            @Override
                            public void onInfo(String info) {
                            }
                        });
                    }

                    @Override
                    public void save() {
                        // Only the permission request happens here. Request code 300 must match
                        // the check in onRequestPermissionsResult, which does the actual save.
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 300);

                    }

                    @Override
                    public void close() {

                    }
                });
                new XPopup.Builder(mActivity).asCustom(sharingChannelPopu).show();
                break;
            case R.id.right_title:
                FillInTheInvitationCodePopu fillInTheInvitationCodePopu = new FillInTheInvitationCodePopu(mActivity);
                fillInTheInvitationCodePopu.setOnFillInTheInvitationCode(new FillInTheInvitationCodePopu.OnFillInTheInvitationCode() {
                    @Override
                    public void onInvitationCode(String code) {
                        // The popup hands back whatever code was typed; the server decides whether
                        // it is valid, and its message is toasted on rejection.
                        bindInvitationCode(code);
                    }
                });
                new XPopup.Builder(mActivity).asCustom(fillInTheInvitationCodePopu).show();
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the write permission, is checked; a denial does nothing.
        if (requestCode == 300 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Hides the share button so it does not appear in the captured image; it is shown
            // again after saving.
            tvShare.setVisibility(View.GONE);
            // For type 1 the screen shows the QR code, but the server image is drawn for saving
            // and the QR code is put back afterwards. For type 2 the server image is already
            // shown, and for other values the QR code is saved.
            if (type == 1) {
                ivErweima.setImageBitmap(bitmap);
            }
            // saveBitmap returns an empty string on failure, which is how failure is detected
            // here.
            if (com.telraren.base.utils.StringUtils.isEmpty(saveBitmap(createViewBitmap(slv_root)))) {
                toast("保存失败");
            } else {
                toast("保存成功");
            }
            if (type == 1) {
                ivErweima.setImageBitmap(qrCode);
            }
            tvShare.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 将view绘制为bitmap
     */
    public Bitmap viewConversionBitmap(View v) {
        // The view is laid out again at the origin with its current size before drawing, so it
        // draws at position 0,0 on the bitmap.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    public Bitmap createViewBitmap(View v) {
        // The bitmap takes the view's current size, so the view must already be laid out. A zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        v.draw(canvas);
        return bitmap;
    }

    /**
     * 将bitmap存在本地并返回文件路径，失败时返回空字符串
     *
     * @param bitmap
     * @return
     */
    private String saveBitmap(Bitmap bitmap) {
        // The folder is created under the external storage root; the result of mkdirs is not
        // checked, so a failure surfaces as FileNotFoundException below.
        File path = new File(Environment.getExternalStorageDirectory(), "/Meet/");
        if (!path.exists()) {
            path.mkdirs();
        }
        // Naming by current milliseconds keeps repeated saves from overwriting each other.
        File file = new File(path, System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 80 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // The media-scanner broadcast makes the new file show up in gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            sendBroadcast(intent);
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            LogUtils.i("error:" + e.toString());
            return "";
        } catch (IOException e) {
            LogUtils.i("error:" + e.toString());
            return "";
        } finally {
            // This covers paths where compress or flush threw before the close in the try block;
            // closing an already-closed stream again does no harm.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
