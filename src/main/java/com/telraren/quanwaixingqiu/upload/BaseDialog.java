/*
 * A dialog that applies the given theme, uses the given layout as its content and stays open when
 * touched outside.
 */
package com.telraren.quanwaixingqiu.upload;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

  private int res;

  public BaseDialog(Context context, int themeResId, int res) {
    super(context, themeResId);
    setContentView(res);
    this.res = res;

    setCanceledOnTouchOutside(false);
  }

}
