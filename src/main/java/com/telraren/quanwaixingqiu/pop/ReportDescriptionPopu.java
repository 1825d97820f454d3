/*
 * Shows the reporting rules in a centered popup. The title is set in code, the server text is
 * rendered as HTML, and tv_know closes it.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Report notes: the server-configured reportRule text (may contain HTML).
 */
public class ReportDescriptionPopu extends CenterPopupView {
    /**
     * Stored until onCreate, where it is converted with Html.fromHtml.
     */
    private final String content;

    public ReportDescriptionPopu(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("举报须知");
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(content));
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        // This layout is shared with RulesDescriptionPopu, which is why the title is set in code.
        return R.layout.pop_rules_description;
    }
}
