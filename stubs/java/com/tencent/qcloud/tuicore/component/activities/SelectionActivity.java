// Stand-in for TUIKit's TUICore (com.tencent.qcloud.tuicore, not served): the kit's edit screen. It shows
// the "title", edits "init_content" up to "limit" characters (from the "content" bundle), and on the
// right title hands the text to the listener and closes (layout selection_activity).
package com.tencent.qcloud.tuicore.component.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;

public class SelectionActivity extends Activity {
    private static OnResultReturnListener sOnResultReturnListener;

    /**
     * Only the text editor is offered here; TUICore's SelectionActivity also has
     * startListSelection, which shows a list of items to pick from.
     */
    public static void startTextSelection(Context context, Bundle bundle, OnResultReturnListener listener) {
        Intent intent = new Intent(context, SelectionActivity.class);
        intent.putExtra("content", bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        sOnResultReturnListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selection_activity);
        Bundle bundle = getIntent().getBundleExtra("content");
        TitleBarLayout titleBar = findViewById(R.id.selection_title_bar);
        EditText input = findViewById(R.id.selection_edit);
        titleBar.setTitle(bundle.getString("title"), ITitleBarLayout.Position.MIDDLE);
        titleBar.setTitle("确定", ITitleBarLayout.Position.RIGHT);
        titleBar.setOnLeftClickListener(v -> finish());
        titleBar.setOnRightClickListener(v -> {
            if (sOnResultReturnListener != null) sOnResultReturnListener.onReturn(input.getText().toString());
            finish();
        });
        int limit = bundle.getInt("limit");
        if (limit > 0) input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        String content = bundle.getString("init_content");
        if (content != null) {
            input.setText(content);
            input.setSelection(input.getText().length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sOnResultReturnListener = null;
    }

    public interface OnResultReturnListener {
        void onReturn(Object res);
    }
}
