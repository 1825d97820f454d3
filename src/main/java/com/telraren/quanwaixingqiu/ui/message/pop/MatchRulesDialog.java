/*
 * Centered XPopup dialog that shows the match-rules layout. Once onCreate has bound its close icon
 * through ButterKnife, tapping that icon calls dismiss() to close the dialog.
 */
package com.telraren.quanwaixingqiu.ui.message.pop;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.CenterPopupView;

public class MatchRulesDialog extends CenterPopupView {

    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;

    /**
     * Takes only a context; the dialog holds no state beyond the bound close icon.
     */
    public MatchRulesDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_match_rules;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_dialog_close)
    public void onViewClicked() {
        dismiss();
    }
}
