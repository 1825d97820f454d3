/*
 * Wires MatchRulesDialog's close icon. The constructor looks the icon up in the source view,
 * stores it in the dialog's field and routes its clicks to onViewClicked. unbind() later undoes
 * both.
 */
package com.telraren.quanwaixingqiu.ui.message.pop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class MatchRulesDialog_ViewBinding implements Unbinder {
    private MatchRulesDialog target;

    private View view7f09036e;

    public MatchRulesDialog_ViewBinding(MatchRulesDialog target) {
        // The dialog is its own view, so it serves as both the target and the lookup root.
        this(target, target);
    }

    public MatchRulesDialog_ViewBinding(final MatchRulesDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
        target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
        view7f09036e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MatchRulesDialog target = this.target;
        // A second unbind() throws instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDialogClose = null;

        // view7f09036e keeps the icon so that its listener can be removed here before the
        // reference is dropped.
        view7f09036e.setOnClickListener(null);
        view7f09036e = null;
    }
}
