/*
 * Binds NewGuideActivity's single submit view: it finds and casts tv_submit into the activity and
 * attaches a debouncing listener that calls onClick(). On unbind it clears that field and detaches
 * the listener, which is why the view is also kept in this object's own field.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class NewGuideActivity_ViewBinding implements Unbinder {
    private NewGuideActivity target;

    private View tvSubmitClick;

    public NewGuideActivity_ViewBinding(NewGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewGuideActivity_ViewBinding(final NewGuideActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitClick = view;
        // A quick double tap does not call onClick twice, because the debouncing listener drops
        // the repeat.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewGuideActivity target = this.target;
        // A second unbind throws here instead of reaching a NullPointerException at tvSubmitClick.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSubmit = null;

        tvSubmitClick.setOnClickListener(null);
        tvSubmitClick = null;
    }
}
