/*
 * Fetches guide-page images from the server and shows them as pages in a ViewPager. The last page
 * is the end page, which holds the enter button.
 */
package com.telraren.quanwaixingqiu;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.bean.BannerModel;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        loadData();
    }

    /**
     * Guide pages come from the server. On null data no adapter is set and the pager stays empty.
     * On failure only the end page with the enter button is shown.
     */
    private void loadData() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/guidepage/queryListByDel"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<List<BannerModel>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<BannerModel>> result) {
                        // A response that is not successful also sets no adapter and leaves no way
                        // forward.
                        if (result.isSucc() && result.data != null) {
                            List<BannerModel> list = result.data;
                            setData(list);
                        }
                    }

                    @Override
                    public void onFail(int what, String message) {
                        List<BaseFragment> fragments = new ArrayList<>();
                        fragments.add(GuidePageEndFragment.newIntest(""));
                        viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
                    }
                });
    }

    /**
     * Each url becomes a GuidePageFragment, except the last, which becomes a GuidePageEndFragment.
     * For example, three items give two guide pages followed by an end page showing the third
     * image. An empty list yields an adapter with zero pages.
     */
    private void setData(List<BannerModel> list) {
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                fragments.add(GuidePageEndFragment.newIntest(list.get(i).getUrl()));
            } else {
                fragments.add(GuidePageFragment.newIntest(list.get(i).getUrl()));
            }
        }
        // The adapter is built on the activity's support FragmentManager, so its pages are tied to
        // this activity's lifecycle.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
