/*
 * Lets the user create a new occupation label: they pick a label type from a list loaded from the
 * server and type a name made of letters or CJK characters, and both are returned to the calling
 * activity. initViewsAndEvents sets up the title bar, the input filter and the character counter,
 * then starts getData, whose async reply fills data for the type picker. Picking an entry stores
 * it in typeOfJobsBean. The create button finishes with RESULT_OK only when both a type and a
 * non-empty name are present.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.pop.SelectLabelPopu;
import com.telraren.quanwaixingqiu.ui.home.bean.TypeOfJobsBean;
import com.telraren.quanwaixingqiu.utils.BaseTextChangedListener;
import com.example.framwork.utils.StringUtils;
import com.lxj.xpopup.XPopup;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述 : 创建新的标签
 */
public class CreateAnewOccupationLabelActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.tv_select_lable_type)
    TextView tvSelectLableType;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Filled by getData's reply and handed to the picker; the picker's selected position is looked
     * up in this same list.
     */
    private List<TypeOfJobsBean> data;//标签类型
    /**
     * Stays null until an entry is picked, and the create button returns no result while it is
     * null.
     */
    private TypeOfJobsBean typeOfJobsBean;//标签类型

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_create_anew_occupation_label;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("添加标签");
        rightTitle.setTextSize(15);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setTextColor(Color.parseColor("#4DE894"));
        rightTitle.setText("创建");
        rightTitle.setBackgroundResource(R.drawable.shape_btn_16radius_272b3f);

        // setPadding takes raw pixels, while setTextSize with a bare float uses scaled pixels.
        rightTitle.setPadding(20, 10, 20, 10);

        //只允许输入中文和字母
        InputFilter filter = new InputFilter() {
            // source is the incoming text: null keeps it and "" drops it. A paste with even one
            // digit, space or symbol is dropped whole, so "ab1" inserts nothing rather than "ab".
            // A deletion arrives as an empty source, fails the + pattern and gets "", which is the
            // same empty replacement.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The class accepts ASCII letters and CJK characters in U+4E00–U+9FA5 only.
                Pattern pattern = Pattern.compile("[a-zA-Z\u4E00-\u9FA5]+"); //输入正则表达式
                Matcher str = pattern.matcher(source.toString());
                if (!str.matches()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any filter set earlier, such as a length
        // limit from the layout, stops applying to etName.
        etName.setFilters(new InputFilter[]{filter});//限制中文，字母或者中英文结合可以输入

        // The counter shows the listener's reported value over maxLen; for example, 5 shows as
        // 5/16. maxLen is a constant variable, so its later declaration does not matter.
        etName.addTextChangedListener(new BaseTextChangedListener
                (maxLen, etName, index -> {
                    tvNumber.setText(index + "/" + maxLen);
                }));
        // Runs last and replies asynchronously, so the picker can be opened before data is filled.
        getData();
    }

    private final int maxLen = 16;

    /**
     * Loads the label types for the picker. data stays null until a successful response with a
     * non-null body arrives. Failures show the message, and data keeps its previous value.
     */
    private void getData() {
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/careerTags/queryCareerTagsList")).build()
                .getAsync(new ICallback<MyBaseResponse<List<TypeOfJobsBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<TypeOfJobsBean>> response) {
                        // A reply that reaches onSuccess but fails isSucc is ignored without any
                        // message.
                        if (response.isSucc()) {
                            if (response.data != null) {
                                data = response.data;
                            }
                        }
                    }

                    @Override
                    public void onFail(int what, String msg) {
                        toast(msg);
                    }
                });
    }


    @OnClick({R.id.rl_back, R.id.right_title, R.id.tv_select_lable_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_title:
                // While no type is picked, the label still holds its initial text, and that text
                // is what the toast shows.
                if (typeOfJobsBean == null) {
                    toast(tvSelectLableType.getText().toString());
                    return;
                }
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    toast(etName.getHint().toString());
                    return;
                }
                // The caller reads the name as tabName and the chosen type's parent name and id as
                // LableType and LableTypeID, so these keys must match on both sides.
                Intent intent = new Intent();
                intent.putExtra("tabName", etName.getText().toString());
                intent.putExtra("LableType", typeOfJobsBean.getParentName());
                intent.putExtra("LableTypeID", typeOfJobsBean.getParentId());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_select_lable_type:
                // The popup gets the current data reference, which is still null if getData has
                // not succeeded yet.
                SelectLabelPopu selectLabelPopu = new SelectLabelPopu(mActivity, data);
                selectLabelPopu.setOnSelectLabel(new SelectLabelPopu.OnSelectLabel() {
                    @Override
                    public void onSelectLabel(int position) {
                        // Reads data when the selection happens, so position indexes the list the
                        // popup was given.
                        typeOfJobsBean = data.get(position);
                        tvSelectLableType.setText(typeOfJobsBean.getParentName());
                        tvSelectLableType.setTextColor(Color.parseColor("#666666"));
                    }
                });
                new XPopup.Builder(mActivity)
                        .asCustom(selectLabelPopu).show();
                break;
        }
    }


}
