/*
 * Bottom sheet that collects one line of text and hands it to an OnEditNameListener when the
 * confirm button is tapped; the close icon dismisses without calling back.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.aliyun.aliyunface.utils.StringUtil;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class AddNotesPopu extends BottomPopupView {
    private Activity context;
    private OnEditNameListener onEditNameListener;

    public void setOnEditNameListener(OnEditNameListener onEditNameListener) {
        this.onEditNameListener = onEditNameListener;
    }

    public AddNotesPopu(@NonNull Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText editText = findViewById(R.id.et_search);
        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            // Empty input shows the field's hint as a toast and returns, keeping the sheet open so
            // the user can type.
            if (StringUtil.isNullorEmpty(editText.getText().toString())) {
                ToastUtil.show(context, editText.getHint().toString());
                return;
            }
            // The listener is optional; with none set the text is dropped, but the sheet still
            // closes.
            if (onEditNameListener != null) {
                onEditNameListener.editName(editText.getText().toString());
            }
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
    }

    public interface OnEditNameListener {
        void editName(String name);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_add_notes_menu;
    }
}
