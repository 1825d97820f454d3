/*
 * Binds WebActivity's title TextView and WebView from its window, and makes rl_back call the
 * no-argument onViewClicked() through a debouncing listener. unbind() clears both fields and the
 * listener, and throws if called a second time.
 */
package com.telraren.quanwaixingqiu.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View view7f09062e;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    // rl_back has no field on the activity, so this reference is the only way unbind() can detach
    // its listener.
    view7f09062e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.centerTitle = null;
    target.web = null;

    view7f09062e.setOnClickListener(null);
    view7f09062e = null;
  }
}
