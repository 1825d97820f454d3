/*
 * Two tabs backed by two RecyclerViews and two adapters: people who viewed the user and people the
 * user viewed. Both lists are requested once at start, one right after the other without waiting.
 * showTab only switches which list, title style and bottom bar are visible, so changing tabs never
 * fetches again. Membership is read from the cached profile on every showTab call and decides
 * whether the member bar appears on the visitors tab.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.mine.adapter.IHaveBeanAdapter;
import com.telraren.quanwaixingqiu.ui.mine.adapter.MyEncounterAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.EncounterModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.VisitorsModel;

import java.util.List;

/**
 * My encounters: two tabs, "谁看过我" (visitors) and "我看过谁" (footprints). Non-members cannot see
 * who the visitors are, and a "成为会员" entry shows at the bottom.
 */
public class MyEncounterActivity extends BaseActivity {

    ImageView imgBack;
    RelativeLayout rlBack;
    TextView centerTitle;
    TextView rightTitle;
    View viewLine;
    LinearLayout llytTitle;
    TextView tvDynamicTitle;
    View viewDynamicTitle;
    LinearLayout llDynamicTitle;
    TextView tvFriendTitle;
    View viewFriendTitle;
    LinearLayout llFriendTitle;
    RecyclerView rlvList;
    RecyclerView rlvLook;
    /**
     * The prompt and its container ll_bottom are always shown or hidden together by showTab.
     */
    TextView tvBecome;
    LinearLayout llLookMe;
    LinearLayout ll_bottom;

    /**
     * Visitors adapter for the first tab; mFootmarkAdapter fills the second.
     */
    private MyEncounterAdapter mVisitorAdapter;
    private IHaveBeanAdapter mFootmarkAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_encounter;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("我的邂逅");
        tvDynamicTitle.setText("谁看过我");
        tvFriendTitle.setText("我看过谁");
        rlvList.setLayoutManager(new LinearLayoutManager(this));
        mVisitorAdapter = new MyEncounterAdapter();
        rlvList.setAdapter(mVisitorAdapter);
        rlvLook.setLayoutManager(new LinearLayoutManager(this));
        mFootmarkAdapter = new IHaveBeanAdapter();
        rlvLook.setAdapter(mFootmarkAdapter);
        // Selects the visitors tab before any data arrives, so the visible list and its styling
        // are already set when the responses fill the adapters.
        showTab(true);
        queryVisitors();
        queryFootmarks();
    }

    /**
     * Handles back, the two tab headers and the member prompt; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_dynamic_title:
                showTab(true);
                break;
            case R.id.ll_friend_title:
                showTab(false);
                break;
            case R.id.tv_become:
                Goto.goBecomeAVIPActivity(mActivity);
                break;
        }
    }

    /**
     * Reads the cached profile on every call; isVip equal to 1 counts as a member, and any other
     * value does not.
     */
    private boolean isVip() {
        return AccountManger.getInstance().getUserInfo().getUserVo().getIsVip() == 1;
    }

    /**
     * lookMe true selects the visitors tab. Each pair of views is set from this one flag, so one
     * title is bold and dark, one underline is visible and one list is shown.
     */
    private void showTab(boolean lookMe) {
        tvDynamicTitle.setTextColor(Color.parseColor(lookMe ? "#272B3F" : "#B0B2BF"));
        tvDynamicTitle.setTypeface(lookMe ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        viewDynamicTitle.setVisibility(lookMe ? View.VISIBLE : View.INVISIBLE);
        tvFriendTitle.setTextColor(Color.parseColor(lookMe ? "#B0B2BF" : "#272B3F"));
        tvFriendTitle.setTypeface(lookMe ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        viewFriendTitle.setVisibility(lookMe ? View.INVISIBLE : View.VISIBLE);
        // The visitors-only block and the lists are removed with GONE, while the underlines use
        // INVISIBLE and so keep their space in the header.
        llLookMe.setVisibility(lookMe ? View.VISIBLE : View.GONE);
        rlvList.setVisibility(lookMe ? View.VISIBLE : View.GONE);
        rlvLook.setVisibility(lookMe ? View.GONE : View.VISIBLE);
        // The bar shows only for a non-member on the visitors tab: visitors tab with isVip 0 gives
        // VISIBLE, while the footprints tab or a member gives GONE.
        int bottom = lookMe && !isVip() ? View.VISIBLE : View.GONE;
        ll_bottom.setVisibility(bottom);
        tvBecome.setVisibility(bottom);
    }

    private void queryVisitors() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_QUERY_VISITORS))
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<EncounterModel>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<EncounterModel>> result) {
                        // Drops responses that arrive while the screen is finishing.
                        if (isFinishing()) return;
                        // A refusal leaves the list unchanged but still sets the empty view, which
                        // then shows whenever the list is empty.
                        if (result.isSucc()) {
                            mVisitorAdapter.setList(result.data);
                        }
                        mVisitorAdapter.setEmptyView(R.layout.view_empty_view);
                    }

                    // Failures are dropped: no toast, and no empty view is set, so the tab stays
                    // blank.
                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }

    /**
     * Same flow as queryVisitors, but fills the footprints adapter with VisitorsModel rows from
     * the footmarks endpoint.
     */
    private void queryFootmarks() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_QUERY_FOOTMARKS))
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<VisitorsModel>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<VisitorsModel>> result) {
                        if (isFinishing()) return;
                        if (result.isSucc()) {
                            mFootmarkAdapter.setList(result.data);
                        }
                        mFootmarkAdapter.setEmptyView(R.layout.view_empty_view);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }
}
