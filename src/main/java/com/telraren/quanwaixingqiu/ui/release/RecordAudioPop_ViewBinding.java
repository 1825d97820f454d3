/*
 * Binds the views of a recording popup's layout into fields of a RecordAudioPop target, and wires
 * four image buttons to the target's single onViewClicked handler. The constructor looks up each
 * view in the source view and stores it on the target. It also keeps the four clickable views in
 * its own fields so that unbind can later detach their listeners. unbind may run only once after
 * binding, and it clears both the target's view fields and those listeners.
 */
package com.telraren.quanwaixingqiu.ui.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class RecordAudioPop_ViewBinding implements Unbinder {
  private RecordAudioPop target;

  private View view7f090349;

  private View view7f09034b;

  private View view7f09034d;

  private View view7f09034a;

  public RecordAudioPop_ViewBinding(RecordAudioPop target) {
    // The target serves as its own root view, so its layout must already be inflated when this
    // runs.
    this(target, target);
  }

  public RecordAudioPop_ViewBinding(final RecordAudioPop target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is missing from
    // the layout. Each clickable view is also kept in a field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_audio_close, "field 'ivAudioClose' and method 'onViewClicked'");
    target.ivAudioClose = Utils.castView(view, R.id.iv_audio_close, "field 'ivAudioClose'", ImageView.class);
    view7f090349 = view;
    // The debouncing listener drops clicks that arrive right after one it has already handled. All
    // four buttons share onViewClicked and pass in the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that have no click handler are found and cast in one step, and they are not kept here
    // because there is no listener to remove.
    target.edAudioContent = Utils.findRequiredViewAsType(source, R.id.ed_audio_content, "field 'edAudioContent'", EditText.class);
    target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_delete, "field 'ivAudioDelete' and method 'onViewClicked'");
    target.ivAudioDelete = Utils.castView(view, R.id.iv_audio_delete, "field 'ivAudioDelete'", ImageView.class);
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_status, "field 'ivAudioStatus' and method 'onViewClicked'");
    target.ivAudioStatus = Utils.castView(view, R.id.iv_audio_status, "field 'ivAudioStatus'", ImageView.class);
    view7f09034d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_complete, "field 'ivAudioComplete' and method 'onViewClicked'");
    target.ivAudioComplete = Utils.castView(view, R.id.iv_audio_complete, "field 'ivAudioComplete'", ImageView.class);
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAudioStatus = Utils.findRequiredViewAsType(source, R.id.tv_audio_status, "field 'tvAudioStatus'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'imageView'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RecordAudioPop target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudioClose = null;
    target.edAudioContent = null;
    target.tvAudioTime = null;
    target.ivAudioDelete = null;
    target.ivAudioStatus = null;
    target.ivAudioComplete = null;
    target.tvAudioStatus = null;
    target.imageView = null;
    target.pb = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer hold on to the popup.
    view7f090349.setOnClickListener(null);
    view7f090349 = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f09034d.setOnClickListener(null);
    view7f09034d = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
  }
}
