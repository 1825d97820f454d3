// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview, not served): handed the picker's
// custom layout (TimePickerBuilder.setLayoutRes) once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
