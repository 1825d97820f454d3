/*
 * Lets the user pick a career tag from groups loaded from the server. initViewsAndEvents attaches
 * a JobTypeAdapter to the list and requests the groups, and a successful reply replaces the
 * adapter's data. On confirm, the handler walks every group's tags and posts each selected tag
 * found on EventBus's default bus, then finishes the activity. A failed request leaves the list
 * empty and shows no message.
 */
package com.telraren.quanwaixingqiu.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.ui.home.adapter.JobTypeAdapter;
import com.telraren.quanwaixingqiu.ui.home.bean.CareerTagsModel;
import com.telraren.quanwaixingqiu.ui.home.bean.TypeOfJobsBean;
import com.telraren.quanwaixingqiu.ui.message.adapter.ProfessionalListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectProfessionalActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;

    @BindView(R.id.edit_profession_search)
    EditText editProfessionSearch;
    @BindView(R.id.rcv_profession)
    RecyclerView rcvProfession;

    private ProfessionalListAdapter mAdapter;
    private String[] pros = new String[]{"热门职业", "我是公务员/事业单位职员/国企职员/军人", "我是公务员/事业单位职员/国企职员/军人", "我是公务员/事业单位职员/国企职员/军人"};
    private String[] names = new String[]{"律师", "空乘", "教师", "美发师", "美容师", "会计", "客服", "销售", "培训师"};
    /**
     * Holds the last list received from the server; the confirm handler reads the adapter's data
     * instead.
     */
    private List<TypeOfJobsBean> data;
    private JobTypeAdapter jobsAdapter;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("指定职业");
        rcvProfession.setLayoutManager(new LinearLayoutManager(this));
        rcvProfession.setLayoutManager(new LinearLayoutManager(mActivity));
        jobsAdapter = new JobTypeAdapter();
        rcvProfession.setAdapter(jobsAdapter);

        // The request starts after the adapter is attached, so the reply can fill it straight
        // away.
        getData();

    }

    private void getData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/careerTags/queryCareerTagsList"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<TypeOfJobsBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<TypeOfJobsBean>> t) {
                        if (t.isSucc() && t.data != null) {
                            data = t.data;
                            // setNewInstance replaces the adapter's whole list with the server
                            // data.
                            jobsAdapter.setNewInstance(t.data);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_professional;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for the back button and the confirm button; the view id picks the action.
     */
    @OnClick({R.id.rl_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                // Each group carries its own tag list, and selection is read from the tags'
                // isSelect flag.
                List<TypeOfJobsBean> data = jobsAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    List<CareerTagsModel.CareerTagsVOListBean> careerTagsVOList = data.get(i).getCareerTagsVOList();
                    for (int j = 0; j < careerTagsVOList.size(); j++) {
                        if (careerTagsVOList.get(j).isSelect()){
                            //选中的
                            EventBus.getDefault().post(careerTagsVOList.get(j));
                            finish();
                            // The break ends only the scan of the current group; the outer loop
                            // moves on to the next group, and finish() does not stop it.
                            break;
                        }
                    }
                }

                break;
        }
    }
}
