// Stand-in for ZoomPreviewPicture's utile.DonwloadSaveImg (com.previewlibrary, not served):
// downloads the image (through Glide) off the main thread, adds it to the gallery and says so.
package com.previewlibrary.utile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;

public class DonwloadSaveImg {
    public static void donwloadImg(Activity activity, String url) {
        new Thread(() -> {
            String saved = null;
            try {
                Bitmap bitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(url).submit().get();
                saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String message = saved != null ? "图片保存成功" : "图片保存失败";
            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
