/*
 * Binds DiscoverFragment's tab views and child container from a given root view. Clicks on the
 * three tab rows and the create-circle button go to its onClick(View), which switches on the view
 * id. Only the two-argument constructor exists, so the caller supplies the fragment's inflated
 * view as source. unbind() nulls every field and detaches the four listeners, and a second call
 * throws.
 */
package com.telraren.quanwaixingqiu.ui.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * The four Clickable fields keep the clicked views for unbind(), because the fragment's fields
   * are nulled before the listeners are removed.
   */
  private View llFollowClickable;

  private View rlSquareClickable;

  private View rlCircleClickable;

  private View tvCreateCircleClickable;

  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // The indicators use findRequiredView with no cast, because the fragment declares them as
    // plain View.
    target.ivFollow = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow'");
    target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
    target.ivSquare = Utils.findRequiredView(source, R.id.iv_square, "field 'ivSquare'");
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.ivCircle = Utils.findRequiredView(source, R.id.iv_circle, "field 'ivCircle'");
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'llFollow' and method 'onClick'");
    target.llFollow = Utils.castView(view, R.id.rl_follow, "field 'llFollow'", RelativeLayout.class);
    llFollowClickable = view;
    // Each listener passes the clicked view to onClick, where the id switch picks the tab.
    // Debouncing drops a second tap that lands before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_square, "field 'rlSquare' and method 'onClick'");
    target.rlSquare = Utils.castView(view, R.id.rl_square, "field 'rlSquare'", RelativeLayout.class);
    rlSquareClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_circle, "field 'rlCircle' and method 'onClick'");
    target.rlCircle = Utils.castView(view, R.id.rl_circle, "field 'rlCircle'", RelativeLayout.class);
    rlCircleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_circle, "field 'tvCreateCircle' and method 'onClick'");
    target.tvCreateCircle = Utils.castView(view, R.id.tv_create_circle, "field 'tvCreateCircle'", TextView.class);
    tvCreateCircleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout is the container that the fragment's transactions replace, and it gets no listener.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // Calling unbind() a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFollow = null;
    target.ivFollow = null;
    target.tvSquare = null;
    target.ivSquare = null;
    target.tvCircle = null;
    target.ivCircle = null;
    target.llFollow = null;
    target.rlSquare = null;
    target.rlCircle = null;
    target.tvCreateCircle = null;
    target.layout = null;

    // Detaching each listener removes its captured reference to the fragment, so the views no
    // longer hold the fragment through it.
    llFollowClickable.setOnClickListener(null);
    llFollowClickable = null;
    rlSquareClickable.setOnClickListener(null);
    rlSquareClickable = null;
    rlCircleClickable.setOnClickListener(null);
    rlCircleClickable = null;
    tvCreateCircleClickable.setOnClickListener(null);
    tvCreateCircleClickable = null;
  }
}
