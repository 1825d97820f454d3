/*
 * Connects MainActivity's view fields to the views in its window and routes five click targets to
 * its onViewClicked(View). The constructor looks up each required view by id and stores it in the
 * activity's field. For clickable views it also keeps its own reference and installs a debouncing
 * listener. unbind() undoes this: it nulls the activity fields, then detaches the listeners
 * through those kept references, and it may run only once.
 */
package com.telraren.quanwaixingqiu.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.example.framwork.widget.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These View fields hold the clickable views separately from the activity's fields, so unbind()
   * can still remove their listeners after those fields are nulled.
   */
  private View view7f090401;

  private View view7f09040e;

  private View view7f090371;

  private View view7f090411;

  private View view7f090421;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so lookups span the whole activity window. The
    // activity's content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.tlMain = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'tlMain'", CommonTabLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'frameLayout'", FrameLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivA = Utils.findRequiredViewAsType(source, R.id.iv_a, "field 'ivA'", ImageView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_a, "field 'llA' and method 'onViewClicked'");
    target.llA = Utils.castView(view, R.id.ll_a, "field 'llA'", LinearLayout.class);
    view7f090401 = view;
    // The debouncing listener ignores any click, on this or another debounced view, that arrives
    // before a runnable it posts to the main thread re-enables clicks. A fast double tap therefore
    // calls onViewClicked once. The clicked view is passed on so the activity can tell the five
    // targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivB = Utils.findRequiredViewAsType(source, R.id.iv_b, "field 'ivB'", ImageView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_b, "field 'llB' and method 'onViewClicked'");
    target.llB = Utils.castView(view, R.id.ll_b, "field 'llB'", LinearLayout.class);
    view7f09040e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The a to d groups each bind an ImageView, a TextView and a clickable LinearLayout; the e
    // group is a single clickable ImageView.
    view = Utils.findRequiredView(source, R.id.iv_e, "field 'ivE' and method 'onViewClicked'");
    target.ivE = Utils.castView(view, R.id.iv_e, "field 'ivE'", ImageView.class);
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivC = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivC'", ImageView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_c, "field 'llC' and method 'onViewClicked'");
    target.llC = Utils.castView(view, R.id.ll_c, "field 'llC'", LinearLayout.class);
    view7f090411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivD = Utils.findRequiredViewAsType(source, R.id.iv_d, "field 'ivD'", ImageView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_d, "field 'llD' and method 'onViewClicked'");
    target.llD = Utils.castView(view, R.id.ll_d, "field 'llD'", LinearLayout.class);
    view7f090421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMain = null;
    target.frameLayout = null;
    target.tvMsg = null;
    target.ivA = null;
    target.tvA = null;
    target.llA = null;
    target.ivB = null;
    target.tvB = null;
    target.llB = null;
    target.ivE = null;
    target.ivC = null;
    target.tvC = null;
    target.llC = null;
    target.ivD = null;
    target.tvD = null;
    target.llD = null;

    // Removing each listener also drops the anonymous listener's captured reference to the
    // activity.
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
    view7f09040e.setOnClickListener(null);
    view7f09040e = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f090411.setOnClickListener(null);
    view7f090411 = null;
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
  }
}
