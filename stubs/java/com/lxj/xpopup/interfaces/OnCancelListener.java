// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): the cancel button's listener of asConfirm.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
