/*
 * Connects MatchingChoosePop to its layout. The constructor looks up each of the thirteen bound
 * views in the source view and stores it in the sheet's field. It attaches a
 * DebouncingOnClickListener to six of them, each forwarding the clicked view to
 * onViewClicked(View), whose switch on the view id picks the action. Each clickable view is also
 * kept in its own field here so that unbind() can detach its listener. unbind() then nulls every
 * field and can run only once.
 */
package com.telraren.quanwaixingqiu.ui.message.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class MatchingChoosePop_ViewBinding implements Unbinder {
    private MatchingChoosePop target;

    private View view7f090389;
    private View view7f09044b;
    private View view7f09044e;
    private View view7f09086b;
    private View view7f09044f;
    private View view7f09035a;

    public MatchingChoosePop_ViewBinding(MatchingChoosePop target) {
        // The sheet is its own root view, so it is both the target and the lookup source.
        this(target, target);
    }

    public MatchingChoosePop_ViewBinding(final MatchingChoosePop target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method description when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_match_close, "field 'ivMatchClose' and method 'onViewClicked'");
        target.ivMatchClose = Utils.castView(view, R.id.iv_match_close, "field 'ivMatchClose'", ImageView.class);
        view7f090389 = view;
        // Each listener passes the clicked view p0 through, because one handler serves all six
        // ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which finds and casts in one step and
        // gets no listener.
        target.tvAccountGold = Utils.findRequiredViewAsType(source, R.id.tv_account_gold, "field 'tvAccountGold'", TextView.class);
        target.tvMatchLocationPrice = Utils.findRequiredViewAsType(source, R.id.tv_match_location_price, "field 'tvMatchLocationPrice'", TextView.class);
        // The location and profession rows are bound as LinearLayouts; castView fails with the
        // description if the view has another type.
        view = Utils.findRequiredView(source, R.id.ll_match_location, "field 'llMatchLocation' and method 'onViewClicked'");
        target.llMatchLocation = Utils.castView(view, R.id.ll_match_location, "field 'llMatchLocation'", LinearLayout.class);
        view7f09044b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMatchProfessionPrice = Utils.findRequiredViewAsType(source, R.id.tv_match_profession_price, "field 'tvMatchProfessionPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_match_profession, "field 'llMatchProfession' and method 'onViewClicked'");
        target.llMatchProfession = Utils.castView(view, R.id.ll_match_profession, "field 'llMatchProfession'", LinearLayout.class);
        view7f09044e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The start button is both a bound field and a click source, so it is looked up once,
        // cast, and then kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_match_start, "field 'tvMatchStart' and method 'onViewClicked'");
        target.tvMatchStart = Utils.castView(view, R.id.tv_match_start, "field 'tvMatchStart'", TextView.class);
        view7f09086b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvReal = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tvReal'", TextView.class);
        target.tvMatchRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_match_real_price, "field 'tvMatchRealPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_match_real, "field 'llMatchReal' and method 'onViewClicked'");
        target.llMatchReal = Utils.castView(view, R.id.ll_match_real, "field 'llMatchReal'", LinearLayout.class);
        view7f09044f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The check icon toggles the real-person flag through the same onViewClicked switch as the
        // other clickable views.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onViewClicked'");
        target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
        view7f09035a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MatchingChoosePop target = this.target;
        // A second unbind() throws instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the sheet's view fields are null, so any later use of them by the sheet
        // fails.
        target.ivMatchClose = null;
        target.tvAccountGold = null;
        target.tvMatchLocationPrice = null;
        target.llMatchLocation = null;
        target.tvMatchProfessionPrice = null;
        target.llMatchProfession = null;
        target.tvMatchStart = null;
        target.tvCity = null;
        target.tvJob = null;
        target.tvReal = null;
        target.tvMatchRealPrice = null;
        target.llMatchReal = null;
        target.iv_check = null;

        // Listeners are removed from the saved views and then the saved references are cleared, so
        // neither side keeps the other.
        view7f090389.setOnClickListener(null);
        view7f090389 = null;
        view7f09044b.setOnClickListener(null);
        view7f09044b = null;
        view7f09044e.setOnClickListener(null);
        view7f09044e = null;
        view7f09086b.setOnClickListener(null);
        view7f09086b = null;
        view7f09044f.setOnClickListener(null);
        view7f09044f = null;
        view7f09035a.setOnClickListener(null);
        view7f09035a = null;
    }
}
