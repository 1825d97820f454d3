/*
 * Shows one guide image: newIntest stores the guide string in the fragment's arguments, and
 * initViewsAndEvents reads it back and has Glide load the URL that AppConfig builds from it into
 * the bound ImageView.
 */
package com.telraren.quanwaixingqiu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;

public class GuidePageFragment extends BaseFragment {

    @BindView(R.id.iv_thumb)
    ImageView ivThumb;

    public static GuidePageFragment newIntest(String guide){
        GuidePageFragment fragment=new GuidePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guide",guide);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // getArguments() is only filled when the fragment comes from newIntest, so that factory is
        // the way to create this fragment.
        String  guide = getArguments().getString("guide");
        Glide.with(getActivity())
                .load(AppConfig.getImageUrl(guide))
                .into(ivThumb);
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_guide_page;
    }
}
