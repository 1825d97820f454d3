/*
 * Collects user feedback. It loads the selectable feedback types into a three-column grid, keeps
 * at most one of them selected, and on submit checks the type, content and contact before posting.
 * If images were picked, they are first uploaded as a batch and the returned URLs are joined into
 * an "image" parameter; otherwise the form goes straight to the feedback endpoint. A progress
 * dialog opens before either request and closes on any failure, while success shows a toast and
 * finishes the activity. The right title opens the feedback history screen.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.base.utils.ProgressUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.picture.selectgvimage.CustomSelectImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.mine.adapter.FeedbackTypeAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.FeedbackTypeInfo;
import com.telraren.quanwaixingqiu.widget.EdittextForScrollVIew;
import com.example.framwork.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rlv_type)
    RecyclerView rlvType;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.edt_content)
    EdittextForScrollVIew edtContent;
    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Refilled from the picker's selection after every activity result; submission reads the
     * picker directly instead.
     */
    List<String> imgPaths = new ArrayList<String>();
    private Iterator<String> uploadImage;
    private String mReportType;
    private String type;
    private String mReportId;
    private String mInviteCode;
    private List<FeedbackTypeInfo> mList;
    private FeedbackTypeAdapter mTypeAdapter;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // Pan mode shifts the window so the focused field stays above the keyboard, instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("我要反馈");
        rightTitle.setTextSize(16);
        rightTitle.setTextColor(Color.parseColor("#FE6F61"));
        mTypeAdapter = new FeedbackTypeAdapter();
        // Three columns in vertical orientation, so the types wrap into rows of three.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,3);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlvType.setLayoutManager(mLayoutManager);
        rlvType.setAdapter(mTypeAdapter);
        mTypeAdapter.setList(mList);
        mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every item's flag is cleared before the tapped one is set, so only one type is
                // selected at a time. notifyDataSetChanged then redraws all cells, since more than
                // one may have changed.
                for (int i = 0; i < mTypeAdapter.getItemCount(); i++) {
                    mTypeAdapter.getItem(i).setSelect(false);
                }
                ((FeedbackTypeInfo) adapter.getData().get(position)).setSelect(true);
                mTypeAdapter.notifyDataSetChanged();
            }
        });
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Goto.goHistoricalFeedbackActivity(mActivity);
            }
        });
        // The types arrive asynchronously and replace the adapter's data through setNewInstance,
        // so the grid has no server types until the request succeeds.
        getFeedbackType();
    }

    private void getFeedbackType() {
        // Uses getAsync with no parameters; on failure the grid is left as it is and no message is
        // shown.
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/feedback/queryFeedbackType")).build().getAsync(new ICallback<MyBaseResponse<List<FeedbackTypeInfo>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<FeedbackTypeInfo>> response) {
                if (response.isSucc()) {
                    if (response != null) {
                        List<FeedbackTypeInfo> mData = response.data;
                        mTypeAdapter.setNewInstance(mData);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_submit:
                addFeedback();
                break;
        }
    }

    /**
     * Validates the type, then the content, then the contact. The first missing one shows a toast
     * and returns before any dialog or request.
     */
    private void addFeedback() {
        Map<String, Object> map = new HashMap<>();
        // Takes the value of the first selected item. With nothing selected, mType stays null and
        // the check below stops submission.
        List<FeedbackTypeInfo> mTypeData = mTypeAdapter.getData();
        String mType = null;
        for (int i = 0; i < mTypeData.size(); i++) {
            if (mTypeData.get(i).isSelect()) {
                mType = mTypeData.get(i).getValue();
                break;
            }
        }
        if (StringUtils.isEmpty(mType)) {
            toast("请选择反馈类型");
            return;
        }
        map.put("type", mType);
        // Content and contact are trimmed before the empty check and before being stored, so input
        // made only of spaces counts as empty.
        if (StringUtils.isEmpty(edtContent.getText().toString().trim())) {
            toast("请输入反馈内容");
            return;
        }
        map.put("content", edtContent.getText().toString().trim());
        if (StringUtils.isEmpty(edtPhone.getText().toString().trim())) {
            // The toast reuses the phone field's hint text as its prompt.
            toast(edtPhone.getHint().toString());
            return;
        }
        map.put("contactWay", edtPhone.getText().toString().trim());
        // The dialog is shown once here and covers both the upload and the submit request; each
        // failure path closes it.
        ProgressUtils.showDialog(FeedbackActivity.this, "上传中...");
        // The picker's list is read at submit time, so the images sent are the ones it holds now.
        if (!ivSelect.getSelectsImageList().isEmpty()) {
            uploadImage(ivSelect.getSelectsImageList(), map);
        } else {
            addFeedback(map);
        }
    }

    // 上传图片
    private void uploadImage(final List<String> pathList, final Map<String, Object> map) {
        Map<String, List<String>> fileplaceMap = new HashMap<>();
        fileplaceMap.put("files", pathList);
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/batchFileUploadAli"))
                .upLoadImages(fileplaceMap)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<List<String>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<String>> response) {
                        if (response.isSucc()) {
                            List<String> mDataList = response.data;
                            StringBuilder mapUrl = new StringBuilder();
                            // Joins the URLs with commas and no trailing comma. For ["a","b","c"]
                            // the loop appends "a,", then "b,", then "c", giving "a,b,c".
                            for (int i = 0; i < mDataList.size(); i++) {
                                if (i == mDataList.size() - 1) {
                                    mapUrl.append(mDataList.get(i));
                                } else {
                                    mapUrl.append(mDataList.get(i)).append(",");
                                }

                            }
                            map.put("image", mapUrl.toString());
                            // Calls the one-argument addFeedback overload, which posts the same
                            // map, now carrying "image", while the dialog stays open.
                            addFeedback(map);
                        } else {
                            toast(response.msg);
                            ProgressUtils.dissDialog();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // An upload failure only closes the dialog; no message is shown and the
                        // form stays filled for another try.
                        ProgressUtils.dissDialog();
                    }
                });
    }


    // 提交反馈
    private void addFeedback(final Map<String, Object> map) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/feedback/addFeedback"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        // Success ends the screen. A rejected request shows the server's message
                        // and closes the dialog, so the form can be edited again.
                        if (response.isSucc()) {
                            toast("提交成功");
                            finish();
                        } else {
                            toast(response.msg);
                            ProgressUtils.dissDialog();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ProgressUtils.dissDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the picker can take the chosen images, then copies its current
        // selection into imgPaths, replacing the earlier contents.
        ivSelect.onActivityResult(requestCode, resultCode, data);
        uploadImage = ivSelect.getSelectsImageList().iterator();
        imgPaths.clear();
        while (uploadImage.hasNext()) {
            if (uploadImage.hasNext()) {
                String temp = uploadImage.next();
                imgPaths.add(temp);
            }
        }
    }
}
