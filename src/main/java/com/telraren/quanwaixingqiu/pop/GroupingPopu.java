/*
 * Bottom sheet that asks for a single name in an edit field and passes it to a listener on
 * confirm; the close icon discards the input.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.widget.EditText;

import com.aliyun.aliyunface.utils.StringUtil;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class GroupingPopu extends BottomPopupView {
    private Activity context;
    private OnEditNameListener onEditNameListener;

    public void setOnEditNameListener(OnEditNameListener onEditNameListener) {
        this.onEditNameListener = onEditNameListener;
    }


    public interface OnEditNameListener {
        public void editName(String name);
    }

    public GroupingPopu(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Looked up once here and captured by the confirm handler below.
        EditText etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            // Empty text is refused with the field's hint as a toast, and the popup stays open.
            // Otherwise the listener, if set, gets the text before the popup closes.
            if (StringUtil.isNullorEmpty(etSearch.getText().toString())) {
                ToastUtil.show(context, etSearch.getHint().toString());
                return;
            }
            if (onEditNameListener != null) {
                onEditNameListener.editName(etSearch.getText().toString());
            }
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_grouping_menu;
    }
}
