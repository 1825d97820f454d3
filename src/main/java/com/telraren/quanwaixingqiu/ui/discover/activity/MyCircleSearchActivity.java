/*
 * Runs a name search as a chain of three requests, one per circle type in TYPES order, each
 * started from the previous reply's callback. Rows gather in found and go to the adapter only
 * after the last type. searchSeq ties every reply to the search that sent it, so a new search
 * started mid-chain makes the old chain stop at its next reply. Row and avatar taps look up the
 * circle in the adapter's current data by position.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.adapter.MyCircleAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.MyCircleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches my circles by name in turn among those I created (3), joined (2) and applied to (1), and
 * merges them into one list (each circle once). A row enters the circle and the avatar opens the
 * circle details, as in MyCircleFragment.
 */
public class MyCircleSearchActivity extends BaseActivity {

    /**
     * Order matters: a circle returned under several types keeps the row from the first type that
     * returned it, so "created" wins over "joined" and "applied".
     */
    private static final int[] TYPES = {3, 2, 1};
    private EditText etSearch;
    private MyCircleAdapter adapter;
    /**
     * Shared by the three requests of one search and cleared only when a new search starts. The
     * adapter gets a copy, so it never holds the list this class clears.
     */
    private final List<MyCircleBean> found = new ArrayList<>();
    /**
     * Incremented on each search, so late replies to an older search are dropped
     */
    private int searchSeq;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_circle_search;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.rv_my_circle_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCircleAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            MyCircleBean bean = adapter.getData().get(position);
            Intent i = new Intent(this, JoinCircleLoadingActivity.class);
            i.putExtra("circleId", bean.id);
            i.putExtra("circleName", bean.circleName);
            startActivity(i);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.riv_chat_avatar) {
                Goto.goOfflineCircleDetailsActivity(this, adapter.getData().get(position).id);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // The keyboard's search key runs the same search as the button; returning true consumes
        // it, and other actions fall through to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        // An empty or whitespace-only query sends nothing and shows the field's hint as the
        // prompt.
        if (TextUtils.isEmpty(key)) {
            toast(etSearch.getHint().toString());
            return;
        }
        hideSoftInput(etSearch);
        // Clearing here and then bumping the sequence means replies still arriving for the old
        // search fail the seq check instead of mixing into the new results.
        found.clear();
        load(0, key, ++searchSeq);
    }

    /**
     * Fetches type TYPES[index] and calls itself with index + 1 from the callback, so the requests
     * run strictly one after another. Example: for key "run" it sends type 3, then 2, then 1, and
     * at index 3 (TYPES.length) it publishes the merged list.
     */
    private void load(int index, String key, int seq) {
        if (index == TYPES.length) {
            adapter.setList(new ArrayList<>(found));
            // Set only here, so the empty placeholder appears once a search has finished, not
            // before the first search.
            adapter.setEmptyView(R.layout.view_empty_view);
            return;
        }
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/myCircleList"))
                .addParam("pageNum", 1)
                .addParam("pageSize", 1000)
                .addParam("type", TYPES[index])
                .addParam("circleName", key)
                .build()
                .postAsync(new ICallback<MyBaseResponse<List<MyCircleBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<MyCircleBean>> response) {
                        if (seq != searchSeq || isFinishing()) {
                            return;
                        }
                        // A rejected or null-data reply adds nothing, but the chain still moves on
                        // to the next type.
                        if (response.isSucc() && response.data != null) {
                            for (MyCircleBean bean : response.data) {
                                if (!contains(bean.id)) {
                                    found.add(bean);
                                }
                            }
                        }
                        load(index + 1, key, seq);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // A failed type is skipped rather than ending the search, so results from
                        // the other types still show.
                        if (seq == searchSeq && !isFinishing()) {
                            load(index + 1, key, seq);
                        }
                    }
                });
    }

    /**
     * Linear scan by id; TextUtils.equals treats two null ids as equal, so at most one null-id
     * circle is kept.
     */
    private boolean contains(String id) {
        for (MyCircleBean bean : found) {
            if (TextUtils.equals(bean.id, id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }
}
