/*
 * Shows a circle's notice text passed in by the caller and, on every resume, fetches the circle's
 * detail to fill in the creator's name, avatar and notice time. Launching goes through
 * startNoticeActivity, which stores the caller's result listener in a static field. onCreate reads
 * the notice text, circle id and owner flag from the bundle stored under "content". The edit
 * button is shown only to owners; it passes the displayed text and the stored listener to
 * SelectionActivity and closes this screen. The static listener is shared by all instances and is
 * replaced on each launch.
 */
package com.tencent.qcloud.tuicore.component.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telraren.base.imageload.ImageLoader;
import com.telraren.base.widget.CircleImageView;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.CircleInfoData;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;

public class CircleNoticeActivity extends Activity implements View.OnClickListener {
    private TitleBarLayout titleBar;
    private TextView tvNoticeCreatorName;
    private CircleImageView ivNoticeCreator;
    private TextView tvNoticeCreateTime;
    private TextView tvNoticeContent;
    private TextView tvCircleNoticeEdit;
    private String mNotice;
    private String mCircleId;
    private boolean isOwner;
    private static SelectionActivity.OnResultReturnListener sOnResultReturnListener;

    public static void startNoticeActivity(Context context, Bundle bundle, SelectionActivity.OnResultReturnListener onResultReturnListener) {
        // Sets "type" to 1 in the caller's own bundle, so the caller's object is changed; onCreate
        // here never reads this key.
        bundle.putInt("type", 1);
        startNotice(context, bundle, onResultReturnListener);
    }

    private static void startNotice(Context context, Bundle bundle, SelectionActivity.OnResultReturnListener onResultReturnListener) {
        Intent intent = new Intent(context, CircleNoticeActivity.class);
        intent.putExtra("content", bundle);
        // Required when the context is not an Activity, since Android refuses to start an activity
        // from such a context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The listener is read only when the edit button is clicked, which can happen only after
        // the new screen is up, so setting it after startActivity is enough.
        sOnResultReturnListener = onResultReturnListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_notice);
        ButterKnife.bind(this);
        // Precondition: the activity must be started through startNotice. Otherwise there is no
        // "content" bundle and the getString calls below have nothing to read from.
        Bundle bundle = getIntent().getBundleExtra("content");
        mNotice = bundle.getString("init_content");
        mCircleId = bundle.getString("CircleId");
        // A missing "isOwner" key reads as false, which hides the edit button.
        isOwner = bundle.getBoolean("isOwner");
        initView();
    }

    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        tvNoticeCreatorName = findViewById(R.id.tv_notice_creator_name);
        ivNoticeCreator = findViewById(R.id.iv_notice_creator);
        tvNoticeCreateTime = findViewById(R.id.tv_notice_create_time);
        tvNoticeContent = findViewById(R.id.tv_notice_content);
        tvCircleNoticeEdit = findViewById(R.id.tv_circle_notice_edit);
        tvCircleNoticeEdit.setOnClickListener(this);
        tvNoticeContent.setText(mNotice);
        titleBar.setTitle("圈子公告", ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvCircleNoticeEdit.setVisibility(isOwner ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_circle_notice_edit) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "圈子公告");
            // Sends the text currently on screen, not the fetched detail, as the starting text,
            // with a limit of 100.
            bundle.putString("init_content", tvNoticeContent.getText().toString());
            bundle.putInt("limit", 100);
            SelectionActivity.startTextSelection(CircleNoticeActivity.this, bundle, sOnResultReturnListener);
            // Closes this screen so the edit screen takes its place; the edit result reaches the
            // caller through the passed listener.
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first display, so the detail is requested each time
        // the screen comes back into view.
        getNoticeDetail();
    }

    public void getNoticeDetail() {
        // Only the creator name, avatar and time are updated from the response; the notice text
        // keeps the value from the bundle. A failure is ignored and those views keep their layout
        // defaults.
        ProRequest.get(this).setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/circle/getCircleDetail")).addParam("circleId", mCircleId).build().postAsync(new ICallback<MyBaseResponse<CircleInfoData>>() {
            @Override
            public void onSuccess(MyBaseResponse<CircleInfoData> result) {
                if (result != null) {
                    if (result.data != null) {
                        tvNoticeCreatorName.setText(result.data.nickname);
                        ImageLoader.loadNetImage(CircleNoticeActivity.this, TimAppConfig.getImageUrl(result.data.avatar), ivNoticeCreator);
                        tvNoticeCreateTime.setText(result.data.noticeTime);
                    }
                }
            }

            @Override
            public void onFail(int what, String message) {

            }
        });
    }
}
