/*
 * Connects the activity's annotated fields to views found under a root view, and routes clicks on
 * rl_back, right_title and tv_share to the activity's onClick. It keeps its own references to
 * those three clickable views so unbind can detach their listeners. unbind clears every bound
 * field, can succeed only once, and throws if called a second time.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecommendedOutsideTheCircleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; unbind uses that null to detect a second call.
     */
    private RecommendedOutsideTheCircleActivity target;

    /**
     * These are held only so unbind can remove their click listeners.
     */
    private View rlBackView;
    private View tvShareView;
    private View rightTitleView;

    public RecommendedOutsideTheCircleActivity_ViewBinding(RecommendedOutsideTheCircleActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendedOutsideTheCircleActivity_ViewBinding(final RecommendedOutsideTheCircleActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is absent or has
        // another type.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        View rlBack = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(rlBack, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = rlBack;
        // DebouncingOnClickListener drops clicks that arrive right after one it has already
        // handled, which stops double taps from, for example, opening two popups.
        rlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        View rightTitle = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
        target.rightTitle = Utils.castView(rightTitle, R.id.right_title, "field 'rightTitle'", TextView.class);
        rightTitleView = rightTitle;
        rightTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // view_line is kept as a plain View, so no cast or type check is made.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
        target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
        View tvShare = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(tvShare, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = tvShare;
        tvShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_invitation_code = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", TextView.class);
        target.slv_root = Utils.findRequiredViewAsType(source, R.id.slv_root, "field 'slv_root'", ScrollView.class);
        target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", ImageView.class);
        target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecommendedOutsideTheCircleActivity target = this.target;
        // A second unbind fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.rlBack = null;
        target.centerTitle = null;
        target.rightTitle = null;
        target.viewLine = null;
        target.llytTitle = null;
        target.rivHeader = null;
        target.tvName = null;
        target.ivErweima = null;
        target.tvShare = null;
        target.tv_invitation_code = null;
        target.slv_root = null;
        target.rlImg = null;
        target.rlStatusBar = null;
        target.llRoot = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
    }
}
