/*
 * Displays a help question's title and content, taken from the "title" and "content" extras of the
 * starting intent and bound to two text views.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;

/**
 * Question details: shows the "title" and "content" passed from the help list
 */
public class QuestionDetailsActivity extends BaseTitleActivity {

    private String title;
    private String content;

    @Override
    protected String getActionBarTitle() {
        return "问题详情";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_question_details;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // A missing extra leaves its field null, and setText(null) then shows an empty view.
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
    }
}
