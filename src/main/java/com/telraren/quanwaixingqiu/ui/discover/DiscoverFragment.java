/*
 * Hosts a tab bar for follow, square and circle above a child fragment container.
 * initViewsAndEvents first puts a SquareFragment into the container. On a tab tap, onClick resets
 * all tabs through onClearState, highlights the chosen one, replaces the child with a new fragment
 * instance, and shows the create-circle button only on the circle tab. That button opens a popup.
 * getMineAuthenticationInfo fetches the user's certification levels to decide whether the offline
 * creation screen may open.
 */
package com.telraren.quanwaixingqiu.ui.discover;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.pop.CreateAcirclePopu;
import com.telraren.quanwaixingqiu.ui.discover.fragment.CircleFragment;
import com.telraren.quanwaixingqiu.ui.discover.fragment.FollowFragment;
import com.telraren.quanwaixingqiu.ui.discover.fragment.SquareFragment;
import com.telraren.quanwaixingqiu.ui.home.bean.AuthenticaInfoBean;

public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_follow)
    View ivFollow;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.iv_square)
    View ivSquare;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.iv_circle)
    View ivCircle;
    @BindView(R.id.rl_follow)
    RelativeLayout llFollow;
    @BindView(R.id.rl_square)
    RelativeLayout rlSquare;
    @BindView(R.id.rl_circle)
    RelativeLayout rlCircle;
    @BindView(R.id.tv_create_circle)
    TextView tvCreateCircle;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Returns a new instance with no arguments bundle, so each call yields a distinct fragment.
     */
    public static DiscoverFragment getInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_discover;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }


    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        // replace removes whatever fragment sits in R.id.layout before adding the square one; no
        // tab styling is applied here.
        mTransaction.replace(R.id.layout, new SquareFragment());//创建实例
        mTransaction.commit();
    }


    @Override
    public void loginRefreshView() {

    }

    @OnClick({R.id.rl_follow, R.id.rl_square, R.id.rl_circle, R.id.tv_create_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_follow:
                // onClearState must run first: it resets all three tabs, so only the tab styled
                // below ends up highlighted.
                onClearState();
                // setTextSize(float) uses sp units, so the selected tab grows from 20 sp to 24 sp
                // and turns dark and bold.
                tvFollow.setTextSize(24);
                tvFollow.setTextColor(Color.parseColor("#333333"));
                ivFollow.setVisibility(View.VISIBLE);
                tvFollow.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // A fresh FollowFragment replaces the current child even when this tab is already
                // selected, so re-tapping discards the old instance and its state.
                FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
                mTransaction.replace(R.id.layout, new FollowFragment());//创建实例
                mTransaction.commit();
                // The create-circle button is hidden on the follow and square tabs and shown only
                // on the circle tab.
                tvCreateCircle.setVisibility(View.GONE);
                break;
            case R.id.rl_square:
                onClearState();
                tvSquare.setTextSize(24);
                tvSquare.setTextColor(Color.parseColor("#333333"));
                ivSquare.setVisibility(View.VISIBLE);
                tvSquare.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                FragmentTransaction mTransaction1 = getChildFragmentManager().beginTransaction();
                mTransaction1.replace(R.id.layout, new SquareFragment());//创建实例
                mTransaction1.commit();
                tvCreateCircle.setVisibility(View.GONE);
                break;
            case R.id.rl_circle:
                onClearState();
                tvCircle.setTextSize(24);
                tvCircle.setTextColor(Color.parseColor("#333333"));
                ivCircle.setVisibility(View.VISIBLE);
                tvCircle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                FragmentTransaction mTransaction2 = getChildFragmentManager().beginTransaction();
                mTransaction2.replace(R.id.layout, new CircleFragment());//创建实例
                mTransaction2.commit();
                tvCreateCircle.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_create_circle:
                // Offers online or offline creation; the offline path makes the same certification
                // check as getMineAuthenticationInfo.
                new XPopup.Builder(getActivity()).asCustom(new CreateAcirclePopu(getActivity())).show();
                break;
        }
    }


    public void getMineAuthenticationInfo() {

        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/authenticaInfo"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<AuthenticaInfoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<AuthenticaInfoBean> data) {
                        // A null response or a null data body does nothing, not even a toast.
                        if (data != null && data.data != null) {
                            // Both values must be at least 10 to open the offline creation screen.
                            // For example, 10 and 9 fails this check and shows the toast instead.
                            if (data.data.professionalCertification >= 10 && data.data.realVerification >= 10) {
                                Goto.goCreateAnOfflineActivity(getActivity());
                            } else {
                                toast("请先完成实名认证和职业认证");
                            }
                        }
                    }

                    // A failed request leaves the screen unchanged and shows nothing.
                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });

    }


    /**
     * This is the unselected look for all three tabs: 20 sp, gray #B0B2BF and normal weight. The
     * indicator is set INVISIBLE rather than GONE, so it keeps its space and the tab rows do not
     * shift when the selection moves.
     */
    public void onClearState() {
        tvFollow.setTextSize(20);
        tvFollow.setTextColor(Color.parseColor("#B0B2BF"));
        ivFollow.setVisibility(View.INVISIBLE);
        tvFollow.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvSquare.setTextSize(20);
        tvSquare.setTextColor(Color.parseColor("#B0B2BF"));
        ivSquare.setVisibility(View.INVISIBLE);
        tvSquare.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvCircle.setTextSize(20);
        tvCircle.setTextColor(Color.parseColor("#B0B2BF"));
        ivCircle.setVisibility(View.INVISIBLE);
        tvCircle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }



}
