/*
 * Bottom sheet with a single upload button that forwards the tap to a listener.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.BottomPopupView;

public class OtherDocumentsPopu extends BottomPopupView {


    public OtherDocumentsPopu(Context context) {
        super(context);
    }

    OnItemOnclick onItemOnclick;


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_upload_photos).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the callback and the dismiss sit inside the null check, so without a
                // listener the tap does nothing and the sheet stays open.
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

    public interface OnItemOnclick {
        public void uploadPhotos();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_other_documents_popu_layout;
    }
}
