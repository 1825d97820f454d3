package com.telraren.quanwaixingqiu.common;

import java.io.Serializable;

/**
 * Base of the selectable list beans (circle type/theme, VIP option, cancellation reason). The
 * checked flag is local selection state; subclasses travel as Serializable extras.
 */
public class BasicBean implements Serializable {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
