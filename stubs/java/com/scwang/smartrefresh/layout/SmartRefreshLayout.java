// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the served 2.x
// layout (io.github.scwang90 refresh-layout-kernel, package com.scwang.smart.refresh.layout) under
// its 1.x name. The 1.x listeners are 2.x listeners, and the layout the kernel hands them (itself)
// is this class, so it is the 1.x RefreshLayout they expect.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
