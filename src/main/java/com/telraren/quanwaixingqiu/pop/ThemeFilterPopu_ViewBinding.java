/*
 * Connects ThemeFilterPopu's llView field to the ListView with id ll_view inside the inflated
 * popup view, and clears that field again on unbind.
 */
package com.telraren.quanwaixingqiu.pop;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;

public class ThemeFilterPopu_ViewBinding implements Unbinder {
  private ThemeFilterPopu target;

  public ThemeFilterPopu_ViewBinding(ThemeFilterPopu target, View source) {
    this.target = target;

    // Throws if the view has no child with that id or if that child is not a ListView.
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", ListView.class);
  }

  @Override
  public void unbind() {
    ThemeFilterPopu target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llView = null;
  }
}
