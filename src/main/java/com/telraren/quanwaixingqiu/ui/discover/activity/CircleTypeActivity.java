/*
 * Loads all circle categories in one request, with no paging, into a three-column grid. It keeps a
 * single checked type through the beans' checked flag and hands the chosen CircleTypeBean back to
 * the caller as the activity result.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CircleTypeAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleTypeBean;

import java.util.List;

/**
 * Online circle types. One type can be selected; "确定" returns it in "CircleType" with result code
 * 100 (CreateAnOnlineCircleActivity uses request code 100).
 */
public class CircleTypeActivity extends BaseTitleActivity {

    private CircleTypeAdapter typeAdapter;

    @Override
    protected String getActionBarTitle() {
        return "选择类型";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_circle_type;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        RecyclerView recyclerView = findViewById(R.id.rv_circle_type);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new CircleTypeAdapter();
        recyclerView.setAdapter(typeAdapter);
        // Only the tapped item stays checked, and tapping it again keeps it checked, so once a
        // type is chosen it cannot be cleared.
        typeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<CircleTypeBean> data = typeAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(i == position);
            }
            typeAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            for (CircleTypeBean bean : typeAdapter.getData()) {
                if (bean.isChecked()) {
                    // The bean is put into the Intent as an extra, so CircleTypeBean must be
                    // Serializable or Parcelable for this to compile.
                    setResult(100, new Intent().putExtra("CircleType", bean));
                    finish();
                    return;
                }
            }
            // Reached only when no type is checked; the screen stays open.
            toast("请选择类型");
        });
        loadTypes();
    }

    private void loadTypes() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/queryCircleCategoryList"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<List<CircleTypeBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<CircleTypeBean>> response) {
                        // response.data replaces the whole list. An unsuccessful reply, or one
                        // that arrives while the screen is closing, leaves the grid untouched.
                        if (!isFinishing() && response.isSucc()) {
                            typeAdapter.setList(response.data);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }
}
