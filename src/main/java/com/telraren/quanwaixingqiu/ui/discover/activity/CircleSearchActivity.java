/*
 * Runs a two-tab search screen. search checks the keyword, then either builds both result
 * Fragments the first time or sends the new keyword to them over EventBus. showTab stores the
 * chosen tab in showOffline and swaps visibility once the Fragments exist, so a tab picked before
 * the first search still decides which Fragment starts visible.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.model.SerachEvenBean;
import com.telraren.quanwaixingqiu.ui.discover.fragment.SearchOnfflineFragment;
import com.telraren.quanwaixingqiu.ui.discover.fragment.SearchOnlineFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Circle search. The first search creates the online and offline result pages (argument "key");
 * later search words are posted to both pages as SerachEvenBean.
 */
public class CircleSearchActivity extends BaseActivity {

    private EditText etSearch;
    private TextView tvOnlineTab, tvOfflineTab;
    private SearchOnlineFragment onlineFragment;
    private SearchOnfflineFragment offlineFragment;
    /**
     * The chosen tab, kept even before any Fragment exists; false means the online tab.
     */
    private boolean showOffline;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_circle_search;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        etSearch = findViewById(R.id.et_search);
        tvOnlineTab = findViewById(R.id.tv_online_tab);
        tvOfflineTab = findViewById(R.id.tv_offline_tab);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        tvOnlineTab.setOnClickListener(v -> showTab(false));
        tvOfflineTab.setOnClickListener(v -> showTab(true));
    }

    private void search() {
        // Surrounding spaces are trimmed, so a keyword of only spaces counts as empty and the
        // field's hint is shown as the toast.
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            toast(etSearch.getHint().toString());
            return;
        }
        hideSoftInput(etSearch);
        // onlineFragment is non-null only after the first successful search, so this branch
        // handles every later one; later keywords reach the existing Fragments only through this
        // event.
        if (onlineFragment != null) {
            EventBus.getDefault().post(new SerachEvenBean(key));
            return;
        }
        Bundle args = new Bundle();
        args.putString("key", key);
        onlineFragment = new SearchOnlineFragment();
        onlineFragment.setArguments(args);
        offlineFragment = new SearchOnfflineFragment();
        // The offline Fragment gets its own copy of the arguments Bundle rather than sharing one
        // instance with the online Fragment.
        offlineFragment.setArguments(new Bundle(args));
        // Both Fragments are added into the same container, and the one not matching showOffline
        // is hidden; for example, if the offline tab is already chosen, the online one is hidden.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_search_result, onlineFragment)
                .add(R.id.fl_search_result, offlineFragment)
                .hide(showOffline ? onlineFragment : offlineFragment)
                .commit();
    }

    private void showTab(boolean offline) {
        showOffline = offline;
        tvOnlineTab.setTextColor(Color.parseColor(offline ? "#B0B2BF" : "#272B3F"));
        tvOnlineTab.setTypeface(Typeface.defaultFromStyle(offline ? Typeface.NORMAL : Typeface.BOLD));
        tvOfflineTab.setTextColor(Color.parseColor(offline ? "#272B3F" : "#B0B2BF"));
        tvOfflineTab.setTypeface(Typeface.defaultFromStyle(offline ? Typeface.BOLD : Typeface.NORMAL));
        // Before the first search only the tab styling changes; after it, the Fragments are hidden
        // and shown here.
        if (onlineFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (offline) {
                transaction.hide(onlineFragment).show(offlineFragment);
            } else {
                transaction.hide(offlineFragment).show(onlineFragment);
            }
            transaction.commit();
        }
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
