/*
 * Edits the nickname on this screen and hands the result back to the caller instead of saving it.
 * The current name from the "name" extra is placed in the field with the cursor at its end. The
 * "保存" action trims the input and rejects an empty result with a toast; otherwise it finishes with
 * RESULT_OK and the trimmed name as "name".
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.example.framwork.utils.StringUtils;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;

/**
 * Edit nickname: starts with "name"; "保存" returns the new nickname as "name" to the profile screen
 * (request code 101), which submits it
 */
public class UpdateNameActivity extends BaseTitleActivity {

    private EditText etName;
    private String name;

    @Override
    protected String getActionBarTitle() {
        return "修改昵称";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_name;
    }

    @Override
    protected void getIntentData(Intent intent) {
        name = intent.getStringExtra("name");
    }

    @Override
    protected void initViewsAndEvents() {
        etName = findViewById(R.id.et_name);
        if (!StringUtils.isEmpty(name)) {
            etName.setText(name);
            // Puts the cursor after the last character so that new typing appends to the existing
            // name.
            etName.setSelection(etName.getText().length());
        }
        actionBar.setRightText("保存");
        actionBar.getRightTxt().setTextColor(Color.parseColor("#FE6F61"));
        actionBar.getRightTxt().setOnClickListener(v -> {
            String newName = etName.getText().toString().trim();
            if (StringUtils.isEmpty(newName)) {
                // The field's hint, set in the layout, serves as the error text; for example,
                // input of only spaces trims to empty and shows this hint.
                toast(etName.getHint().toString());
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", newName);
            // Leaving by back instead keeps the default cancelled result, so the caller receives
            // no new name.
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }
}
