/*
 * Shows a bottom sheet with two options that both go through select(), which closes the sheet and
 * reports 1 or 2 to the optional listener. Cancel only closes it.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Take a photo (1), choose from the album (2) or cancel. An option dismisses the popup before
 * calling back.
 */
public class SelectAlbumAndTakePhotoPopu extends BottomPopupView {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public SelectAlbumAndTakePhotoPopu(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_take_photo).setOnClickListener(v -> select(1));
        findViewById(R.id.tv_album).setOnClickListener(v -> select(2));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses before calling back, so a camera or album screen opened by the listener is not
     * covered by the sheet.
     */
    private void select(int position) {
        dismiss();
        // With no listener set, choosing an option only closes the sheet.
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_album_and_take_photo;
    }
}
