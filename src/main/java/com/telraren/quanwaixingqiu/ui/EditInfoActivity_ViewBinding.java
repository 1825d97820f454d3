/*
 * Connects EditInfoActivity's avatar, name field, invitation-code field, next-step button and
 * name-error label to its layout views. Clicks on both the avatar and the next-step button go to
 * the same onViewClicked, which tells them apart by view id. unbind clears every bound field and
 * both click listeners, and it may be called only once.
 */
package com.telraren.quanwaixingqiu.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.base.widget.CircleImageView;
import com.telraren.quanwaixingqiu.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  private View civAvatarView;

  private View tvNextStepView;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field if the layout lacks this id, so a
    // missing view shows up when the screen binds rather than later.
    view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onViewClicked'");
    target.civAvatar = Utils.castView(view, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    civAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    // Same handler as the avatar; the view id decides which branch runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for visibility changes only; it has no click listener.
    target.tvNameError = Utils.findRequiredViewAsType(source, R.id.tv_name_error, "field 'tvNameError'", TextView.class);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.etName = null;
    target.etInvitationCode = null;
    target.tvNextStep = null;
    target.tvNameError = null;

    // Only the two clickable views are kept in fields, because only they need their listeners
    // removed.
    civAvatarView.setOnClickListener(null);
    civAvatarView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
