/*
 * Shows a form for reporting a user, and the same flow with different texts when the isBlacken
 * extra is 1, then sends the form to the server. On start it sets the texts for the mode, loads
 * the reason list into a single-select adapter and wires the buttons. Submitting checks that a
 * reason is selected and that the description is not blank, then builds one parameter map. It
 * either posts that map straight away or first uploads the picked images and adds their returned
 * names to the same map before posting. A successful post closes the screen.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.picture.selectgvimage.CustomSelectImageView;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.pop.ReportDescriptionPopu;
import com.telraren.quanwaixingqiu.ui.mine.adapter.ReportTypeAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.FeedbackTypeInfo;
import com.telraren.quanwaixingqiu.widget.EdittextForScrollVIew;
import com.example.framwork.utils.StringUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReportPageActivity extends BaseActivity {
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
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rlv_type)
    RecyclerView rlvType;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.edt_content)
    EdittextForScrollVIew edtContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    private String mReportType;
    private String mReportId;
    /**
     * The target user id from the intent, sent to the server as userId.
     */
    private String id;
    /**
     * A value of 1 selects the isBlacken texts and success message. Any other value, including the
     * default 0, selects the report texts.
     */
    private int isBlacken;
    /**
     * Passed to the server unchanged as type.
     */
    private int type;
    private String mInviteCode;
    private ReportTypeAdapter mTypeAdapter;
    private List<FeedbackTypeInfo> mList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report_page;

    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Defaults apply when an extra is absent: type becomes 1, isBlacken becomes 0 and id
        // becomes null.
        type = getIntent().getIntExtra("type", 1);
        isBlacken = getIntent().getIntExtra("isBlacken", 0);
        id = getIntent().getStringExtra("id");
        if (isBlacken == 1){
            centerTitle.setText("拉黑");
            // In this branch rightTitle keeps its layout text and visibility; only its size and
            // colour change.
            rightTitle.setTextSize(16);
            rightTitle.setTextColor(Color.parseColor("#FE6F61"));
            tvTitleName.setText("请选择拉黑原因");
            tvContentName.setText("拉黑说明");
            edtContent.setHint("为帮助审核人员尽快处理，可补充详细的拉黑说明");
            llTips.setVisibility(View.GONE);
        }else{
            centerTitle.setText("举报");
            rightTitle.setTextSize(16);
            rightTitle.setTextColor(Color.parseColor("#FE6F61"));
            rightTitle.setText("举报须知");
            // The text is set and then hidden, while the click listener added below stays attached
            // in either mode.
            rightTitle.setVisibility(View.GONE);
            tvTitleName.setText("请选择举报原因");
            tvContentName.setText("举报说明");
            edtContent.setHint("为帮助审核人员尽快处理,可补充详细的举报说明");
            llTips.setVisibility(View.VISIBLE);
        }
        mTypeAdapter = new ReportTypeAdapter();
        rlvType.setLayoutManager(new LinearLayoutManager(this));
        rlvType.setAdapter(mTypeAdapter);
        // Keeps a single selection: every item is cleared, the tapped one is marked, and the whole
        // list is redrawn. For example, tapping position 2 after position 0 leaves only item 2
        // selected. submit reads this flag.
        mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (int i = 0; i < mTypeAdapter.getItemCount(); i++) {
                    mTypeAdapter.getItem(i).setSelect(false);
                }
                ((FeedbackTypeInfo) adapter.getData().get(position)).setSelect(true);
                mTypeAdapter.notifyDataSetChanged();
            }
        });
        // Both the back container and its icon close the screen.
        rlBack.setOnClickListener(view -> finish());
        rightTitle.setOnClickListener(view -> configByName());
        // The load is asynchronous, so the list stays empty until the reasons arrive, and a submit
        // made before then finds no selection.
        getData();
        tvSubmit.setOnClickListener(view -> submit());
        imgBack.setOnClickListener(view -> finish());

        edtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the untrimmed length against 200; for example, 37 characters gives 37/200.
                // This code only displays the count.
                tvNumber.setText(String.format("%d/%d", editable.toString().length(), 200));
            }
        });
    }

    private void submit() {
        // One map carries every field of the report, and uploadImage later adds image to this same
        // map.
        Map<String, Object> params = new HashMap<>();
        String selectType = "";
        List<FeedbackTypeInfo> data = mTypeAdapter.getData();
        // Takes the value of the first selected item and stops there.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                selectType = data.get(i).getValue();
                break;
            }
        }
        if (StringUtils.isEmpty(selectType)) {
            // The prompt text in the title doubles as the error toast, so the message matches the
            // current mode.
            toast(tvTitleName.getText().toString());
            return;
        } else {
            params.put("reason", selectType);
        }
        // The text is trimmed, so whitespace-only input counts as empty, and the trimmed text is
        // what gets sent.
        String content = edtContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            // The hint set in initViewsAndEvents is reused as the error message.
            toast(edtContent.getHint().toString());
            return;
        }
        params.put("content", content);

        params.put("type", type);
        params.put("userId", id);
        params.put("isBlacken", isBlacken);

        // Without images the report is posted now; otherwise posting waits for the upload result.
        if (ivSelect.getSelectsImageList().isEmpty()) {
            report(params);
            return;
        }
        // getSelectsImageList is read again here, because the list from the check above is not
        // kept.
        uploadImage(ivSelect.getSelectsImageList(), params);
    }

    private void getData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/report/queryReportReason"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<FeedbackTypeInfo>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<FeedbackTypeInfo>> data) {
                        // Only a successful response carrying data replaces the list; in every
                        // other case the current list stays.
                        if (data.isSucc() && data.data != null) {
                            mTypeAdapter.setNewInstance(data.data);

                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        toast(errMsg);
                    }
                });
    }

    private void configByName() {
        // Fetches the config named reportRule and shows its data as text in a popup.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", "reportRule")
                .build()
                .getAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            // String.valueOf turns the payload into the popup text, so a null
                            // payload becomes the text null.
                            ReportDescriptionPopu descriptionPopu = new ReportDescriptionPopu(ReportPageActivity.this, String.valueOf(data.data));
                            new XPopup.Builder(mActivity).asCustom(descriptionPopu).show();
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    private void report(Map<String, Object> params) {
        // Sends params as a POST. On success the toast depends on isBlacken and the screen closes
        // in both cases. On a failed response the server message is shown and the form stays open,
        // so it can be submitted again.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/report/report"))
                .addParams(params)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            if(isBlacken==1){
                                toast("拉黑成功");
                                finish();
                            }else{
                                toast("举报成功");
                                finish();
                            }
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        toast(errMsg);
                    }
                });
    }

    /**
     * Refilled from the picker's selection each time onActivityResult runs.
     */
    List<String> imgPaths = new ArrayList<>();
    private Iterator<String> uploadImage;

    /**
     * Uploads all selected files under the key files. On success it builds the image value and
     * calls report with the same map it was given.
     */
    private void uploadImage(List<String> sourcePaths, Map<String, Object> params) {
        Map<String, List<String>> uploadMaps = new HashMap<>();
        uploadMaps.put("files", sourcePaths);

        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/common/batchFileUploadAli"))
                .upLoadImages(uploadMaps)
                .build()
                .uploadFiles(new ICallback<MyBaseResponse<List<String>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<String>> data) {
                        if (data.isSucc()) {
                            List<String> fileNames = data.data;
                            StringBuilder sb = new StringBuilder();
                            // Joins the returned names with commas and no trailing comma: [a.jpg,
                            // b.jpg] gives a.jpg,b.jpg, and a single name gives just that name.
                            for (int j = 0; j < fileNames.size(); j++) {
                                if (j == fileNames.size() - 1) {//不以逗号结束
                                    sb.append(fileNames.get(j));
                                } else {
                                    sb.append(fileNames.get(j));
                                    sb.append(",");
                                }
                            }
                            params.put("image", sb.toString());
                            report(params);
                        } else {
                            // When the upload fails nothing is posted, so the report is never sent
                            // without its images.
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        toast(errMsg);
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, so the picker updates its selection before it is read below.
        ivSelect.onActivityResult(requestCode, resultCode, data);
        uploadImage = ivSelect.getSelectsImageList().iterator();
        // Cleared so that imgPaths mirrors the current selection instead of adding to it.
        imgPaths.clear();
        while (uploadImage.hasNext()) {
            if (uploadImage.hasNext()) {
                String path = uploadImage.next();
                imgPaths.add(path);
            }
        }
        //通过这个list获取所有的图片地址
    }
}
