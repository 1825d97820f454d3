// Stand-in for ZoomPreviewPicture's preview screen (com.previewlibrary, not served): the images on
// black, one page each, the "n/total" indicator, and a save button when a download listener is set.
// Built in code; needs <activity android:name="com.previewlibrary.GPreviewActivity"/> in the manifest.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.loader.PhotoDownloadClickListerner;

import java.util.ArrayList;

public class GPreviewActivity extends Activity {
    static final String EXTRA_URLS = "imagePaths", EXTRA_POSITION = "position", EXTRA_FULLSCREEN = "isFullscreen",
            EXTRA_SINGLE_FLING = "isSingleFling", EXTRA_DRAG = "isDrag", EXTRA_TYPE = "type";
    private ArrayList<String> urls;
    private ViewPager pager;
    private TextView indicator;
    private PhotoDownloadClickListerner downloadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_FULLSCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) urls = new ArrayList<>();
        downloadListener = GPreviewBuilder.downloadListener;
        GPreviewBuilder.downloadListener = null;
        float dp = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setAdapter(new ImagesAdapter());
        root.addView(pager);

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        indicator.setVisibility(getIntent().hasExtra(EXTRA_TYPE) ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        top.topMargin = (int) (30 * dp);
        root.addView(indicator, top);

        if (downloadListener != null) {
            TextView save = new TextView(this);
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            save.setTextSize(15);
            save.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
            save.setOnClickListener(v -> {
                if (!urls.isEmpty()) downloadListener.onDownloadClicke(urls.get(pager.getCurrentItem()));
            });
            FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            bottom.bottomMargin = (int) (30 * dp);
            root.addView(save, bottom);
        }

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position, false);
        showIndicator(pager.getCurrentItem());
        setContentView(root);
    }

    private void showIndicator(int position) {
        indicator.setText((position + 1) + "/" + urls.size());
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are plain ImageViews in this stub, so pinch zoom is not available as it is on
            // the library's zoomable pages. The screen also opens and closes without animating
            // from the thumbnail's bounds.
            ImageView image = new ImageView(GPreviewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnTouchListener(new CloseTouch());
            ZoomMediaLoader.getInstance().getLoader().displayImage(image, urls.get(position));
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** A tap (single fling) or a drag down over a quarter of the screen (drag) closes the screen. */
    private class CloseTouch implements View.OnTouchListener {
        private float downX, downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // Only the point where the finger is released counts here. The library moves the
                // image along with the finger while it is dragged.
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                boolean tap = Math.abs(dx) < slop && Math.abs(dy) < slop;
                if ((tap && getIntent().getBooleanExtra(EXTRA_SINGLE_FLING, false))
                        || (dy > v.getHeight() / 4f && getIntent().getBooleanExtra(EXTRA_DRAG, false))) {
                    finish();
                }
            }
            return true;
        }
    }
}
