/*
 * Shows a mission list with a total score. Two independent GET requests fetch the mission
 * catalogue and the user's progress, and the handler merges them once both have answered. getData
 * installs the catalogue beans, each with an icon chosen by sort, and getState stores the progress
 * list. Each callback sets its ready flag and posts a message, on failure as well as success. The
 * handler acts only after both flags are set: it writes the score into tvScore and copies
 * completion counts and finish states onto the catalogue beans. Item taps are routed by sort, and
 * the strategy icon fetches the rules text and shows it in a popup.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.pop.RulesDescriptionPopu;
import com.telraren.quanwaixingqiu.ui.home.adapter.ActivityPageAdapter;
import com.telraren.quanwaixingqiu.ui.home.bean.ActivityPageBean;
import com.telraren.quanwaixingqiu.ui.home.bean.MissionModel;
import com.telraren.quanwaixingqiu.ui.login.LoginActivity;
import com.telraren.quanwaixingqiu.ui.release.PublishActivity;
import com.example.framwork.widget.StatusBarView;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class ActivityPage extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_raiders)
    ImageView ivRaiders;
    @BindView(R.id.rlv_list)
    RecyclerView rlvList;
    @BindView(R.id.llyt_content)
    LinearLayout llytContent;
    @BindView(R.id.iv_activity_bottom_bg)
    ImageView ivActivityBottomBg;
    @BindView(R.id.sbv_view)
    StatusBarView sbvView;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rl_img)
    ImageView rlImg;
    private ActivityPageAdapter pageAdapter;
    /**
     * Mission catalogue. It stays null until getData succeeds, and the handler later changes its
     * beans in place.
     */
    private List<ActivityPageBean> data;
    /**
     * The user's progress, holding a completion count for each mission id. It stays null if the
     * request fails or returns no data.
     */
    private List<MissionModel> state;

    /**
     * Built with the no-argument constructor while the activity is constructed, so handleMessage
     * runs on the main looper and may update views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The message content is ignored and only the two flags matter. Whichever post arrives
            // first finds one flag still false and does nothing, so merging waits for both
            // requests whatever order they finish in.
            if (isState && isData){
                // Responses can arrive after the user has left, so a finishing screen is not
                // updated.
                if (isFinishing())
                    return;
                if (state != null) {
                    // this mission scores a single point, and only once it has been completed three times
                    String fs = "1484081832556347393";
                    // Worked example: progress [{fs, 3}, {A, 2}, {B, 0}] gives 1 + 2 + 0 = 3 and
                    // displays "3分". With {fs, 2} instead, the fs entry adds nothing and the total
                    // is 2.
                    int fenshu = 0;
                    for (int i = 0; i < state.size(); i++) {
                        if (state.get(i).getId().equals(fs)) {
                            if (state.get(i).getCompNum() == 3) {
                                fenshu = fenshu + 1;
                            }
                        } else {
                            fenshu = fenshu + state.get(i).getCompNum();
                        }
                    }
                    tvScore.setText(String.valueOf(fenshu) + "分");
                } else {
                    tvScore.setText("0分");
                }

                if (data != null && state != null) {
                    // Each progress entry is matched against every catalogue bean with the same
                    // id. Beans with no progress entry keep the values they had from the catalogue
                    // response.
                    for (int i = 0; i < state.size(); i++) {
                        MissionModel model = state.get(i);
                        String id = model.getId();
                        int compNum = model.getCompNum();
                        for (int j = 0; j < data.size(); j++) {
                            ActivityPageBean bean = data.get(j);
                            if (id.equals(bean.getId())) {
                                bean.setCompNum(compNum);
                                // A count of zero means unfinished. The fs mission finishes only
                                // when its count reaches the bean's times, so 2 of 3 stays
                                // unfinished. Any other mission counts as finished after one
                                // completion.
                                if (compNum == 0) {
                                    bean.setFinish(false);
                                } else {
                                    String fs = "1484081832556347393";
                                    if (id.equals(fs)) {
                                        if (compNum >= bean.getTimes()) {
                                            bean.setFinish(true);
                                        } else {
                                            bean.setFinish(false);
                                        }
                                    } else {
                                        bean.setFinish(true);
                                    }
                                }
                            }
                        }
                    }
                    pageAdapter.setNewInstance(data);
                }
                // This also runs when either list is null, so the adapter redraws whatever getData
                // installed.
                pageAdapter.notifyDataSetChanged();

            }
        }
    };
    /**
     * Readiness flags, set by each request's callback on both success and failure and read only by
     * the handler.
     */
    private boolean isState = false, isData = false;

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("活跃度");
        rlvList.setLayoutManager(new LinearLayoutManager(mActivity));
        pageAdapter = new ActivityPageAdapter();
        rlvList.setAdapter(pageAdapter);
        rlImg.setVisibility(View.GONE);
        rlImg.setImageResource(R.mipmap.ic_point_more);
        // Passes the bean at the tapped adapter position to toFinish, then redraws only that row
        // so any icon change shows.
        pageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityPageBean bean = pageAdapter.getData().get(position);
                boolean isFinish = bean.isFinish();
                toFinish(bean);
                pageAdapter.notifyItemChanged(position);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivRaiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configByName();
            }
        });

        getData();
        getState();
    }

    /**
     * Sorts 1 to 3 open the login or publish screen only while the mission is unfinished. Sorts 4,
     * 5, 6 and 9 set the same icon resource that getData gives those sorts. Any other sort does
     * nothing.
     */
    private void toFinish(ActivityPageBean bean){
        boolean isFinish = bean.isFinish();
        switch (bean.getSort()){
            case 1:
                if (!isFinish)
                    openActivity(LoginActivity.class);
                break;
            case 2:
                if (!isFinish)
                    openActivity(PublishActivity.class);
                break;
            case 3:
                if (!isFinish)
                    openActivity(PublishActivity.class);
                break;
            case 4:
                bean.setSrcId(R.mipmap.ic_first_gz);
                break;
            case 5:
                bean.setSrcId(R.mipmap.ic_first_pp);
                break;
            case 6:
                bean.setSrcId(R.mipmap.ic_first_yy);
                break;
            case 9:
                bean.setSrcId(R.mipmap.ic_first_shin);
                break;
        }
    }

    private void getState(){
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/mission/queryMyMissionList"))
                .build().getAsync(new ICallback<MyBaseResponse<List<MissionModel>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<MissionModel>> data) {
                // An unsuccessful reply or empty data leaves state null, and the handler then
                // shows "0分".
                if (data.isSucc() && data.data != null){
                    state = data.data;
                }
                isState = true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(int errorCode, String error) {
                // A failure still marks this side ready, so the screen renders from the catalogue
                // alone instead of waiting.
                isState = true;
                handler.sendEmptyMessage(0);
            }
        });
    }


    private void getData() {

        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/mission/queryMissionList"))
                .build().getAsync(new ICallback<MyBaseResponse<List<ActivityPageBean>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<ActivityPageBean>> data) {
                if (data.isSucc() && data.data != null) {
                    ActivityPage.this.data = data.data;
                    for (int i = 0; i < data.data.size(); i++) {
                        ActivityPageBean bean = data.data.get(i);
                        // Sorts 6 and 8 share one icon. A sort outside 1 to 9 leaves srcId
                        // unchanged.
                        switch (bean.getSort()) {
                            case 1:
                                bean.setSrcId(R.mipmap.ic_first_icon);
                                break;
                            case 2:
                                bean.setSrcId(R.mipmap.ic_first_push);
                                break;
                            case 3:
                                bean.setSrcId(R.mipmap.ic_first_flow);
                                break;
                            case 4:
                                bean.setSrcId(R.mipmap.ic_first_gz);
                                break;
                            case 5:
                                bean.setSrcId(R.mipmap.ic_first_pp);
                                break;
                            case 6:
                                bean.setSrcId(R.mipmap.ic_first_yy);
                                break;
                            case 7:
                                bean.setSrcId(R.mipmap.ic_first_online);
                                break;
                            case 8:
                                bean.setSrcId(R.mipmap.ic_first_yy);
                                break;
                            case 9:
                                bean.setSrcId(R.mipmap.ic_first_shin);
                                break;
                        }
                    }
                    // Shows the catalogue immediately, before progress arrives; the handler later
                    // overlays the counts.
                    pageAdapter.setNewInstance(data.data);
                }
                isData = true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(int errorCode, String error) {
                isData = true;
                handler.sendEmptyMessage(0);
            }
        });
    }

    private void configByName(){
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", "activityRule")
                .build().getAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                if (data.isSucc()){
                    // String.valueOf turns whatever data.data holds into the popup text, giving
                    // "null" when the field is null.
                    RulesDescriptionPopu tipsPopu = new RulesDescriptionPopu(ActivityPage.this, String.valueOf(data.data));
                    new XPopup.Builder(mActivity)
                            .asCustom(tipsPopu).show();
                }else {
                    // A server-reported failure shows the returned message, while a transport
                    // failure in onFail gives no feedback.
                    toast(data.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String error) {

            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_page;
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the rl_back click against this activity's window.
        ButterKnife.bind(this);
    }
}
