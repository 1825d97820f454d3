/*
 * Binds SelectProfessionalActivity's title, search box and job list to its fields and connects the
 * back and confirm buttons to its onViewClicked. unbind() clears those fields, detaches both
 * listeners, and throws if it is called a second time.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class SelectProfessionalActivity_ViewBinding implements Unbinder {
  private SelectProfessionalActivity target;

  private View clickableRlBack;

  private View clickableTvSure;

  /**
   * With only the activity given, the window's decor view is the root used to find every view.
   */
  public SelectProfessionalActivity_ViewBinding(SelectProfessionalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id looked up here; each lookup is required and throws when the id is
   * missing.
   */
  public SelectProfessionalActivity_ViewBinding(final SelectProfessionalActivity target,
      View source) {
    this.target = target;

    View view;
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.editProfessionSearch = Utils.findRequiredViewAsType(source, R.id.edit_profession_search, "field 'editProfessionSearch'", EditText.class);
    target.rcvProfession = Utils.findRequiredViewAsType(source, R.id.rcv_profession, "field 'rcvProfession'", RecyclerView.class);
    // The back and confirm buttons have no fields on the activity, so this object keeps them to
    // detach their listeners later.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    clickableRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    clickableTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the activity's three view fields, then removes both click listeners.
   */
  @Override
  public void unbind() {
    SelectProfessionalActivity target = this.target;
    // target is null after the first call, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.editProfessionSearch = null;
    target.rcvProfession = null;

    // Removing the listeners before dropping the views stops either button from calling back into
    // the activity.
    clickableRlBack.setOnClickListener(null);
    clickableRlBack = null;
    clickableTvSure.setOnClickListener(null);
    clickableTvSure = null;
  }
}
