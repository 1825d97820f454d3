/*
 * Shows the signed-in user's profile page. The header (avatar, background, counters, badges and
 * hobby labels) is filled from a profile request. Below it, one shared RecyclerView has two tabs:
 * the user's own posts in a two-column staggered grid, and a moments list in a linear list. Both
 * tabs share pageNum and the refresh layout. Which tab is active is read from rl_at's visibility,
 * and that decides whether refresh and load-more call getMineDynamic or momentList. Voice playback
 * on post rows uses one EaseVoiceRecorder plus the index field, and both are reset in onStop and
 * getMineDynamic. Event bus subscribers update like and comment counts, hide the unread dot and
 * reload the posts tab.
 */
package com.telraren.quanwaixingqiu.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telraren.base.utils.DensityUtil;
import com.telraren.base.utils.permission.PermissionUtil;
import com.telraren.base.widget.CircleImageView;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.model.DataChangeEvenBean;
import com.telraren.quanwaixingqiu.model.RefreshMessageUnReadNumBean;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.pop.SignPopup;
import com.telraren.quanwaixingqiu.pop.TakeGifPopup;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.TakeAtActivity;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverData;
import com.telraren.quanwaixingqiu.ui.mine.activity.AutoTakePicturesActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.ExamineManageActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.PersonDataActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.SettingActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.WalletActivity;
import com.telraren.quanwaixingqiu.ui.mine.adapter.MineDynamicAdapter;
import com.telraren.quanwaixingqiu.ui.mine.adapter.MineFriendAdapter;
import com.telraren.quanwaixingqiu.ui.mine.adapter.MineLabelAdapter;
import com.telraren.quanwaixingqiu.ui.mine.adapter.StarAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.MineLabelBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.MomentModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.SignedNumBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.UnreadCountModel;
import com.telraren.quanwaixingqiu.ui.release.EaseVoiceRecorder;
import com.telraren.quanwaixingqiu.ui.release.PublishActivity;
import com.telraren.quanwaixingqiu.utils.AppBarLayoutStateChangeListener;
import com.telraren.quanwaixingqiu.zxing.ui.CaptureActivity;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.ricyclerview.GridSpacingItemDecoration;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.qcloud.tuicore.event.PublishEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.rl_head)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.ll_my_concern)
    LinearLayout llMyConcern;
    @BindView(R.id.tv_my_concern)
    TextView tvMyConcern;
    @BindView(R.id.ll_concern_my)
    LinearLayout llConcernMy;
    @BindView(R.id.tv_concern_my)
    TextView tvConcernMy;
    @BindView(R.id.ll_watch_my)
    LinearLayout llWatchMy;
    @BindView(R.id.tv_watch_my)
    TextView tvWatchMy;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_header)
    de.hdodenhof.circleimageview.CircleImageView ivHeader;
    @BindView(R.id.iv_code)
    RelativeLayout ivCode;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;

    /**
     * Holds the hobby label chips. getUserInfo fills it from the hobby names and always appends
     * one extra item flagged true as the last entry.
     */
    private MineLabelAdapter mLabelAdapter;
    @BindView(R.id.ll_dynamic_title)
    RelativeLayout llDynamicTitle;
    @BindView(R.id.tv_dynamic_title)
    TextView tvDynamicTitle;
    @BindView(R.id.view_dynamic_title)
    View viewDynamicTitle;
    @BindView(R.id.ll_friend_title)
    RelativeLayout llFriendTitle;
    @BindView(R.id.tv_friend_title)
    TextView tvFriendTitle;
    @BindView(R.id.view_friend_title)
    View viewFriendTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.iv_certification_star)
    ImageView ivCertificationStar;
    @BindView(R.id.iv_profession_star)
    ImageView ivProfessionStar;
    @BindView(R.id.iv_credibility_star)
    ImageView ivCredibilityStar;
    @BindView(R.id.iv_active_star)
    ImageView ivActiveStar;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.circle_header)
    CircleImageView circleImageView;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.tv_identity_type)
    TextView tvIdentityType;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Recreated each time initBottomData runs, so its listeners are attached again on every switch
     * back to the posts tab.
     */
    private MineDynamicAdapter mineDynamicAdapter;
    private MineFriendAdapter mineFriendAdapter;
    /**
     * Page cursor shared by both tabs. Tab switches and pull-to-refresh reset it to 1, load-more
     * increments it, and a failed request rolls it back. Example: on page 3, a load-more sets it
     * to 4; if that request fails, it returns to 3, so the next load-more asks for 4 again.
     */
    private int pageNum = 1;
    /**
     * Page size sent with both the posts request and the moments request.
     */
    private int pageSize = 20;
    /**
     * Most recent personalDetails payload. It stays null until the first successful response, yet
     * the label add button and the avatar and background clicks read from it.
     */
    private UserInfo.UserVoBean data;
    @BindView(R.id.rl_at)
    RelativeLayout rl_at;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_take_gif_img)
    TextView tv_take_gif_img;
    @BindView(R.id.iv_at_star)
    ImageView ivAtStar;
    /**
     * Adapter position of the post row whose voice clip was last started, or -1 when none is
     * tracked. The voice toggle, onStop and getMineDynamic all read and reset it.
     */
    private int index = -1;

    private List<String> mLists = new ArrayList<>();

    @BindView(R.id.tv_examine)
    LinearLayout tvExamine;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    @BindView(R.id.civ_msg)
    CircleImageView civMsg;
    @BindView(R.id.tv_tipss)
    TextView tvTipss;

    /**
     * Returns a fresh instance on each call and sets no arguments bundle.
     */
    public static MineFragment getInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    /**
     * Sign-in count from gainSignedNum, passed to SignPopup. It stays 0 until that request
     * succeeds.
     */
    private int signedNum;
    private StarAdapter starAdapter;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    /**
     * Binds the header widgets and listeners, then builds the posts tab as the initial bottom
     * list.
     */
    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {
        // Sizes the top spacer to the status bar height, so header content starts below the status
        // bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        mLabelAdapter = new MineLabelAdapter();
        rvLabel.setAdapter(mLabelAdapter);
        rvLabel.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // The recorder must exist before initBottomData runs at the end of this method, because
        // getMineDynamic calls recorder.stopAudio before every request.
        recorder = new EaseVoiceRecorder(new Handler());
        // The add button passes the current hobby ids and names to the label editor. It reads
        // data, so it relies on getUserInfo having already succeeded.
        mLabelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_add) {
                Bundle bundle = new Bundle();
                bundle.putString("hobbyIds", data.getHobbyIds());
                bundle.putString("hobbyNames", data.getHobbyNames());
                Goto.goLoveLabelActivity(mActivity, bundle);
            }
        });

        // The small circular avatar is hidden while the app bar is fully expanded and shown once
        // it collapses. The IDLE state leaves it as it was.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        circleImageView.setVisibility(View.GONE);
                        break;
                    case COLLAPSED:
                        circleImageView.setVisibility(View.VISIBLE);
                        break;
                    case IDLE:
                        break;
                }
            }
        });

        // Pull-to-refresh reloads the header, restarts the active tab at page 1 and re-checks the
        // unread count.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserInfo();
                // rl_at is visible only while the moments tab is selected, so its visibility
                // decides which list gets reloaded.
                if (rl_at.getVisibility() == View.VISIBLE) {
                    pageNum = 1;
                    momentList();
                } else {
                    pageNum = 1;
                    getMineDynamic();

                }
                getUnreadCount();
            }
        });
        // Load-more advances pageNum before requesting. Each list request's onFail undoes the
        // increment.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (rl_at.getVisibility() == View.VISIBLE) {
                    pageNum += 1;
                    momentList();
                } else {
                    pageNum += 1;
                    getMineDynamic();
                }

            }
        });
        initBottomData();
    }

    /**
     * Runs each time the fragment becomes visible, so the header and unread dot update after
     * returning from other screens.
     */
    @Override
    public void onStart() {
        super.onStart();
        getUserInfo();
        getUnreadCount();
    }

    /**
     * Only ever shows the unread dot, when the count is above zero. Hiding it is left to
     * getUserInfo's messageNum check and the messgaeRead event. Failures are ignored.
     */
    private void getUnreadCount() {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/message/getUnreadCount"))
                .build().getAsync(new ICallback<MyBaseResponse<UnreadCountModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<UnreadCountModel> result) {
                if (result.isSucc() && result.data.getCount() > 0) {
                    ivUnread.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 底部内容布局
     */
    private void initBottomData() {
        // Called at startup, on each switch to the posts tab and on publish events. Each call
        // starts from page 1 with a new adapter.
        pageNum = 1;
        // Two columns stacked vertically. Rows of different heights interleave instead of
        // aligning.
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvList.setHasFixedSize(true);

//设置布局管理器

        rvList.setLayoutManager(mStaggeredLayoutManager);
        // Without this check, every return to the posts tab would stack another spacing
        // decoration. The moments tab removes all decorations, so coming back adds exactly one.
        if (rvList.getItemDecorationCount() == 0) {
            rvList.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(5), true));
        }

        mineDynamicAdapter = new MineDynamicAdapter();
        rvList.setAdapter(mineDynamicAdapter);
        // Tapping a card opens its detail screen by post id.
        mineDynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiscoverBean bean = mineDynamicAdapter.getData().get(position);
            Goto.goDiscoverDetailActivity(mActivity, bean.id);
        });
        mineDynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DiscoverBean bean = mineDynamicAdapter.getData().get(position);
            int top = bean.top;
            switch (view.getId()) {
                case R.id.tv_like_number:
                    likePost(bean.id, position, bean);
                    break;
                case R.id.rl_root_view:
                    Goto.goDiscoverDetailActivity(mActivity, bean.id);
                    break;
                // index == -1 means nothing is tracked, so the clip just starts. Example: row 2 is
                // playing and row 5 is tapped; audio stops, row 2 is marked not playing and
                // redrawn, row 5 starts, and index becomes 5.
                case R.id.rl_voice:
                    // Same item toggles playback; another item stops the current one first
                    if (index == position) {
                        if (recorder.getMediaPlayer().isPlaying()) {
                            recorder.stopAudio();
                            bean.isPlay = false;
                        } else {
                            // The completion callback clears the flag and redraws the row once the
                            // clip ends by itself.
                            recorder.playVoice(getActivity(), AppConfig.getImageUrl(bean.fileUrl), player -> {
                                bean.isPlay = false;
                                mineDynamicAdapter.notifyItemChanged(position);
                            });
                            bean.isPlay = true;
                        }
                    } else if (index == -1) {
                        recorder.playVoice(getActivity(), AppConfig.getImageUrl(bean.fileUrl), player -> {
                            bean.isPlay = false;
                            mineDynamicAdapter.notifyItemChanged(position);
                        });
                        bean.isPlay = true;
                    } else {
                        recorder.stopAudio();
                        mineDynamicAdapter.getData().get(index).isPlay = false;
                        mineDynamicAdapter.notifyItemChanged(index);
                        recorder.playVoice(getActivity(), AppConfig.getImageUrl(bean.fileUrl), player -> {
                            bean.isPlay = false;
                            mineDynamicAdapter.notifyItemChanged(position);
                        });
                        bean.isPlay = true;
                    }
                    // Redraws the tapped row after its isPlay flag changed, then records it as the
                    // tracked row for the next tap.
                    mineDynamicAdapter.notifyItemChanged(position);
                    index = position;
                    break;
                // Editing asks for coarse and fine location first. On grant, PublishActivity opens
                // with the post passed as "discover"; on denial, a toast is shown.
                case R.id.tv_mine_edit:
                    PermissionUtil.getInstance().requestPermission(getActivity(), (permission) -> {
                        if (permission) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("discover", bean);
                            openActivity(PublishActivity.class, bundle);
                        } else {
                            toast("获取权限失败");
                        }
                    }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
            }
        });
        getMineDynamic();
    }

    /**
     * Flips the local like state only after the server reports success. Example: likeFlag 1 with
     * likeNumber 10 becomes likeFlag 0 with likeNumber 9; likeFlag 0 with 9 becomes 1 with 10.
     * Network failures change nothing.
     */
    private void likePost(String postId, int pos, DiscoverBean rowsBean) {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/likePost"))
                .addParam("postId", postId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                if (result.isSucc()) {
                    if (rowsBean.likeFlag == 1) {
                        rowsBean.likeFlag = 0;
                        rowsBean.likeNumber--;
                        toast("取消点赞成功");
                    } else {
                        rowsBean.likeFlag = 1;
                        rowsBean.likeNumber++;
                        toast("点赞成功");
                    }
                    mineDynamicAdapter.notifyItemChanged(pos);
                } else {
                    // A non-success response shows the server's message instead.
                    toast(result.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    private EaseVoiceRecorder recorder;

    /**
     * Clears the playing flag of the tracked row, resets index and stops audio, so no row shows a
     * stale play state when the fragment is shown again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (index != -1) {
            mineDynamicAdapter.getData().get(index).isPlay = false;
            mineDynamicAdapter.notifyItemChanged(index);
        }
        index = -1;
        recorder.stopAudio();
    }

    /**
     * Syncs like count, comment count and like flag from another screen into the matching post
     * row. Only the first row with that id is updated. EventBus's default posting-thread delivery
     * means this adapter update runs on whichever thread posts the event.
     */
    @Subscribe
    public void dataChange(DataChangeEvenBean event) {
        for (int i = 0; i < mineDynamicAdapter.getData().size(); i++) {
            DiscoverBean bean = mineDynamicAdapter.getData().get(i);
            if (bean.id.equals(event.getId())) {
                bean.likeNumber = event.getLikeNum();
                bean.commentNumber = event.getCommentNum();
                bean.likeFlag = event.getLikeFlag();
                mineDynamicAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Switches the shared RecyclerView to the moments tab. It drops the grid decorations, uses a
     * vertical linear layout and a new adapter, then loads page 1.
     */
    private void initBottomFriendsData() {

        pageNum = 1;
        // Always removes at index 0, because each removal shifts the remaining decorations down.
        while (rvList.getItemDecorationCount() > 0) {
            rvList.removeItemDecorationAt(0);
        }
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mineFriendAdapter = new MineFriendAdapter();
        rvList.setAdapter(mineFriendAdapter);
        // Opens TakeAtActivity with the tapped moment passed as "data".
        mineFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            MomentModel.RowsBean rowsBean = mineFriendAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", rowsBean);
            openActivity(TakeAtActivity.class, bundle);
        });
        momentList();
    }

    /**
     * Loads one page of the current user's moments. Page 1 replaces the list and sets the empty
     * view; later pages are appended with addNewData.
     */
    private void momentList() {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/moment/list"))
                .addParam("pageSize", pageSize)
                .addParam("pageNum", pageNum)
                .addParam("userId", AccountManger.getInstance().getUserId())
                .build().getAsync(new ICallback<MyBaseResponse<MomentModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<MomentModel> result) {
                if (result.isSucc() && result.data != null) {
                    if (pageNum == 1) {
                        mineFriendAdapter.setNewInstance(result.data.getRows());
                        mineFriendAdapter.setEmptyView(R.layout.view_empty_view);
                    } else {
                        mineFriendAdapter.addNewData(result.data.getRows());
                    }
                }
                // Ends the refresh or load-more animation whether or not the response succeeded.
                finshRefresh(refreshLayout);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Undoes the load-more increment. Page 1 is never decremented below 1.
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                finshRefresh(refreshLayout);
            }
        });
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }


    /**
     * If the camera permission is missing, it requests the permission and returns without opening
     * the scanner, so the user must trigger it again after granting. The iv_code click goes
     * through the hosting activity's startQrCode, not this method.
     */
    private void startQrCode() {
        // 申请相机权限
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        // 二维码扫码
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 11005);
    }

    @Override
    public void loginRefreshView() {

    }

    /**
     * Login state is read once per click. Most profile actions send a logged-out user to login and
     * return early.
     */
    @OnClick({R.id.iv_setting, R.id.ll_dynamic_title, R.id.ll_friend_title, R.id.ll_my_concern, R.id.ll_concern_my, R.id.ll_watch_my, R.id.tv_name, R.id.iv_header, R.id.iv_message, R.id.tv_sign, R.id.iv_bg, R.id.iv_code, R.id.tv_take_gif_img, R.id.rl_at,R.id.tv_examine,R.id.tv_money,R.id.view_bg})
    public void onClick(View v) {
        boolean login = AccountManger.getInstance().isLogin();
        switch (v.getId()) {
            // The background view and the background image both open the image changer with mode
            // "1" and the current background. The avatar uses mode "2".
            case R.id.view_bg:
            case R.id.iv_bg:
                if (!login) {
                    Goto.goLogin(getActivity());
                    return;
                }
                Goto.goChangeAvatarActivity(mActivity, "1", data.getBackgroundImg());
                break;
            case R.id.iv_code:
                ((MainActivity) getActivity()).startQrCode();
                break;
            case R.id.tv_name:
                if (!login) {
                    Goto.goLogin(getActivity());
                    return;
                }
                startActivity(new Intent(getActivity(), PersonDataActivity.class));
                break;

            case R.id.tv_money:
                if (!login) {
                    Goto.goLogin(getActivity());
                    return;
                }
                openActivity(WalletActivity.class);
                break;

            case R.id.iv_header:
                if (!login) {
                    Goto.goLogin(getActivity());
                    return;
                }
                Goto.goChangeAvatarActivity(mActivity, "2", data.getAvatar());
                break;
            case R.id.iv_message:
                if (!login) {
                    Goto.goLogin(getActivity());
                    return;
                }
                Goto.goMessageNoticeActivity(mActivity);
                break;
            case R.id.iv_setting:
                openActivity(SettingActivity.class);
                break;
            // Opens the sign popup with the last fetched signedNum. Closing it reloads the user
            // info, so the header reflects the sign-in.
            case R.id.tv_sign:
                if (!login) {
                    Goto.goLogin(getActivity());
                    return;
                }
                SignPopup popup = new SignPopup(mActivity, signedNum);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        getUserInfo();
                    }
                });
                popup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_concern_my:
                if (!login) {
                    Goto.goLogin(getActivity());
                }
                Goto.goIAmConcernedActivity(mActivity, "2");
                break;
            case R.id.ll_my_concern:
                if (!login) {
                    Goto.goLogin(getActivity());
                }
                Goto.goIAmConcernedActivity(mActivity, "3");
                break;
            case R.id.ll_watch_my:
                if (!login) {
                    Goto.goLogin(getActivity());
                }
                Goto.goMyEncounterActivity(mActivity);
                break;
            // Styles the posts tab as selected and hides rl_at. Hiding rl_at is what routes later
            // refresh and load-more calls to getMineDynamic.
            case R.id.ll_dynamic_title:
                if (!login) {
                    Goto.goLogin(getActivity());
                }
                tvDynamicTitle.setTextColor(Color.parseColor("#272B3F"));
                viewDynamicTitle.setVisibility(View.VISIBLE);
                tvDynamicTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvFriendTitle.setTextColor(Color.parseColor("#B0B2BF"));
                viewFriendTitle.setVisibility(View.INVISIBLE);
                tvFriendTitle.setTypeface(Typeface.DEFAULT);
                tv_take_gif_img.setVisibility(View.GONE);
                rl_at.setVisibility(View.GONE);
                initBottomData();
                break;
            // Showing rl_at marks the moments tab as active for the refresh and load-more routing,
            // then swaps in the moments list.
            case R.id.ll_friend_title:
                if (!login) {
                    Goto.goLogin(getActivity());
                }
                tv_take_gif_img.setVisibility(View.GONE);
                rl_at.setVisibility(View.VISIBLE);
                tvDynamicTitle.setTextColor(Color.parseColor("#B0B2BF"));
                viewDynamicTitle.setVisibility(View.INVISIBLE);
                tvDynamicTitle.setTypeface(Typeface.DEFAULT);
                tvFriendTitle.setTextColor(Color.parseColor("#272B3F"));
                viewFriendTitle.setVisibility(View.VISIBLE);
                tvFriendTitle.setTypeface(Typeface.DEFAULT_BOLD);
                initBottomFriendsData();
                break;
            case R.id.rl_at:
            case R.id.tv_take_gif_img:
                // After the popup's callback fires, camera and storage permissions are requested.
                // If the user denied permanently, a different toast is shown than for an ordinary
                // denial.
                TakeGifPopup gifPopup = new TakeGifPopup(getActivity(), () -> {
                    XXPermissions.with(getContext())
                            .permission(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    openActivity(AutoTakePicturesActivity.class);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        ToastUtils.showLong("被永久拒绝授权，请手动授予相机权限");

                                    } else {
                                        ToastUtils.showLong("获权限失败");
                                    }
                                }
                            });
                });
                // The popup is anchored to the top-right of rl_at.
                gifPopup.showAtLocation(rl_at, Gravity.TOP | Gravity.RIGHT, 0, 0);
                break;

                case R.id.tv_examine:
                    if(!login) Goto.goLogin(getActivity());
                    openActivity(ExamineManageActivity.class);
                    break;

        }
    }

    /**
     * Loads one page of the user's own posts. Playback is stopped first, and the tracked row's
     * flag is cleared only when pageNum > 1, because page 1 replaces the whole list anyway.
     * Example: row 4 playing, load-more to page 2 marks row 4 as stopped before appending.
     */
    public void getMineDynamic() {
        if (index != -1 && pageNum > 1) {
            mineDynamicAdapter.getData().get(index).isPlay = false;
            mineDynamicAdapter.notifyItemChanged(index);
        }
        index = -1;
        recorder.stopAudio();
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/mine"))
                .addParam("pageSize", pageSize)
                .addParam("pageNum", pageNum)
                .addParam("userId", AccountManger.getInstance().getUserId())
                .build().getAsync(new ICallback<MyBaseResponse<DiscoverData>>() {
            @Override
            public void onSuccess(MyBaseResponse<DiscoverData> result) {
                if (result.isSucc()&&result.data!=null) {
                    List<DiscoverBean> rows = result.data.rows;
                    // Page 1 replaces the data and sets the empty view; later pages are appended
                    // to the end.
                    if (pageNum==1){
                        mineDynamicAdapter.setNewInstance(rows);
                        mineDynamicAdapter.setEmptyView(R.layout.view_empty_view);
                    }else {
                        mineDynamicAdapter.addData(rows);
                    }
                }
                finshRefresh(refreshLayout);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                finshRefresh(refreshLayout);
            }
        });
    }


    /**
     * Flips the pinned flag between 1 and 0 for the row at position, once the server succeeds. The
     * position is read when the response arrives, so it assumes the list has not shifted
     * meanwhile.
     */
    public void postTop(String postId, int position) {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/top"))
                .addParam("postId", postId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                if (result.isSucc()) {
                    DiscoverBean bean = mineDynamicAdapter.getData().get(position);
                    if (bean.top == 1) {
                        bean.top = 0;
                        toast("取消置顶成功");
                    } else {
                        bean.top = 1;
                        toast("置顶成功");
                    }
                    mineDynamicAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * On success, removes the row from the adapter's list and redraws the whole list, because
     * every later position shifts by one.
     */
    private void postDelete(String postId, int pos) {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/delete"))
                .addParam("postId", postId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                if (result.isSucc()) {
                    mineDynamicAdapter.getData().remove(pos);
                    mineDynamicAdapter.notifyDataSetChanged();
                    toast("删除成功");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * type is zero-based and the server value is one higher. Example: type 0 sends perm 1 and
     * stores perm 1 on the row.
     */
    private void postUpdatePerm(String id, int type, int position) {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/updatePerm"))
                .addParam("postId", id)
                .addParam("perm", type + 1)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                if (result.isSucc()) {
                    mineDynamicAdapter.getData().get(position).perm = type + 1;
                    mineDynamicAdapter.notifyItemChanged(position);
                    toast("修改成功");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Does nothing when logged out. It fires two independent requests, the sign-in count and the
     * profile details, with no ordering between their responses.
     */
    public void getUserInfo() {
        if (!AccountManger.getInstance().isLogin()) return;
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/mission/gainSignedNum"))
                .build().getAsync(new ICallback<MyBaseResponse<SignedNumBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<SignedNumBean> result) {
                if (result.isSucc()) {
                    // Stored only for the sign popup. Nothing in the header changes here.
                    signedNum = result.data.getNum();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
            }
        });
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/personalDetails"))
                .build().postAsync(new ICallback<MyBaseResponse<UserInfo.UserVoBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserInfo.UserVoBean> result) {
                if (result.isSucc()) {
                    // Keeps the latest profile for later clicks before filling the header from it.
                    data = result.data;
                    String avatar = data.getAvatar();
                    ImageLoaderUtils.display(getActivity(), ivHeader, AppConfig.getImageUrl(avatar));
                    ImageLoaderUtils.display(getActivity(), circleImageView, AppConfig.getImageUrl(avatar));
                    // Falls back to the default background image both while loading and when the
                    // load fails.
                    Glide.with(getActivity())
                            .load(AppConfig.getImageUrl(data.getBackgroundImg()))
                            .placeholder(R.mipmap.ic_mine_defalt_bg)
                            .error(R.mipmap.ic_mine_defalt_bg)
                            .into(ivBg);
                    tvName.setText(data.getNickname());
                    tvMyConcern.setText(String.valueOf(data.getCircleNum()));
                    tvConcernMy.setText(String.valueOf(data.getFansNum()));
                    tvWatchMy.setText(String.valueOf(data.getSeenNum()));
                    tvMoney.setText(String.valueOf(data.getGold()));
                    tvIdentityType.setText(data.getOccupationName());
                    int sex = data.getSex();
                    // The occupation label is hidden when the occupation name is empty.
                    if (StringUtils.isEmpty(data.getOccupationName())) {
                        tvIdentityType.setVisibility(View.GONE);
                    } else {
                        tvIdentityType.setVisibility(View.VISIBLE);

                    }
                    // Sex value 1 shows the boy icon; every other value, 0 included, shows the
                    // girl icon.
                    if (sex == 1) {
                        ivSex.setImageResource(R.mipmap.icon_mine_boy);
                    } else {
                        ivSex.setImageResource(R.mipmap.icon_mine_girl);
                    }
                    // Shows the newly-seen count with a plus sign. Example: 3 shows "+3", and 0
                    // hides the label.
                    int addSeenNum = data.getAddSeenNum();
                    if (addSeenNum > 0) {
                        tvAdd.setVisibility(View.VISIBLE);
                        tvAdd.setText("+" + addSeenNum);
                    } else {
                        tvAdd.setVisibility(View.GONE);
                    }

                    if (data.getMomentNum() > 0) {
                        civMsg.setVisibility(View.VISIBLE);
                    } else {
                        civMsg.setVisibility(View.GONE);
                    }

                    // Writes the fresh profile into the account manager's stored user info, so
                    // other screens read the updated values.
                    UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                    userInfo.setUserVo(result.data);
                    AccountManger.getInstance().setUserInfo(userInfo);
                    // A userType of 2 shows the review entry. Nothing here hides it again.
                    if (data.getUserType() == 2) {
                        tvExamine.setVisibility(View.VISIBLE);
                    }
                    // Unlike getUnreadCount, this check also hides the dot when the count is zero.
                    if(data.getMessageNum() > 0){
                        ivUnread.setVisibility(View.VISIBLE);
                    }else {
                        ivUnread.setVisibility(View.GONE);
                    }

                    if(data.getIsVip() == 1){
                        tvVip.setVisibility(View.VISIBLE);
                    }else {
                        tvVip.setVisibility(View.GONE);
                    }

                    // Each badge is shown only when its flag equals 1.
                    ivCertificationStar.setVisibility(data.getIsCertification() == 1 ? View.VISIBLE : View.GONE);
                    ivProfessionStar.setVisibility(data.getIsProfessional() == 1 ? View.VISIBLE : View.GONE);
                    ivCredibilityStar.setVisibility(data.getIsCredibility() == 1 ? View.VISIBLE : View.GONE);
                    ivActiveStar.setVisibility(data.getIsActivity() == 1 ? View.VISIBLE : View.GONE);
                    ivAtStar.setVisibility(data.getIsAiPrivilege() == 1 ? View.VISIBLE : View.GONE);

                    // Despite its name, this variable holds the hobby names. They are split on
                    // commas into label chips. Example: "a,b" gives [a, b, add], "a" gives [a,
                    // add] and an empty value gives [add]. "a," gives [a, add], because
                    // String.split drops trailing empty strings.
                    String hobbyIds = data.getHobbyNames();
                    List<MineLabelBean> mLabel = new ArrayList<>();
                    if (!StringUtils.isEmpty(hobbyIds)) {
                        if (hobbyIds.contains(",")) {
                            String[] split = hobbyIds.split(",");
                            for (int i = 0; i < split.length; i++) {
                                mLabel.add(new MineLabelBean(false, split[i]));
                            }
                        } else {
                            mLabel.add(new MineLabelBean(false, hobbyIds));
                        }
                    }
                    // The item flagged true is always appended last, after the hobby labels.
                    mLabel.add(new MineLabelBean(true, ""));
                    mLabelAdapter.refreshData(mLabel);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Delivered on the main thread, so hiding the dot directly is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messgaeRead(RefreshMessageUnReadNumBean event) {
        Log.i("MineFragment","RefreshMessageUnReadNumBean");
        ivUnread.setVisibility(View.GONE);
    }

    /**
     * While the posts tab is showing, a new post reloads the dynamic list from page 1 through
     * initBottomData.
     */
    @Subscribe
    public void onPublishEvent(PublishEvent event) {
        // A new post reloads the posts tab. Scroll position is lost, and getMineDynamic stops any
        // clip that is playing.
        if (event != null && rl_at.getVisibility() != View.VISIBLE) {
            initBottomData();
        }
    }

}
