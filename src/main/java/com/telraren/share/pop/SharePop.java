/*
 * Stores a page's title, description, image URL and link in fields. show builds a new XPopup
 * bottom panel whose buttons each share to one platform through UMShareUtils. setShareConfig must
 * run before a platform is tapped, because the click reads the fields at that moment. A platform
 * tap or cancel dismisses the panel.
 */
package com.telraren.share.pop;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.share.utils.UMShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Bottom share panel with WeChat, Moments, QQ, Qzone and Weibo. A choice shares the web page set by
 * setShareConfig and closes the panel.
 */
public class SharePop {

    private final Activity mActivity;
    private String mTitle;
    private String mDesc;
    private String mImageUrl;
    private String mUrl;

    public SharePop(Activity activity) {
        mActivity = activity;
    }

    public void setShareConfig(String title, String desc, String imageUrl, String url) {
        mTitle = title;
        mDesc = desc;
        mImageUrl = imageUrl;
        mUrl = url;
    }

    public void show() {
        // A new popup view is created on every show, so each display binds its buttons again.
        new XPopup.Builder(mActivity).asCustom(new SharePopupView()).show();
    }

    private class SharePopupView extends BottomPopupView {

        SharePopupView() {
            super(mActivity);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_share;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            bind(R.id.tv_share_wx, SHARE_MEDIA.WEIXIN);
            bind(R.id.tv_share_pyq, SHARE_MEDIA.WEIXIN_CIRCLE);
            bind(R.id.tv_share_qq, SHARE_MEDIA.QQ);
            bind(R.id.tv_share_qzone, SHARE_MEDIA.QZONE);
            bind(R.id.tv_share_wb, SHARE_MEDIA.SINA);
            findViewById(R.id.tv_share_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        private void bind(int id, final SHARE_MEDIA platform) {
            findViewById(id).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The app logo resource is passed along with the image URL, and each info
                    // string from the share listener is shown as a short toast.
                    UMShareUtils.getInstance().shareUMWeb(mActivity, mUrl, mTitle, mDesc, mImageUrl, R.mipmap.ic_logo,
                            "", "", false, platform, new UMShareUtils.OnShareInfoListener() {
                                @Override
                                public void onInfo(String info) {
                                    Toast.makeText(mActivity, info, Toast.LENGTH_SHORT).show();
                                }
                            });
                    // The panel closes right away, without waiting for the share result.
                    dismiss();
                }
            });
        }
    }
}
