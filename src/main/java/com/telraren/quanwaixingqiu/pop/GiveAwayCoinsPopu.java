/*
 * Bottom sheet with an on-screen digit pad. It builds a numeric code of at most five digits in a
 * read-only text view and hands the code to a listener. onCreate binds every key to this one click
 * handler. The handler reads the current text first, then routes by view id to append, delete,
 * confirm or close. The text view is the only state. The digit limit and the no-leading-zero rule
 * live in inptNum, and confirming with an empty code shows the field's hint as a toast instead of
 * closing.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telraren.base.utils.DensityUtil;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class GiveAwayCoinsPopu extends BottomPopupView implements View.OnClickListener {
    /**
     * Kept for the key-width calculation and the empty-code toast; the constructor stores it
     * before onCreate runs.
     */
    private final Context context;
    ImageView ivClose;
    TextView tvNumber1;
    TextView tvNumber2;
    TextView tvNumber3;
    LinearLayout tvNumberDelete;
    TextView tvNumber4;
    TextView tvNumber5;
    TextView tvNumber6;
    TextView tvNumber7;
    TextView tvNumber8;
    TextView tvNumber9;
    TextView tvNumber0;
    TextView tvNumberOk;
    /**
     * Shows the code typed so far; being a plain TextView, it changes only through the key
     * handlers below.
     */
    TextView edtInviteCode;
    /**
     * Optional; when null, confirming still closes the popup but the code is not passed anywhere.
     */
    private OnFillInTheInvitationCode onFillInTheInvitationCode;

    public void setOnFillInTheInvitationCode(OnFillInTheInvitationCode onFillInTheInvitationCode) {
        this.onFillInTheInvitationCode = onFillInTheInvitationCode;
    }

    public GiveAwayCoinsPopu(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Splits the screen width, less a 68dp margin, into four equal key widths. For example, on
        // a 1080px screen where dp2px(68) gives 204, each key is (1080 - 204) / 4 = 219px wide.
        int width = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(68)) / 4;
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        edtInviteCode = findViewById(R.id.edt_invite_code);

        tvNumber1 = findViewById(R.id.tv_number_1);
        tvNumber1.setOnClickListener(this);
        // Only the first row (1, 2, 3 and delete) gets this computed width; the other keys keep
        // the widths from the layout.
        tvNumber1.getLayoutParams().width = width;
        tvNumber2 = findViewById(R.id.tv_number_2);
        tvNumber2.setOnClickListener(this);
        tvNumber2.getLayoutParams().width = width;
        tvNumber3 = findViewById(R.id.tv_number_3);
        tvNumber3.setOnClickListener(this);
        tvNumber3.getLayoutParams().width = width;
        tvNumberDelete = findViewById(R.id.tv_number_delete);
        tvNumberDelete.setOnClickListener(this);
        tvNumberDelete.getLayoutParams().width = width;
        tvNumber4 = findViewById(R.id.tv_number_4);
        tvNumber4.setOnClickListener(this);
        tvNumber5 = findViewById(R.id.tv_number_5);
        tvNumber5.setOnClickListener(this);
        tvNumber6 = findViewById(R.id.tv_number_6);
        tvNumber6.setOnClickListener(this);
        tvNumber7 = findViewById(R.id.tv_number_7);
        tvNumber7.setOnClickListener(this);
        tvNumber8 = findViewById(R.id.tv_number_8);
        tvNumber8.setOnClickListener(this);
        tvNumber9 = findViewById(R.id.tv_number_9);
        tvNumber9.setOnClickListener(this);
        tvNumber0 = findViewById(R.id.tv_number_0);
        tvNumber0.setOnClickListener(this);
        tvNumberOk = findViewById(R.id.tv_number_ok);
        tvNumberOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once before the switch, so every branch works on the text as it was at the moment
        // of the tap.
        String inviteCode = edtInviteCode.getText().toString();
        switch (v.getId()) {
            case R.id.iv_close:
                doAfterDismiss();
                break;
            case R.id.tv_number_1:
                inptNum(inviteCode, "1");
                break;
            case R.id.tv_number_2:
                inptNum(inviteCode, "2");
                break;
            case R.id.tv_number_3:
                inptNum(inviteCode, "3");
                break;
            case R.id.tv_number_4:
                inptNum(inviteCode, "4");
                break;
            case R.id.tv_number_5:
                inptNum(inviteCode, "5");
                break;
            case R.id.tv_number_6:
                inptNum(inviteCode, "6");
                break;
            case R.id.tv_number_7:
                inptNum(inviteCode, "7");
                break;
            case R.id.tv_number_8:
                inptNum(inviteCode, "8");
                break;
            case R.id.tv_number_9:
                inptNum(inviteCode, "9");
                break;
            case R.id.tv_number_0:
                inptNum(inviteCode, "0");
                break;
            case R.id.tv_number_delete:
                // Drops the last character. On an empty code the tap does nothing, which also
                // keeps substring from getting an end index of -1.
                if (!StringUtils.isEmpty(inviteCode)) {
                    edtInviteCode.setText(inviteCode.substring(0, inviteCode.length() - 1));
                }
                break;

            case R.id.tv_number_ok:
                // An empty code is refused with the field's hint as the message, and the early
                // return keeps the popup open.
                if (StringUtils.isEmpty(inviteCode)) {
                    ToastUtil.show(context, edtInviteCode.getHint().toString());
                    return;
                }
                // The listener receives the code before the popup starts to close.
                if (onFillInTheInvitationCode != null) {
                    onFillInTheInvitationCode.onInvitationCode(inviteCode);
                }
                doAfterDismiss();
                break;

        }
    }

    /**
     * Appends one digit to the current code, capped at five characters, so with "12345" shown a
     * further tap is ignored. A 0 typed into an empty field is dropped, so the code never starts
     * with zero, while "12" plus "0" gives "120".
     */
    private void inptNum(String inviteCode, String number) {
        if (inviteCode.length() >= 5) return;
        if (StringUtils.isEmpty(inviteCode)) {
            if (!"0".equals(number))
                edtInviteCode.setText(number);
        } else {
            edtInviteCode.setText(inviteCode + number);
        }
    }

    @Override
    protected int getImplLayoutId() {
        // Inflated by the popup base class, so every view id looked up in onCreate must exist in
        // this layout.
        return R.layout.popu_give_away_coins;
    }

    public interface OnFillInTheInvitationCode {
        void onInvitationCode(String code);
    }
}
