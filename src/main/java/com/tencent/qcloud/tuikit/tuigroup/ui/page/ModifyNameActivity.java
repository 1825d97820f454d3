/*
 * Lets the user edit a name and posts the result through EventBus. onCreate reads the title,
 * current name, tips, type and length limit from the Intent. initView then fills the field, styles
 * the title bar and attaches a BaseTextChangedListener that keeps the text within the limit and
 * refreshes the counter. Tapping the right title posts a ModifyNameEvent with the text and type,
 * then closes the screen. The type also decides which tips view is shown.
 */
package com.tencent.qcloud.tuikit.tuigroup.ui.page;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telraren.base.utils.ScreenUtils;
import com.telraren.base.utils.StatusBarUtils;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.event.ModifyNameEvent;
import com.tencent.qcloud.tuikit.tuigroup.R;

import org.greenrobot.eventbus.EventBus;

public class ModifyNameActivity extends Activity implements View.OnClickListener {


    private TitleBarLayout titleBar;
    private EditText edModifyName;
    private TextView tvModifyTips;
    private TextView tvModifyTips2;
    private TextView tvNameLength;

    private String mTitle;

    /**
     * Selects the tips layout and is sent along with the edited name in ModifyNameEvent; it
     * defaults to 1 when the Intent lacks it.
     */
    private int mType = 1;

    private String mTips;

    private String mName;

    /**
     * Weighted length limit shared by the listener and the counter text; it is 15 unless the
     * Intent supplies "size".
     */
    int size = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        StatusBarUtils.translucentStatusBar(this, true, true);
        mTitle = getIntent().getStringExtra("title");
        mName = getIntent().getStringExtra("name");
        mTips = getIntent().getStringExtra("tips");
        mType = getIntent().getIntExtra("type", 1);
        size = getIntent().getIntExtra("size",15);
        initView();

    }

    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        tvModifyTips = findViewById(R.id.tv_modify_tips);
        tvModifyTips2 = findViewById(R.id.tv_modify_tips_two);
        edModifyName = findViewById(R.id.ed_modify_name);
        tvNameLength = findViewById(R.id.tv_name_length);
        edModifyName.setText(mName);
        // The counter starts from the weighted length of the initial name, with ideographs counted
        // twice, so it matches what the listener reports later.
        tvNameLength.setText(getStringLength(edModifyName.getText().toString()) + "/" + size);
        edModifyName.setSelection(mName.length());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        // Pushes the title bar down by the status bar height, because the status bar was made
        // translucent in onCreate.
        params.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        titleBar.getRightTitle().setText("确定");
        titleBar.getRightTitle().setTextColor(Color.parseColor("#4DE894"));
        titleBar.getRightTitle().setBackgroundResource(R.drawable.shape_btn_16radius_272b3f);
        titleBar.getRightTitle().setPadding(30, 10, 30, 10);

        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.getRightTitle().setVisibility(View.VISIBLE);
        titleBar.setTitle(mTitle, ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the field's current text, which the listener has kept within size,
                // together with mType, then closes the screen.
                EventBus.getDefault().post(new ModifyNameEvent(edModifyName.getText().toString(), mType));
                finish();
            }
        });


        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        edModifyName.addTextChangedListener(new BaseTextChangedListener(size, edModifyName, new BaseTextChangedListener.OnTextLength() {
            @Override
            public void textLength(int length) {
                tvNameLength.setText(length + "/" + size);
            }
        }));


        // Type 1 shows the fixed tips view, while types 2 and 3 show the second view with the tips
        // from the Intent. Any other value leaves both views as the layout defines them.
        switch (mType) {
            case 1:
                tvModifyTips.setVisibility(View.VISIBLE);
                tvModifyTips2.setVisibility(View.GONE);
                break;
            case 2:
                tvModifyTips.setVisibility(View.GONE);
                tvModifyTips2.setVisibility(View.VISIBLE);
                tvModifyTips2.setText(mTips);
                break;
            case 3:
                tvModifyTips.setVisibility(View.GONE);
                tvModifyTips2.setVisibility(View.VISIBLE);
                tvModifyTips2.setText(mTips);
                break;
        }


    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Uses the same weighting as BaseTextChangedListener: for "ab" plus one ideograph the result
     * is 1 + 1 + 2 = 4.
     */
    public int getStringLength(String value) {
        int valueLength = 0;


        for (int i = 0; i < value.length(); i++) {


            if (isChineseChar(value.charAt(i))) {


                valueLength = valueLength + 2;


            } else {

                valueLength++;
            }
        }
        return valueLength;
    }

    public boolean isChineseChar(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }
}
