package com.telraren.share.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享网页链接: 微信好友/朋友圈走微信开放 SDK, QQ、QQ空间、微博走系统分享(ACTION_SEND),
 * 装了对应应用时直接交给它, 否则由用户在系统选择器里选。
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
     * @param imageUrl  缩略图网络地址, 为空时用 imageRes
     * @param miniPath / miniUserName / isMiniProgram 微信小程序参数; 这里只分享网页, 不发小程序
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
