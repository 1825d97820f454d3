/*
 * Connects GuidePageFragment's ivThumb field to the iv_thumb view inside the given root view, and
 * unbind drops that reference again. The target is cleared first, so a second unbind throws
 * instead of running twice.
 */
package com.telraren.quanwaixingqiu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuidePageFragment_ViewBinding implements Unbinder {
    private GuidePageFragment target;

    public GuidePageFragment_ViewBinding(GuidePageFragment target, View source) {
        this.target = target;

        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    }

    @Override
    public void unbind() {
        GuidePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivThumb = null;
    }
}
