/*
 * Shows a bottom sheet that collects an invitation code from an EditText and hands it to an
 * optional OnFillInTheInvitationCode callback. Save checks the trimmed text first; cancel only
 * closes the sheet.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class FillInTheInvitationCodePopu extends BottomPopupView {

    private TextView tvCansel;
    private TextView tvSave;
    private EditText edtInviteCode;
    private OnFillInTheInvitationCode onFillInTheInvitationCode;
    private final Context context;

    public FillInTheInvitationCodePopu(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnFillInTheInvitationCode(OnFillInTheInvitationCode onFillInTheInvitationCode) {
        this.onFillInTheInvitationCode = onFillInTheInvitationCode;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCansel = findViewById(R.id.tv_cansel);
        tvSave = findViewById(R.id.tv_save);
        edtInviteCode = findViewById(R.id.edt_invite_code);

        tvCansel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means input made only of spaces counts as empty, and surrounding spaces
                // never reach the callback; for example, "  ab12 " is delivered as "ab12".
                String code = edtInviteCode.getText().toString().trim();
                // An empty code shows the field's hint text as a toast and returns early, leaving
                // the sheet open for another try.
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.show(context, edtInviteCode.getHint().toString());
                    return;
                }
                if (onFillInTheInvitationCode != null) {
                    onFillInTheInvitationCode.onInvitationCode(code);
                }
                // Reached only with a non-empty code; closes the sheet even when no callback is
                // registered.
                dismiss();
            }
        });
    }

    public interface OnFillInTheInvitationCode {
        void onInvitationCode(String code);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_fillintthecode_popu;
    }
}
