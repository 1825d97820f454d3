/*
 * Collects a tag name, sends it to the server and returns the created tag to the caller. addHobby
 * checks the trimmed input and posts it as tagName. On success it puts the server's tag in the
 * result intent and closes; any failure shows the message and leaves the screen open for another
 * try.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.framwork.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.ui.mine.bean.LoveLabelBean;

/**
 * Custom hobby tag: once added, the tag returned by the server goes back to LoveLabelActivity as
 * "tag" (request code 10086)
 */
public class AddLabelActivity extends BaseTitleActivity {

    private EditText etName;

    @Override
    protected String getActionBarTitle() {
        return "添加标签";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_label;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        etName = findViewById(R.id.et_name);
        findViewById(R.id.tv_sure).setOnClickListener(v -> addHobby());
    }

    private void addHobby() {
        // The text is trimmed, so input made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            // Reuses the field's hint as the prompt, so changing the hint in the layout also
            // changes this message.
            toast(etName.getHint().toString());
            return;
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_HOBBY_ADD))
                .addParam("tagName", name)
                .build()
                .postAsync(new ICallback<MyBaseResponse<LoveLabelBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<LoveLabelBean> result) {
                        // A success flag without data is treated as a failure and shows the server
                        // message instead of returning an empty result.
                        if (result.isSucc() && result.data != null) {
                            Intent intent = new Intent();
                            intent.putExtra("tag", result.data);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            toast(result.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        toast(msg);
                    }
                });
    }
}
