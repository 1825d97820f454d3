/*
 * Shows the task rules in a centered popup. The title is set in code, the server text is rendered
 * as HTML, and tv_know closes it.
 */
package com.telraren.quanwaixingqiu.pop;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Task rules: the server-configured activityRule text (may contain HTML).
 */
public class RulesDescriptionPopu extends CenterPopupView {
    /**
     * Stored until onCreate, where it is converted with Html.fromHtml.
     */
    private final String content;

    public RulesDescriptionPopu(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("规则说明");
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(content));
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        // This layout is shared with ReportDescriptionPopu, which is why the title is set in code.
        return R.layout.pop_rules_description;
    }
}
