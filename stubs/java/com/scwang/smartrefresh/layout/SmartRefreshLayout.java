// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the served 2.x
// layout (io.github.scwang90 refresh-layout-kernel, package com.scwang.smart.refresh.layout) under
// its 1.x name. The 1.x listeners are 2.x listeners, and the layout the kernel hands them (itself)
// is this class, so it is the 1.x RefreshLayout they expect. 1.x came with a default footer, the 2.x
// kernel with none (and without a footer pulling up never loads the next page), so a plain one is set.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        setDefaultRefreshFooterCreator((context, layout) -> new Footer(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Footer texts: "上拉加载更多" / "正在加载..." / "没有更多数据了" */
    private static class Footer extends SimpleComponent implements RefreshFooter {
        private final TextView text;
        private boolean noMoreData;

        Footer(Context context) {
            super(new TextView(context));
            text = (TextView) mWrappedView;
            text.setGravity(Gravity.CENTER);
            text.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
            text.setText("上拉加载更多");
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            if (!noMoreData) {
                text.setText(newState == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            text.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }
    }
}
