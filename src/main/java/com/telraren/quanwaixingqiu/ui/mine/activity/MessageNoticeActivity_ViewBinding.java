/*
 * Binds the views of MessageNoticeActivity's layout to its fields and routes clicks on the back
 * and title rows to its onClick method. The constructor looks up each view by resource id and
 * stores it on the activity. It also keeps its own references to the two clickable views. unbind()
 * reverses all of this exactly once, clearing the activity's fields and detaining nothing that
 * would keep the views alive.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telraren.quanwaixingqiu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageNoticeActivity_ViewBinding implements Unbinder {
    private MessageNoticeActivity target;

    /**
     * Held only so unbind() can remove the click listeners that were set on these two views.
     */
    private View rlBackView;
    private View rlTitleView;

    @UiThread
    public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
        // When no source view is given, the window's decor view is the search root, so every id is
        // looked up in the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageNoticeActivity_ViewBinding(final MessageNoticeActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequired lookups throw if the id is absent or the view has the wrong
        // type; the quoted text names the field in that error.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        View view;
        // The view is fetched once and cast separately, so the same instance can both fill the
        // field and receive the listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so onClick is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
        target.tvMoticeName = Utils.findRequiredViewAsType(source, R.id.tv_motice_name, "field 'tvMoticeName'", TextView.class);
        target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
        // The title row forwards to the same onClick as the back button; the activity tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title' and method 'onClick'");
        target.rl_title = Utils.castView(view, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        rlTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageNoticeActivity target = this.target;
        // A second unbind() fails here instead of clearing fields on an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.rlBack = null;
        target.centerTitle = null;
        target.rightTitle = null;
        target.viewLine = null;
        target.llytTitle = null;
        target.ivMessage = null;
        target.ivUnread = null;
        target.tvMoticeName = null;
        target.rlvList = null;
        target.rl_title = null;
        target.refresh = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous classes that capture the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlTitleView.setOnClickListener(null);
        rlTitleView = null;
    }
}
