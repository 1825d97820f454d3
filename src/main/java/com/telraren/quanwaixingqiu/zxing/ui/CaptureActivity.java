/*
 * Opens the system content picker on creation and again from the pick button. In onActivityResult
 * it loads the chosen image downsampled, shows it in the preview and decodes it with ZXing's
 * MultiFormatReader. Decoded text goes back to the caller under CODED_CONTENT with RESULT_OK, and
 * the screen closes. A read or decode failure shows a toast and leaves the screen open for another
 * pick.
 */
package com.telraren.quanwaixingqiu.zxing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code. The camera is a device, so the image here is one the user picks (system image
 * picker), decoded with ZXing. The text found returns in CODED_CONTENT with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity {

    public static final String CODED_CONTENT = "codedContent";
    private static final int REQUEST_IMAGE = 1;
    /** Images are scaled down so the longer side is at most this before decoding */
    private static final int MAX_SIDE = 1024;

    private ImageView ivPreview;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_capture;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        ivPreview = findViewById(R.id.iv_preview);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_pick_image).setOnClickListener(v -> pickImage());
        // The picker opens at once, so no extra tap is needed; cancelling it leaves this screen
        // open with the pick button.
        pickImage();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without a Uri is ignored with no
        // message.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = loadBitmap(data.getData());
        if (bitmap == null) {
            toast("图片读取失败");
            return;
        }
        ivPreview.setImageBitmap(bitmap);
        String text = decode(bitmap);
        if (text == null) {
            toast("未识别到二维码");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
        finish();
    }

    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image bounds, not pixels, to choose the sample size.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // The sample size doubles until the longer side fits; e.g. 4000x3000 gives 4000/2 =
            // 2000, then 4000/4 = 1000, so inSampleSize is 4 and the bitmap is about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The stream is opened again because the bounds pass has already read the first one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            // Unreadable or forbidden Uris give null, which the caller reports as a read failure.
            return null;
        }
    }

    /** The decoded text, or null when there is no QR code */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // RGBLuminanceSource takes packed ARGB ints, so the whole bitmap is copied into an array
        // of width times height entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time searching the image, and UTF-8 is the charset hint for the
        // encoded text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            // ReaderException covers a missing code as well as checksum and format failures; all
            // of them map to null.
            return null;
        }
    }
}
