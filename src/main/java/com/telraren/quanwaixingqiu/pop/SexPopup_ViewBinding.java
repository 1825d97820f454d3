/*
 * Connects SexPopup's annotated fields to views in the inflated pop_sex layout and sends clicks on
 * the two avatars and the cancel and submit buttons to SexPopup.onClick. ButterKnife.bind finds
 * this class by the target class name plus "_ViewBinding". The clickable views are kept in
 * separate fields, so unbind can still remove their listeners after clearing the target's fields.
 * unbind may be called only once.
 */
package com.telraren.quanwaixingqiu.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SexPopup_ViewBinding implements Unbinder {
    private SexPopup target;

    /**
     * The clickable views, kept so unbind can detach their listeners.
     */
    private View tvCancelView;
    private View tvSubmitView;
    private View ivManView;
    private View ivWomanView;

    public SexPopup_ViewBinding(SexPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout. The description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener ignores repeat clicks that come before its re-enable step is
        // posted back on the main thread, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // llPop is bound only as a field and gets no click handler.
        target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onClick'");
        target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", CircleImageView.class);
        ivManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The small gender icons are plain fields, with no click handling.
        target.ivSexMan = Utils.findRequiredViewAsType(source, R.id.iv_sex_man, "field 'ivSexMan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_woman, "field 'ivWoman' and method 'onClick'");
        target.ivWoman = Utils.castView(view, R.id.iv_woman, "field 'ivWoman'", CircleImageView.class);
        ivWomanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivSexWoman = Utils.findRequiredViewAsType(source, R.id.iv_sex_woman, "field 'ivSexWoman'", ImageView.class);
    }

    @Override
    public void unbind() {
        SexPopup target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.llPop = null;
        target.tvSubmit = null;
        target.ivMan = null;
        target.ivSexMan = null;
        target.ivWoman = null;
        target.ivSexWoman = null;

        // Removing the listeners stops the views from keeping references to the popup.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        ivManView.setOnClickListener(null);
        ivManView = null;
        ivWomanView.setOnClickListener(null);
        ivWomanView = null;
    }
}
