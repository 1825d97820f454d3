/*
 * Sends a web page link to a WeChat friend or to Moments through the WeChat open SDK. Both
 * sendWebMessage overloads end in send, which builds the webpage object, the media message and the
 * request, then calls sendReq. The thumbnail comes first: loaded from a URL by Glide, which makes
 * the send asynchronous; else decoded from a resource id; else left out. The singleton keeps no
 * state between calls, and a listener hears only of a send the SDK refuses.
 */
package com.telraren.share.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares web pages through the WeChat open SDK. Without WeChat installed the SDK's sendReq returns false.
 */
public class WXHelper {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Used twice: as Glide's load size and as the exact width and height send scales every
     * thumbnail to.
     */
    private static final int THUMB_SIZE = 150;

    private static WXHelper sInstance;

    public static synchronized WXHelper shareInstance() {
        if (sInstance == null) {
            sInstance = new WXHelper();
        }
        return sInstance;
    }

    /**
     * @param scene 0 WeChat friend (WXSceneSession), 1 Moments (WXSceneTimeline)
     */
    public void sendWebMessage(Activity activity, String title, String desc, String thumbUrl, String webUrl, int scene) {
        // The public form passes no resource (0) and no listener, so a refused send goes
        // unreported.
        sendWebMessage(activity, title, desc, thumbUrl, 0, webUrl, scene, null);
    }

    /** The thumbnail is thumbUrl if given, else the resource thumbRes; a failed send tells listener */
    void sendWebMessage(final Activity activity, final String title, final String desc, String thumbUrl, int thumbRes,
                        final String webUrl, final int scene, final UMShareUtils.OnShareInfoListener listener) {
        // A non-empty URL always takes the Glide path, and thumbRes is then ignored even when it
        // is set.
        if (!TextUtils.isEmpty(thumbUrl)) {
            Glide.with(activity).asBitmap().load(thumbUrl).override(THUMB_SIZE, THUMB_SIZE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            send(activity, title, desc, resource, webUrl, scene, listener);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed image load still shares the link, only without a thumbnail.
                            send(activity, title, desc, null, webUrl, scene, listener);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            // The send happens later in a Glide callback; falling through would share a second
            // time.
            return;
        }
        // Resource id 0 means no thumbnail, as does a resource BitmapFactory cannot decode, since
        // it then returns null.
        Bitmap thumb = thumbRes == 0 ? null : BitmapFactory.decodeResource(activity.getResources(), thumbRes);
        send(activity, title, desc, thumb, webUrl, scene, listener);
    }

    private void send(Activity activity, String title, String desc, Bitmap thumb, String webUrl, int scene,
                      UMShareUtils.OnShareInfoListener listener) {
        // A new API object is created and registered with WX_APP_ID on every send.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // Width and height are forced to 150, so the aspect ratio is not kept: a 300x200
            // resource ends up 150x150.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Current milliseconds make the transaction tag differ between sends.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only scene 1 goes to Moments; 0 and any other value, such as 2, go to a friend chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The listener is told only when sendReq returns false, for example without WeChat
        // installed.
        if (!api.sendReq(req) && listener != null) {
            listener.onInfo("分享失败");
        }
    }
}
