package com.telraren.share.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a web link. WeChat friends and Moments go through the WeChat open SDK; QQ, Qzone and Weibo
 * through the system share (ACTION_SEND), straight to the app when installed, else through the
 * system chooser.
 */
public class UMShareUtils {

    private static UMShareUtils sInstance;

    public interface OnShareInfoListener {
        void onInfo(String info);
    }

    public static synchronized UMShareUtils getInstance() {
        if (sInstance == null) {
            sInstance = new UMShareUtils();
        }
        return sInstance;
    }

    /**
     * @param imageUrl  thumbnail URL; imageRes is used when it is empty
     * @param miniPath / miniUserName / isMiniProgram WeChat mini program options; only web pages are shared
     */
    public void shareUMWeb(Activity activity, String url, String title, String desc, String imageUrl, int imageRes,
                           String miniPath, String miniUserName, boolean isMiniProgram, SHARE_MEDIA platform,
                           OnShareInfoListener listener) {
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            WXHelper.shareInstance().sendWebMessage(activity, title, desc, imageUrl, imageRes, url,
                    platform == SHARE_MEDIA.WEIXIN_CIRCLE ? 1 : 0, listener);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(desc) ? title : title + "\n" + desc) + "\n" + url);
        String pkg = packageOf(platform);
        if (pkg != null) {
            Intent direct = new Intent(send).setPackage(pkg);
            if (direct.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(direct);
                return;
            }
        }
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onInfo("分享失败");
            }
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.QQ) {
            return "com.tencent.mobileqq";
        } else if (platform == SHARE_MEDIA.QZONE) {
            return "com.qzone";
        } else if (platform == SHARE_MEDIA.SINA) {
            return "com.sina.weibo";
        }
        return null;
    }
}
