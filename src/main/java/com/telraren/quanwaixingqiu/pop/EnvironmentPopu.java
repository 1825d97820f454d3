/*
 * Shows a bottom sheet with a single upload-photos row that calls OnItemOnclick.uploadPhotos and
 * then closes.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

public class EnvironmentPopu extends BottomPopupView {

    OnItemOnclick onItemOnclick;

    public EnvironmentPopu(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_upload_photos).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered callback the tap does nothing and the sheet stays open;
                // dismissal comes only after uploadPhotos returns.
                if (onItemOnclick != null) {
                    onItemOnclick.uploadPhotos();
                    dismiss();
                }
            }
        });

    }

    public void setOnItemOnclick(OnItemOnclick onItemOnclick) {
        this.onItemOnclick = onItemOnclick;
    }

    /**
     * Callback set through setOnItemOnclick; it is read at tap time, so it can be assigned after
     * the popup is built.
     */
    public interface OnItemOnclick {
        void uploadPhotos();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_environment_layout;
    }
}
