// Stand-in for ZoomPreviewPicture's nine-grid (com.previewlibrary.wight, not served): up to nine
// images, one large, four in two columns, otherwise three columns; a tap on one opens the preview
// screen on all of them at that image.
package com.previewlibrary.wight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.page.UserViewInfo;

import java.util.ArrayList;
import java.util.List;

public class NineGridTestLayout extends ViewGroup {
    private final int spacing;
    private final List<String> urls = new ArrayList<>();

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        removeAllViews();
        urls.clear();
        if (urlList == null) return;
        urls.addAll(urlList.subList(0, Math.min(9, urlList.size())));
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> openPreview(index));
            addView(image);
            ZoomMediaLoader.getInstance().getLoader().displayImage(image, urls.get(i));
        }
    }

    private void openPreview(int index) {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return;
        List<UserViewInfo> infos = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            UserViewInfo info = new UserViewInfo(urls.get(i));
            Rect bounds = new Rect();
            getChildAt(i).getGlobalVisibleRect(bounds);
            info.setBounds(bounds);
            infos.add(info);
        }
        GPreviewBuilder.from((Activity) context).setData(infos).setCurrentIndex(index)
                .setType(GPreviewBuilder.IndicatorType.Number).start();
    }

    private int columns() {
        return urls.size() == 1 ? 1 : urls.size() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int cell = (width - 2 * spacing) / 3;
        return urls.size() == 1 ? 2 * cell + spacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (urls.isEmpty()) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int rows = (urls.size() + columns() - 1) / columns();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = getPaddingLeft() + (i % columns()) * (cell + spacing);
            int y = getPaddingTop() + (i / columns()) * (cell + spacing);
            child.layout(x, y, x + cell, y + cell);
        }
    }
}
