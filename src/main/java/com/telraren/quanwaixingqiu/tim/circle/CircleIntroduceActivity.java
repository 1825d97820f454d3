/*
 * Edits only a circle's introduction. The CircleInfoData from the "info" extra fills the text box,
 * and a counter tracks the length out of 140. The title bar's right-hand action posts the circle
 * id and the current text to the same update endpoint that the full edit screen uses, and the
 * screen closes when the server returns code 1.
 */
package com.telraren.quanwaixingqiu.tim.circle;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telraren.base.utils.ToastUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.BaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.tim.R;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.CircleInfoData;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;

public class CircleIntroduceActivity extends Activity {
    EditText edIntroduce;
    TextView tvIntroduceLength;

    private CircleInfoData mCircleInfo;
    private TitleBarLayout titleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_introduce);
        mCircleInfo = (CircleInfoData) getIntent().getSerializableExtra("info");
        initView();
    }

    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        edIntroduce = findViewById(R.id.ed_introduce);
        tvIntroduceLength = findViewById(R.id.tv_introduce_length);
        // Here synopsis must be non-null, because its length is read for both the counter and the
        // cursor. A 20-character introduction shows "20/140" and puts the cursor at 20, after the
        // last character.
        edIntroduce.setText(mCircleInfo.synopsis);
        tvIntroduceLength.setText(mCircleInfo.synopsis.length() + "/140");
        edIntroduce.setSelection(mCircleInfo.synopsis.length());
        // The right slot of the title bar is switched from an icon to a text save action, which
        // the right click listener connects to saveCircleInfo.
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.getRightTitle().setText("保存");
        titleBar.getRightTitle().setTextColor(Color.parseColor("#FE6F61"));
        titleBar.setTitle("圈子简介", ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCircleInfo();
            }
        });
        edIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed after every change, including the initial setText,
                // because the watcher is added only afterwards and so does not see that first
                // fill.
                tvIntroduceLength.setText(s.length() + "/140");
            }
        });
    }

    /**
     * Sends only the circle id and the introduction. The other circle fields are not part of this
     * request.
     */
    public void saveCircleInfo() {
        String url = TimAppConfig.getUrl("/quanwai-app/api/v1/circle/updateCircleMaterial");
        ProRequest.get(this).setUrl(url)
                .addParam("circleId", mCircleInfo.id)//圈子id
                .addParam("synopsis", edIntroduce.getText())//圈子简介
                .build().postAsync(new ICallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Only code 1 closes the screen. Any other code shows the server's message, and a
                // network failure shows its error message; in both cases the typed text stays in
                // place so it can be retried.
                if (baseResponse != null) {
                    ToastUtils.showCustom(CircleIntroduceActivity.this, baseResponse.msg);
                    if (baseResponse.code == 1) finish();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.showCustom(CircleIntroduceActivity.this, msg);
            }
        });
    }
}
