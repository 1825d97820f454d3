/*
 * Connects a HomeFragment to the views of a layout. The constructor looks up every view by id
 * under the given root, stores it in the fragment's field, and makes five clickable rows forward
 * taps to the fragment's onClick. Construction happens once and unbind at most once; after unbind
 * the instance holds no reference to the fragment or to any view. The fragment must pass in its
 * own inflated root view as source, because no constructor here works that root out.
 */
package com.telraren.quanwaixingqiu.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.widget.AbilityMapView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. Setting it to null in unbind also marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener from this row. The four View fields below
   * serve the same purpose for their rows.
   */
  private View llVerifiedView;

  private View llProfessionalCertificationView;

  private View llReputationValueView;

  private View llActivityView;

  private View llAiPrivilegeView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call looks up the id under source. It throws
    // IllegalStateException, naming the field from the description string, if the view is absent
    // or has another type. A layout missing any of these ids therefore fails here rather than
    // later through a null field.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.amvView = Utils.findRequiredViewAsType(source, R.id.amv_view, "field 'amvView'", AbilityMapView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'tvVerified'", TextView.class);
    target.ivVerifiing = Utils.findRequiredViewAsType(source, R.id.iv_verifiing, "field 'ivVerifiing'", ImageView.class);
    // Clickable rows are fetched first as a plain View. That one reference is stored for unbind
    // and given a listener, and it is then cast separately for the typed fragment field.
    view = Utils.findRequiredView(source, R.id.ll_verified, "field 'llVerified' and method 'onClick'");
    target.llVerified = Utils.castView(view, R.id.ll_verified, "field 'llVerified'", RelativeLayout.class);
    llVerifiedView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the clicked view on, so
    // HomeFragment.onClick can tell the five rows apart by id. The listener captures target, which
    // is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProfessionalCertification = Utils.findRequiredViewAsType(source, R.id.tv_professional_certification, "field 'tvProfessionalCertification'", TextView.class);
    target.ivProfessionalCertification = Utils.findRequiredViewAsType(source, R.id.iv_professional_certification, "field 'ivProfessionalCertification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_professional_certification, "field 'llProfessionalCertification' and method 'onClick'");
    target.llProfessionalCertification = Utils.castView(view, R.id.ll_professional_certification, "field 'llProfessionalCertification'", RelativeLayout.class);
    llProfessionalCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReputationValue = Utils.findRequiredViewAsType(source, R.id.tv_reputation_value, "field 'tvReputationValue'", TextView.class);
    target.ivReputationValue = Utils.findRequiredViewAsType(source, R.id.iv_reputation_value, "field 'ivReputationValue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reputation_value, "field 'llReputationValue' and method 'onClick'");
    target.llReputationValue = Utils.castView(view, R.id.ll_reputation_value, "field 'llReputationValue'", RelativeLayout.class);
    llReputationValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onClick'");
    target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", RelativeLayout.class);
    llActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAiPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_ai_privilege, "field 'tvAiPrivilege'", TextView.class);
    target.ivAiPrivilege = Utils.findRequiredViewAsType(source, R.id.iv_ai_privilege, "field 'ivAiPrivilege'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ai_privilege, "field 'llAiPrivilege' and method 'onClick'");
    target.llAiPrivilege = Utils.castView(view, R.id.ll_ai_privilege, "field 'llAiPrivilege'", RelativeLayout.class);
    llAiPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five value labels get no listener and are bound only as text fields.
    target.tvVerifiedValue = Utils.findRequiredViewAsType(source, R.id.tv_verified_value, "field 'tvVerifiedValue'", TextView.class);
    target.tvProfessionValue = Utils.findRequiredViewAsType(source, R.id.tv_profession_value, "field 'tvProfessionValue'", TextView.class);
    target.tvAiValue = Utils.findRequiredViewAsType(source, R.id.tv_ai_value, "field 'tvAiValue'", TextView.class);
    target.tvReputation = Utils.findRequiredViewAsType(source, R.id.tv_reputation, "field 'tvReputation'", TextView.class);
    target.tvActivityValue = Utils.findRequiredViewAsType(source, R.id.tv_activity_value, "field 'tvActivityValue'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referring to the fragment even if a later
    // step throws.
    this.target = null;

    // Nulling every field lets the view hierarchy be collected while the fragment instance stays
    // alive, for example when its view is destroyed and then recreated.
    target.homeBanner = null;
    target.amvView = null;
    target.ivIcon = null;
    target.tvVerified = null;
    target.ivVerifiing = null;
    target.llVerified = null;
    target.tvProfessionalCertification = null;
    target.ivProfessionalCertification = null;
    target.llProfessionalCertification = null;
    target.tvReputationValue = null;
    target.ivReputationValue = null;
    target.llReputationValue = null;
    target.tvActivity = null;
    target.ivActivity = null;
    target.llActivity = null;
    target.tvAiPrivilege = null;
    target.ivAiPrivilege = null;
    target.llAiPrivilege = null;
    target.tvVerifiedValue = null;
    target.tvProfessionValue = null;
    target.tvAiValue = null;
    target.tvReputation = null;
    target.tvActivityValue = null;

    // Removing each listener breaks the reference from that row back to the fragment through the
    // anonymous listener.
    llVerifiedView.setOnClickListener(null);
    llVerifiedView = null;
    llProfessionalCertificationView.setOnClickListener(null);
    llProfessionalCertificationView = null;
    llReputationValueView.setOnClickListener(null);
    llReputationValueView = null;
    llActivityView.setOnClickListener(null);
    llActivityView = null;
    llAiPrivilegeView.setOnClickListener(null);
    llAiPrivilegeView = null;
  }
}
