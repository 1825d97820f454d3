/*
 * Shows the final guide page: it loads the image named by its "guide" argument. Tapping enter
 * records the "isStart" flag, opens AdvertiseActivity and finishes the host activity, so pressing
 * back does not return to the guide.
 */
package com.telraren.quanwaixingqiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telraren.base.updater.SpUtils;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;

public class GuidePageEndFragment extends BaseFragment {


    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_into)
    TextView tvInto;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_guide_page_end;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }


    /**
     * Fragments must be created here. Otherwise getArguments() is null and initViewsAndEvents
     * throws when it reads "guide".
     */
    public static GuidePageEndFragment newIntest(String url) {
        GuidePageEndFragment fragment = new GuidePageEndFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guide", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        String guide = getArguments().getString("guide");
        Glide.with(getActivity()).load(AppConfig.getImageUrl(guide)).into(ivThumb);
    }

    @OnClick(R.id.tv_into)
    public void onViewClicked() {
        // The flag is written before leaving, so it is saved even though the host activity
        // finishes right after.
        SpUtils.getInstance(getActivity()).putBoolean("isStart", true);

        startActivity(new Intent(getActivity(), AdvertiseActivity.class));
        getActivity().finish();
    }
}
