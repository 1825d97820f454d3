/*
 * Loads the profession categories once in initViewsAndEvents and hands them to JobTypeAdapter,
 * whose beans carry the selection flags. The confirm button reads those flags back through
 * mAdapter.getData(), so confirm only sees what the last successful response stored. A newly
 * created label arrives through onActivityResult instead. Either path ends the screen with a
 * result intent for the caller.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.home.adapter.JobTypeAdapter;
import com.telraren.quanwaixingqiu.ui.home.bean.CareerTagsModel;
import com.telraren.quanwaixingqiu.ui.home.bean.TypeOfJobsBean;

import java.util.List;

/**
 * Picks a job tag and returns it with RESULT_OK to the job certification screen (request code 222).
 * An existing tag gives select=2 with tagsId / tagsName; a tag created with "添加标签" at the top
 * right gives select=1 with tabName / lableType / lableTypeID.
 */
public class TypeOfJobActivity extends BaseTitleActivity {

    /**
     * Matched in onActivityResult: only a result under this code, with RESULT_OK and a non-null
     * intent, is treated as a new label.
     */
    private static final int REQUEST_NEW_LABEL = 111;

    private JobTypeAdapter mAdapter;

    @Override
    protected String getActionBarTitle() {
        return "选择职业";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_type_of_job;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        actionBar.setRightText("添加标签");
        actionBar.getRightTxt().setOnClickListener(v -> Goto.goCreateAnewOccupationLabelActivity(mActivity));
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JobTypeAdapter();
        rvList.setAdapter(mAdapter);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
        // The list is fetched each time the screen is created. A failed response leaves the
        // adapter empty, so confirm then only shows the prompt.
        ProRequest.get(this).setUrl(AppConfig.getUrl(AppConfig.URL_QUERY_CAREER_TAGS_LIST)).build()
                .getAsync(new ICallback<MyBaseResponse<List<TypeOfJobsBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<TypeOfJobsBean>> response) {
                        if (response.isSucc()) {
                            mAdapter.setList(response.data);
                        } else {
                            toast(response.msg);
                        }
                    }

                    @Override
                    public void onFail(int what, String msg) {
                        toast(msg);
                    }
                });
    }

    private void confirm() {
        // Walks categories, then their tags, in list order and returns the first selected tag, so
        // if several are flagged the earliest one wins. With no data or no flag set, the loops
        // fall through to the prompt.
        for (TypeOfJobsBean group : mAdapter.getData()) {
            for (CareerTagsModel.CareerTagsVOListBean tag : group.getCareerTagsVOList()) {
                if (tag.isSelect()) {
                    Intent intent = new Intent();
                    intent.putExtra("select", 2);
                    intent.putExtra("tagsId", tag.getTagsId());
                    intent.putExtra("tagsName", tag.getTagsName());
                    setResult(RESULT_OK, intent);
                    finish();
                    // Returning here stops the scan, so setResult and finish run once per tap.
                    return;
                }
            }
        }
        toast("请选择职业");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEW_LABEL && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            intent.putExtra("select", 1);
            intent.putExtra("tabName", data.getStringExtra("tabName"));
            // The label screen's capitalised keys LableType and LableTypeID are re-sent under
            // lowercase names. The caller therefore reads lableType and lableTypeID here, while a
            // picked tag gives tagsId and tagsName.
            intent.putExtra("lableType", data.getStringExtra("LableType"));
            intent.putExtra("lableTypeID", data.getStringExtra("LableTypeID"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
