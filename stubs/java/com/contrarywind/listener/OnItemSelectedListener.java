// Stand-in for Android-PickerView 4.1 (com.contrarywind, not served): told the index a WheelView
// settles on after the user turns it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
