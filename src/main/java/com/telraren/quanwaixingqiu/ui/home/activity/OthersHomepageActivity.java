/*
 * Shows a user profile page, either another user's or the signed-in user's own when the ids match,
 * and lets the viewer follow, chat, block, report, set a remark or share it. initViewsAndEvents
 * resolves userId, wires the adapters, then calls getData for the header and onRefresh for the
 * first page of the lower list. setData fills the header and may go on to loadCircles. The lower
 * RecyclerView switches between a two-column post grid and a linear moment list; isDynamic and
 * pageNum decide which loader onRefresh and onLoadMore call. index tracks the post whose voice
 * clip is playing, and it is reset whenever the list is rebuilt, the screen stops or a row is
 * deleted. EventBus events keep like and comment counts in step with other screens.
 */
package com.telraren.quanwaixingqiu.ui.home.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.base.utils.CommonUtil;
import com.telraren.base.utils.DensityUtil;
import com.telraren.base.utils.ProgressUtils;
import com.telraren.base.widget.CircleImageView;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.model.DataChangeEvenBean;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.pop.BecomeMemberPopu;
import com.telraren.quanwaixingqiu.pop.DynamicPopup;
import com.telraren.quanwaixingqiu.pop.MemberTipsPopu;
import com.telraren.quanwaixingqiu.pop.OthersHomepageMenuPopu;
import com.telraren.quanwaixingqiu.ui.discover.activity.JoinCircleLoadingActivity;
import com.telraren.quanwaixingqiu.ui.discover.activity.TakeAtActivity;
import com.telraren.quanwaixingqiu.ui.discover.adapter.DynamicListAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CircleOfflinekBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverData;
import com.telraren.quanwaixingqiu.ui.home.adapter.OthersHomePageScoolAdapter;
import com.telraren.quanwaixingqiu.ui.home.bean.HomePageModel;
import com.telraren.quanwaixingqiu.ui.login.LoginActivity;
import com.telraren.quanwaixingqiu.ui.mine.adapter.MineFriendAdapter;
import com.telraren.quanwaixingqiu.ui.mine.adapter.MineLabelAdapter;
import com.telraren.quanwaixingqiu.ui.mine.adapter.StarAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.MineLabelBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.MomentModel;
import com.telraren.quanwaixingqiu.ui.release.ChoosePermissionPop;
import com.telraren.quanwaixingqiu.ui.release.EaseVoiceRecorder;
import com.telraren.quanwaixingqiu.utils.AppBarLayoutStateChangeListener;
import com.telraren.share.pop.SharePop;
import com.telraren.share.utils.UMShareUtils;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.ricyclerview.GridSpacingItemDecoration;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lxj.xpopup.XPopup;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OthersHomepageActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.sbv_view)
    StatusBarView sbvView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_header)
    de.hdodenhof.circleimageview.CircleImageView ivHeader;
    @BindView(R.id.iv_background_picture)
    ImageView ivBackgroundPicture;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_identity_type)
    TextView tvIdentityType;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_credibility_star)
    ImageView ivCredibilityStar;
    @BindView(R.id.iv_certification_star)
    ImageView ivCertificationStar;
    @BindView(R.id.iv_profession_star)
    ImageView ivProfessionStar;
    @BindView(R.id.iv_active_star)
    ImageView ivActiveStar;
    @BindView(R.id.iv_at_star)
    ImageView ivAtStar;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.rl_des)
    RelativeLayout rldes;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_chat)
    TextView ivChat;
    @BindView(R.id.tv_my_concern)
    TextView tvMyConcern;
    @BindView(R.id.ll_concern)
    LinearLayout llConcern;
    @BindView(R.id.tv_my_friend)
    TextView tvMyFriend;
    @BindView(R.id.ll_my_concern)
    LinearLayout llMyConcern;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;
    @BindView(R.id.tv_watch_my)
    TextView tvWatchMy;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_awesome_my)
    TextView tvAwesomeMy;
    @BindView(R.id.rv_scool)
    RecyclerView rvScool;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_dynamic_title)
    TextView tvDynamicTitle;
    @BindView(R.id.view_dynamic_title)
    View viewDynamicTitle;
    @BindView(R.id.ll_dynamic_title)
    RelativeLayout llDynamicTitle;
    @BindView(R.id.tv_friend_title)
    TextView tvFriendTitle;
    @BindView(R.id.view_friend_title)
    View viewFriendTitle;
    @BindView(R.id.ll_friend_title)
    RelativeLayout llFriendTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Small avatar shown only while the app bar is collapsed; setData loads the same image into it
     * as into ivHeader and then hides it.
     */
    @BindView(R.id.circle_header)
    CircleImageView circle_header;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    /**
     * Id of the profile owner, from the deep-link query or the launch extra. It is sent with every
     * profile, post, moment and circle request and compared with the signed-in id to decide
     * own-profile mode, so it must be non-null before setData or any click calls equals on it.
     */
    private String userId;

    private OthersHomePageScoolAdapter scoolAdapter;
    private MineLabelAdapter mLabelAdapter;
    private DynamicListAdapter mineDynamicAdapter;
    private MineFriendAdapter mineFriendAdapter;
    private EaseVoiceRecorder recorder;
    private List<String> mLists = new ArrayList<>();
    /**
     * Adapter position of the post whose voice clip was last started or toggled, or -1 when there
     * is none. The voice tap handler, onStop, getMineDynamic and postDelete all read and correct
     * it.
     */
    private int index = -1;
    private StarAdapter starAdapter;
    private boolean isVisiable = false;
    /**
     * Follow state from the server. 0 means not followed and any other value is treated as
     * followed by the follow button. addAttention sets it to 1 and cancleAttention sets it to 0
     * without refetching the profile.
     */
    private int isFocus = -1;
    /**
     * Most recent profile model, null until the first getData succeeds. The label, chat, share and
     * header-image handlers read it directly.
     */
    private HomePageModel data;
    /**
     * True while the posts tab is active and false on the moments tab. Both onRefresh and
     * onLoadMore branch on it, so it must be set before they are called.
     */
    private boolean isDynamic = true;
    private int pageSize = 20;
    /**
     * One-based page cursor. Page 1 replaces the adapter contents, and higher pages are appended.
     * onLoadMore increments it before requesting, and the failure callbacks step it back.
     */
    private int pageNum = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_others_homepage;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // A launch URI takes priority: userId then comes from its userId query parameter and
        // isVisiable keeps its default of false. Otherwise both values are read from the intent
        // extras.
        Uri data = getIntent().getData();
        if (data != null) {
            userId = data.getQueryParameter("userId");
        } else {
            userId = getIntent().getStringExtra("userId");
            isVisiable = getIntent().getBooleanExtra("isVisiable", false);
        }

        ivMore.setRotation(90);

        mLabelAdapter = new MineLabelAdapter();
        rvLabel.setAdapter(mLabelAdapter);
        rvLabel.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));

        // The Handler is created here on the UI thread, so it binds to that thread's looper.
        recorder = new EaseVoiceRecorder(new Handler());

        rvScool.setAdapter(scoolAdapter = new OthersHomePageScoolAdapter());

        // Only the own-profile label list gets the add item (setData appends it), so this branch
        // is reached only when viewing yourself. It passes the current hobby ids and names from
        // data to the label editor.
        mLabelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add:
                        Bundle bundle = new Bundle();
                        bundle.putString("hobbyIds", OthersHomepageActivity.this.data.getHobbyIds());
                        bundle.putString("hobbyNames", OthersHomepageActivity.this.data.getHobbyNames());
                        Goto.goLoveLabelActivity(mActivity, bundle);
                        break;
                    default:
                        break;
                }
            }
        });

        refresh.setOnRefreshLoadMoreListener(this);
        // Adding the decoration here makes the decoration count nonzero. initBottomView, which
        // runs next and again on every switch back to posts, therefore does not add a second
        // spacing decoration.
        rvList.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(5), true));
        // The header request and the first list page (onRefresh below) are independent async
        // calls, and either may finish first.
        getData();

        initBottomView();
        onRefresh(refresh);
        // Only the fully expanded and fully collapsed states toggle the small avatar. Intermediate
        // scroll states leave its visibility as it was.
        appbar.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        circle_header.setVisibility(View.GONE);
                        break;
                    case COLLAPSED:
                        circle_header.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        AccountManger.getInstance().getUserId();

        // Circle rows of type 1 open the circle profile. Any other type opens the offline circle
        // details. The enter button on a type 1 row joins through the server and opens its group
        // chat. Any other type starts the loading screen with the circle id and name, launched
        // through the activity returned by ReflectionUtils.getActivity.
        scoolAdapter.setOnItemChildClickListener((adapter, view, p) -> {
            CircleOfflinekBean.RowsBean rowsBean = scoolAdapter.getData().get(p);
            int type = rowsBean.getType();
            switch (view.getId()) {
                case R.id.riv_img:
                case R.id.rl_root_view:
                    if (type == 1) {
                        Goto.goCircleProfileActivity(mActivity, rowsBean.getId());
                    } else {
                        Goto.goOfflineCircleDetailsActivity(mActivity, rowsBean.getId());
                    }
                    break;
                case R.id.tv_enter:
                    if (type == 1) {
                        joinCircle(rowsBean);
                    } else {
                        Intent intent = new Intent(this, JoinCircleLoadingActivity.class);
                        intent.putExtra("circleId", rowsBean.getId());
                        intent.putExtra("circleName", rowsBean.getCircleName());
                        ReflectionUtils.getActivity().startActivity(intent);
                    }
                    break;
            }
        });
    }

    /**
     * Switches the lower list to a vertical moment list with a fresh adapter, so it stays empty
     * until the onRefresh that callers run next loads page 1. Tapping a row opens TakeAtActivity
     * with that row serialized under the key data.
     */
    private void initFriend() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mineFriendAdapter = new MineFriendAdapter();
        rvList.setAdapter(mineFriendAdapter);
        mineFriendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MomentModel.RowsBean item = mineFriendAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                openActivity(TakeAtActivity.class, bundle);
            }
        });
    }

    /**
     * Shows a progress dialog and posts the join request for the circle id. On success it joins
     * the IM group through JoinCircleLoadingActivity.joinGroup and opens the group chat with
     * chatType 2 and the circle id and name. On a server refusal it toasts the message instead.
     * The dialog is dismissed on success, refusal and network failure alike.
     */
    private void joinCircle(CircleOfflinekBean.RowsBean data) {
        ProgressUtils.showDialog(OthersHomepageActivity.this, "");
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/circle/joinCircle"))
                .addParam("circleId", data.getId())
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        if (response.isSucc()) {
                            JoinCircleLoadingActivity.joinGroup(data.getId());
                            toast("进入圈子");
                            //进入圈子
                            Bundle bundle = new Bundle();
                            bundle.putInt("chatType", 2);
                            bundle.putString("chatId", data.getId());
                            bundle.putString("chatName", data.getCircleName());
                            openActivity(TUIGroupChatActivity.class, bundle);
                        } else {
                            toast(response.msg);
                        }
                        ProgressUtils.dissDialog();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        ProgressUtils.dissDialog();
                    }

                });
    }

    private void initBottomView() {
        // A two-column staggered grid. GAP_HANDLING_NONE stops the manager from moving items
        // between spans to close gaps after scrolling.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(layoutManager);
        if (rvList.getItemDecorationCount() == 0) {
            rvList.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(5), true));
        }
        // A new adapter is created on every call, so switching back from moments drops the old
        // rows. The stale index is harmless because getMineDynamic checks it against the new,
        // empty list before using it.
        mineDynamicAdapter = new DynamicListAdapter();
        rvList.setAdapter(mineDynamicAdapter);
        // Voice, menu, like and comment taps are dispatched by child view id. The position
        // captured here is reused later in async callbacks and in the menu actions.
        mineDynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DiscoverBean bean = mineDynamicAdapter.getData().get(position);
            int top = bean.top;
            switch (view.getId()) {
                case R.id.rl_voice:
                    // Tapping the same row again stops its clip if it is playing, or replays it if
                    // it has finished. Example: row 3 is playing and is tapped, so audio stops and
                    // isPlay becomes false; tapped once more, it plays again.
                    if (index == position) {
                        if (recorder.getMediaPlayer().isPlaying()) {
                            recorder.stopAudio();
                            bean.isPlay = false;
                        } else {
                            // The completion callback clears isPlay and refreshes only the row
                            // that started the clip, so a finished clip resets its own play icon.
                            recorder.playVoice(this, AppConfig.getImageUrl(bean.fileUrl), player -> {
                                bean.isPlay = false;
                                mineDynamicAdapter.notifyItemChanged(position);
                            });
                            bean.isPlay = true;
                        }
                    } else {
                        // With index at -1 nothing has played since the last reset, so the tapped
                        // clip starts directly.
                        if (index == -1) {
                            recorder.playVoice(this, AppConfig.getImageUrl(bean.fileUrl),
                                    player -> {
                                        bean.isPlay = false;
                                        mineDynamicAdapter.notifyItemChanged(position);
                                    });
                            bean.isPlay = true;
                        } else {
                            // A different row was active. Its audio is stopped and its flag
                            // cleared before the new clip starts. Example: index 3 and tap on 5
                            // means row 3 is cleared and refreshed, row 5 plays, and index becomes
                            // 5.
                            recorder.stopAudio();
                            DiscoverBean bean1 = mineDynamicAdapter.getData().get(index);
                            bean1.isPlay = false;
                            mineDynamicAdapter.notifyItemChanged(index);
                            recorder.playVoice(this, AppConfig.getImageUrl(bean.fileUrl),
                                    player -> {
                                        bean.isPlay = false;
                                        mineDynamicAdapter.notifyItemChanged(position);
                                    });
                            bean.isPlay = true;
                        }
                    }
                    // Runs after every branch, so the tapped row's icon updates and index always
                    // records the last tapped position, whether playing or stopped.
                    mineDynamicAdapter.notifyItemChanged(position);
                    index = position;
                    break;
                case R.id.tv_more:
                    // The popup receives the post's current top flag. Its three actions map to a
                    // permission chooser (postUpdatePerm), a top toggle (postTop) and a delete
                    // confirmation (postDelete).
                    DynamicPopup dynamicPopup = new DynamicPopup(mActivity, top);
                    dynamicPopup.setOnItemOnclick(new DynamicPopup.OnItemOnclick() {
                        @Override
                        public void onQuanxian() {
                            ChoosePermissionPop placeManagerPop = new ChoosePermissionPop(OthersHomepageActivity.this);
                            placeManagerPop.setOnSelect((type, label) -> {
                                postUpdatePerm(bean.id, type, position);
                            });
                            new XPopup.Builder(OthersHomepageActivity.this)
                                    .asCustom(placeManagerPop)
                                    .show();
                        }

                        @Override
                        public void onTop() {
                            postTop(bean.id, position);
                        }

                        @Override
                        public void onDelete() {
                            // The left button, labelled with the first of the two action strings,
                            // confirms the delete. The right button only closes the dialog.
                            showTwoDialog("", "确定要删除该动态吗?", "确定", "取消", new QuickActivity.IDialogListener() {
                                @Override
                                public void leftClick() {
                                    postDelete(bean.id, position);
                                }

                                @Override
                                public void rightClick() {

                                }
                            });
                        }
                    });
                    new XPopup.Builder(mActivity)
                            .asCustom(dynamicPopup).show();
                    break;
                case R.id.tv_like_number:
                    // The bean is passed along so likePost can flip its flag and count from the
                    // local state.
                    likePost(bean.id, position, bean);
                    break;
                case R.id.tv_comment_number:
                // Comment-count taps and root-view taps both open the post detail, the same target
                // as the item click listener below.
                case R.id.rl_root_view:
                    Goto.goDiscoverDetailActivity(mActivity, bean.id);
                    break;
            }
        });
        mineDynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DiscoverBean item = mineDynamicAdapter.getData().get(position);
                Goto.goDiscoverDetailActivity(mActivity, item.id);
            }
        });
    }

    //动态评论点赞数据更新
    @Subscribe
    public void dataChange(DataChangeEvenBean evenBean) {
        // Matches the first post whose id equals the event id and copies its like count, comment
        // count and like flag, then stops. No match changes nothing. It also receives the events
        // this activity posts itself from likePost, whose values already match the row.
        for (int i = 0; i < mineDynamicAdapter.getData().size(); i++) {
            DiscoverBean rowsBean = mineDynamicAdapter.getData().get(i);
            if (rowsBean.id.equals(evenBean.getId())) {
                rowsBean.likeNumber = evenBean.getLikeNum();
                rowsBean.commentNumber = evenBean.getCommentNum();
                rowsBean.likeFlag = evenBean.getLikeFlag();
                mineDynamicAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen, for example from the avatar or background editor opened by
        // the header clicks, reloads the header and the signed-in user's cached details. The lower
        // list is not reloaded here.
        super.onRestart();
        getData();
        getUserInfo();
    }

    /**
     * Fetches the signed-in user's own details and stores them as the userVo of the cached
     * UserInfo in AccountManger. The VIP check on the moments tab reads that cache. Failures are
     * ignored and the old cache stays.
     */
    private void getUserInfo() {
        ProRequest.get(ReflectionUtils.getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/personalDetails"))
                .build().postAsync(new ICallback<MyBaseResponse<UserInfo.UserVoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UserInfo.UserVoBean> data) {
                        if (data.isSucc()) {
                            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                            userInfo.setUserVo(data.data);
                            AccountManger.getInstance().setUserInfo(userInfo);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * The server toggles the like. The client mirrors it by flipping from its previous local flag:
     * 1 becomes 0 with the count minus one, and anything else becomes 1 with the count plus one.
     */
    private void likePost(String postId, int pos, DiscoverBean rowsBean) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/likePost"))
                .addParam("postId", postId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            if (rowsBean.likeFlag == 1) {
                                rowsBean.likeFlag = 0;
                                rowsBean.likeNumber = rowsBean.likeNumber - 1;
                                toast("取消点赞成功");
                                // The header's total-likes text is adjusted in place, for example
                                // 12 becomes 13 on a like. Integer.parseInt needs that text to be
                                // an integer, which holds once setData has written praisedNum.
                                tvAwesomeMy.setText(String.valueOf(Integer.parseInt(tvAwesomeMy.getText().toString()) - 1));
                            } else {
                                rowsBean.likeFlag = 1;
                                rowsBean.likeNumber = rowsBean.likeNumber + 1;
                                toast("点赞成功");
                                tvAwesomeMy.setText(String.valueOf(Integer.parseInt(tvAwesomeMy.getText().toString()) + 1));
                            }
                            mineDynamicAdapter.notifyItemChanged(pos);
                            // The broadcast lets other screens showing the same post update their
                            // counts and flag. This activity's own dataChange also receives it.
                            DataChangeEvenBean bean = new DataChangeEvenBean(rowsBean.id, rowsBean.likeFlag, rowsBean.likeNumber, rowsBean.commentNumber);
                            EventBus.getDefault().post(bean);
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops playback and clears the playing row's flag, so no row shows a
        // playing state on return. index is reset so the next tap starts fresh.
        if (index != -1) {
            DiscoverBean bean = mineDynamicAdapter.getData().get(index);
            bean.isPlay = false;
            mineDynamicAdapter.notifyItemChanged(index);
        }
        index = -1;
        recorder.stopAudio();
    }

    private void getData() {
        // Sends the profile owner's id as currentUserId. Only a successful response reaches
        // setData, and it is skipped if the activity is already finishing. Failures and refusals
        // leave the header as it was.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/otherPersonalDetails"))
                .addParam("currentUserId", userId)
                .build().postAsync(new ICallback<MyBaseResponse<HomePageModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HomePageModel> data) {
                        if (data.isSucc()) {
                            if (isFinishing()) {
                                return;
                            }
                            setData(data);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    public void getMineDynamic() {
        // Any playing clip is stopped before each load. The bound check matters after
        // initBottomView has replaced the adapter, because index can then point past the new,
        // empty list.
        if (index != -1 && index < mineDynamicAdapter.getData().size()) {
            DiscoverBean playing = mineDynamicAdapter.getData().get(index);
            playing.isPlay = false;
            mineDynamicAdapter.notifyItemChanged(index);
        }
        index = -1;
        recorder.stopAudio();
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/mine"))
                .addParam("pageSize", pageSize)
                .addParam("pageNum", pageNum)
                .addParam("userId", userId)
                .build().getAsync(new ICallback<MyBaseResponse<DiscoverData>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<DiscoverData> data) {
                        // The isFinishing check keeps a late response from touching views of a
                        // closing activity.
                        if (isFinishing()) {
                            return;
                        }
                        if (data.isSucc() && data.data != null) {
                            // Page 1 replaces the rows and later pages append. Example:
                            // pull-to-refresh sets pageNum to 1 and replaces them; a later
                            // load-more raises it to 2 and adds the second page below.
                            if (pageNum == 1) {
                                mineDynamicAdapter.setNewInstance(data.data.rows);
                            } else {
                                mineDynamicAdapter.addData(data.data.rows);
                            }
                        } else {
                            // A refused response or null payload empties the list, on later pages
                            // as well as page 1.
                            mineDynamicAdapter.setNewInstance(new ArrayList<>());
                        }
                        mineDynamicAdapter.setEmptyView(R.layout.view_empty_view);
                        // Both finish calls are made because the request may have come from either
                        // a refresh or a load-more gesture.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again. Example: pageNum 3 fails and drops to 2, and the next
                        // attempt requests 3. Page 1 is never decremented.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    private void setData(MyBaseResponse<HomePageModel> response) {
        // Stores the model for the click handlers, loads the avatar into both avatar views and
        // hides the small one regardless of the current app bar state.
        data = response.data;
        String avatar = data.getAvatar();
        ImageLoaderUtils.display(OthersHomepageActivity.this, ivHeader, AppConfig.getImageUrl(avatar));
        ImageLoaderUtils.display(OthersHomepageActivity.this, circle_header, AppConfig.getImageUrl(avatar));
        circle_header.setVisibility(View.GONE);
        // The default background drawable is shown while loading and on load failure, including
        // when the background path is empty.
        Glide.with(ReflectionUtils.getActivity())
                .load(AppConfig.getImageUrl(data.getBackgroundImg()))
                .placeholder(R.mipmap.ic_mine_defalt_bg)
                .error(R.mipmap.ic_mine_defalt_bg)
                .into(ivBackgroundPicture);
        tvName.setText(data.getNickname());
        // The displayed counters follow the getters: tvMyConcern shows the fans count, tvMyFriend
        // the circle count, tvWatchMy the seen count and tvAwesomeMy the praised count.
        tvMyConcern.setText(String.valueOf(data.getFansNum()));
        tvMyFriend.setText(String.valueOf(data.getCircleNum()));
        tvWatchMy.setText(String.valueOf(data.getSeenNum()));
        tvAwesomeMy.setText(String.valueOf(data.getPraisedNum()));
        int addSeenNum = data.getAddSeenNum();
        // The new-views badge appears only for a positive count, for example 4 becomes "+4". Zero
        // or a negative value hides it.
        if (addSeenNum > 0) {
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setText("+" + addSeenNum);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
        tvIdentityType.setText(data.getOccupationName());
        // The identity tag is hidden when the occupation name is empty, so an empty label never
        // shows.
        if (StringUtils.isEmpty(data.getOccupationName())) {
            tvIdentityType.setVisibility(View.GONE);
        } else {
            tvIdentityType.setVisibility(View.VISIBLE);
        }
        // A sex value of 1 shows the boy icon. Any other value, including 0, shows the girl icon.
        if (data.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_mine_boy);
        } else {
            ivSex.setImageResource(R.mipmap.icon_mine_girl);
        }

        if (data.getIsVip() == 1) {
            tvVip.setVisibility(View.VISIBLE);
        } else {
            tvVip.setVisibility(View.GONE);
        }

        // Each badge icon is visible only when its flag is exactly 1. Any other value hides it.
        ivCertificationStar.setVisibility(data.getIsCertification() == 1 ? View.VISIBLE : View.GONE);
        ivProfessionStar.setVisibility(data.getIsProfessional() == 1 ? View.VISIBLE : View.GONE);
        ivCredibilityStar.setVisibility(data.getIsCredibility() == 1 ? View.VISIBLE : View.GONE);
        ivActiveStar.setVisibility(data.getIsActivity() == 1 ? View.VISIBLE : View.GONE);
        ivAtStar.setVisibility(data.getIsAiPrivilege() == 1 ? View.VISIBLE : View.GONE);

        // Hobby names arrive as one comma-separated string, for example "a,b" becomes two labels.
        // Text without a comma becomes a single label, and an empty or null value gives no labels.
        // String.split drops trailing empty parts, but an empty middle part such as "a,,b" still
        // yields an empty label.
        String hobbyNames = data.getHobbyNames();
        List<MineLabelBean> lists = new ArrayList<>();
        if (!StringUtils.isEmpty(hobbyNames)) {
            if (hobbyNames.contains(",")) {
                String[] split = hobbyNames.split(",");
                for (int i = 0; i < split.length; i++) {
                    lists.add(new MineLabelBean(false, split[i]));
                }
            } else {
                lists.add(new MineLabelBean(false, hobbyNames));
            }
        }
        // Both branches make the follow button visible with the matching text. Only the
        // own-profile branch below hides it.
        isFocus = data.getIsFocus();
        if (isFocus == 0) {
            //未关注
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setText("关注");
        } else {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setText("已关注");
        }
        // On your own profile, an add-label item is appended after the hobbies and the follow and
        // chat controls are hidden. For other users only llChat is shown, and ivChat keeps its
        // current visibility until addAttention shows it.
        if (userId.equals(AccountManger.getInstance().getUserId())) {
            lists.add(new MineLabelBean(true, ""));
            tvFollow.setVisibility(View.GONE);
            ivChat.setVisibility(View.GONE);
            llChat.setVisibility(View.GONE);
        } else {
            llChat.setVisibility(View.VISIBLE);
        }
        mLabelAdapter.refreshData(lists);
        //圈子
        if (data.getCirclesNum() > 0) {
            loadCircles();
        }
    }

    //加载圈子信息
    private void loadCircles() {
        // Lists the profile owner's circles. An empty row list hides the circle section; otherwise
        // the section is shown and the rows replace the adapter contents. The refresh indicators
        // are finished here too, whatever the outcome.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/centerCircleList"))
                .addParam("userId", userId)
                .build().postAsync(new ICallback<MyBaseResponse<CircleOfflinekBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CircleOfflinekBean> data) {
                        if (data.isSucc()) {
                            if (data.data.getRows().isEmpty()) {
                                llBottom.setVisibility(View.GONE);
                            } else {
                                llBottom.setVisibility(View.VISIBLE);
                                scoolAdapter.setList(data.data.getRows());
                            }
                        }
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    /**
     * ButterKnife routes the listed header and tab views here. The follow button follows when
     * isFocus is 0 and unfollows otherwise.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_chat, R.id.tv_follow, R.id.ll_dynamic_title, R.id.ll_friend_title,
            R.id.iv_header, R.id.iv_background_picture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                more();
                break;
            case R.id.tv_follow:
                if (isFocus == 0) {
                    addAttention(userId);
                } else {
                    cancleAttention(userId);
                }
                break;
            // The local userId is the signed-in id and shadows the field, hence the qualified
            // this.userId. A direct chat uses chatType 1 with the profile's own id from data as
            // the chat id.
            case R.id.iv_chat: {
                //聊天
                String userId = AccountManger.getInstance().getUserId();
                if (!StringUtils.isEmpty(userId) && userId.equals(OthersHomepageActivity.this.userId)) {
                    toast("不能和自己聊天");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 1);
                bundle.putString("chatId", data.getId());
                bundle.putString("chatName", data.getNickname());
                openActivity(TUIC2CChatActivity.class, bundle);
                break;
            }
            case R.id.ll_dynamic_title:
                // Acts only when switching from moments. It restyles the two tab titles, rebuilds
                // the post grid and reloads page 1.
                if (!isDynamic) {
                    tvDynamicTitle.setTextColor(Color.parseColor("#272B3F"));
                    tvDynamicTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    viewDynamicTitle.setVisibility(View.VISIBLE);
                    tvFriendTitle.setTextColor(Color.parseColor("#B0B2BF"));
                    viewFriendTitle.setVisibility(View.INVISIBLE);
                    tvFriendTitle.setTypeface(Typeface.DEFAULT);
                    isDynamic = true;
                    initBottomView();
                    onRefresh(refresh);
                }
                break;
            case R.id.ll_friend_title:
                // Opening moments needs a login. Your own profile always opens them. For another
                // profile the viewer needs isVip equal to 1 or a myAiPrivilege of at least 10 in
                // the loaded profile: a non-VIP viewer with privilege 9 gets the member tips, and
                // 10 opens the tab. Before the profile loads (data null) a non-VIP viewer always
                // gets the tips.
                if (isDynamic) {
                    if (!AccountManger.getInstance().isLogin()) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    if (AccountManger.getInstance().getUserId().equals(userId)) {
                        // isDynamic is set before onRefresh so the refresh calls momentList rather
                        // than the post loader.
                        isDynamic = false;
                        initFriend();
                        onRefresh(refresh);
                        tvDynamicTitle.setTextColor(Color.parseColor("#B0B2BF"));
                        viewDynamicTitle.setVisibility(View.INVISIBLE);
                        tvDynamicTitle.setTypeface(Typeface.DEFAULT);
                        tvFriendTitle.setTextColor(Color.parseColor("#272B3F"));
                        viewFriendTitle.setVisibility(View.VISIBLE);
                        tvFriendTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        int isVip = AccountManger.getInstance().getUserInfo().getUserVo().getIsVip();
                        if (isVip != 1 && (data == null || data.getMyAiPrivilege() < 10)) {
                            MemberTipsPopu popu = new MemberTipsPopu(mActivity);
                            // Confirming in the tips popup opens the become-member popup.
                            popu.setOnItemClearCachLisner(() -> {
                                BecomeMemberPopu popu1 = new BecomeMemberPopu(mActivity);
                                new XPopup.Builder(mActivity)
                                        .asCustom(popu1).show();
                            });
                            new XPopup.Builder(mActivity)
                                    .asCustom(popu).show();
                        } else {
                            isDynamic = false;
                            initFriend();
                            onRefresh(refresh);
                            tvDynamicTitle.setTextColor(ColorUtils.getColor(R.color.color_666666));
                            viewDynamicTitle.setVisibility(View.INVISIBLE);
                            tvDynamicTitle.setTypeface(Typeface.DEFAULT);
                            tvFriendTitle.setTextColor(ColorUtils.getColor(R.color.color_333333));
                            viewFriendTitle.setVisibility(View.VISIBLE);
                            tvFriendTitle.setTypeface(Typeface.DEFAULT_BOLD);
                        }
                    }
                }
                break;
            case R.id.iv_header:
                // Only the owner can change images. The string argument is "2" for the avatar and
                // "1" for the background, and the current image path is passed along.
                if (userId.equals(AccountManger.getInstance().getUserId())) {
                    Goto.goChangeAvatarActivity(mActivity, "2", data.getAvatar());
                }

                break;
            case R.id.iv_background_picture:
                if (userId.equals(AccountManger.getInstance().getUserId())) {
                    Goto.goChangeAvatarActivity(mActivity, "1", data.getBackgroundImg());
                }
                break;
        }
    }

    private void momentList() {
        // Loads moments for the profile owner with the same paging rules as the post loader: page
        // 1 replaces, later pages append, any refusal empties the list, and a failed later page
        // steps pageNum back.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/moment/list"))
                .addParam("pageSize", pageSize)
                .addParam("pageNum", pageNum)
                .addParam("userId", userId)
                .build().getAsync(new ICallback<MyBaseResponse<MomentModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<MomentModel> data) {
                        if (data.isSucc() && data.data != null) {
                            if (pageNum == 1) {
                                mineFriendAdapter.setNewInstance(data.data.getRows());
                            } else {
                                mineFriendAdapter.addData(data.data.getRows());
                            }
                        } else {
                            mineFriendAdapter.setNewInstance(new ArrayList<>());
                        }
                        mineFriendAdapter.setEmptyView(R.layout.view_empty_view);

                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    private void more() {
        // The menu is told the user is followed only when isFocus is exactly 1. The listener is
        // attached after show(), which is fine because its callbacks fire only on later taps.
        OthersHomepageMenuPopu othersHomepageMenuPopu = new OthersHomepageMenuPopu(mActivity, isFocus == 1);
        new XPopup.Builder(mActivity)
                .asCustom(othersHomepageMenuPopu)
                .show();
        othersHomepageMenuPopu.setOthersHomepageMenuListenter(new OthersHomepageMenuPopu.OthersHomepageMenuListenter() {
            @Override
            public void remark(String remark) {
                // Sends an IM friend request with empty wording, group and remark, then sets the
                // remark on the server. The two run independently, and the server success path
                // also writes the remark to the IM friend entry.
                addFriend(userId, "", "", "");
                setUserLinkRemarks(userId, remark);
            }

            @Override
            public void shareHomepage() {
                SharePop pop = new SharePop(mActivity);
                // Shares the profile link built by url(), with the avatar as thumbnail.
                pop.setShareConfig("分享主页", "圈外世界期待与你的相遇", AppConfig.getImageUrl(OthersHomepageActivity.this.data.getAvatar()), url());
                pop.show();
            }

            @Override
            public void pullBlack() {
                // Blocking is refused for your own profile; otherwise addBlack runs.
                if (!AccountManger.getInstance().getUserId().equals(userId)) {
                    addBlack(userId);
                } else {
                    toast("不能拉黑自己");
                }
            }

            @Override
            public void report() {
                // Reporting is refused for your own profile. The report page gets type 4 and the
                // profile id.
                if (!AccountManger.getInstance().getUserId().equals(userId)) {
                    Goto.goReportPageActivity(OthersHomepageActivity.this, 4, userId, 0);
                } else {
                    toast("不能举报自己");
                }
            }

            @Override
            public void wb() {
                // Each share target calls the same web share with the same link, title, text and
                // avatar, with the app logo as fallback image; only the SHARE_MEDIA value differs.
                // Only this target toasts the returned info.
                UMShareUtils.getInstance().shareUMWeb(mActivity, url(), "分享主页", "圈外世界期待与你的相遇", AppConfig.getImageUrl(data.getAvatar()),
                        R.mipmap.ic_logo, "", "", false, SHARE_MEDIA.SINA, new UMShareUtils.OnShareInfoListener() {
                            @Override
                            public void onInfo(String info) {
                                toast(info);
                            }
                        });
            }

            @Override
            public void lj() {
                // Copies the profile link. On a parsed SDK level of 11 or more it uses
                // android.text.ClipboardManager.setText; otherwise, including when
                // getSDKVersionNumber returns 0, it sets a plain-text ClipData on the content
                // clipboard.
                if (getSDKVersionNumber() >= 11) {
                    ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cbm.setText(url());
                } else {
                    android.content.ClipboardManager clip = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clip.setPrimaryClip(ClipData.newPlainText(null, url()));
                }
                toast("已复制到粘贴板");
            }

            @Override
            public void pyq() {
                UMShareUtils.getInstance().shareUMWeb(mActivity, url(), "分享主页", "圈外世界期待与你的相遇", AppConfig.getImageUrl(data.getAvatar()),
                        R.mipmap.ic_logo, "", "", false, SHARE_MEDIA.WEIXIN_CIRCLE, new UMShareUtils.OnShareInfoListener() {
                            @Override
                            public void onInfo(String info) {

                            }
                        });
            }

            @Override
            public void wx() {
                UMShareUtils.getInstance().shareUMWeb(mActivity, url(), "分享主页", "圈外世界期待与你的相遇", AppConfig.getImageUrl(data.getAvatar()),
                        R.mipmap.ic_logo, "", "", false, SHARE_MEDIA.WEIXIN, new UMShareUtils.OnShareInfoListener() {
                            @Override
                            public void onInfo(String info) {

                            }
                        });
            }

            @Override
            public void qq() {
                UMShareUtils.getInstance().shareUMWeb(mActivity, url(), "分享主页", "圈外世界期待与你的相遇", AppConfig.getImageUrl(data.getAvatar()),
                        R.mipmap.ic_logo, "", "", false, SHARE_MEDIA.QQ, new UMShareUtils.OnShareInfoListener() {
                            @Override
                            public void onInfo(String info) {

                            }
                        });
            }

            @Override
            public void qqkj() {
                UMShareUtils.getInstance().shareUMWeb(mActivity, url(), "分享主页", "圈外世界期待与你的相遇", AppConfig.getImageUrl(data.getAvatar()),
                        R.mipmap.ic_logo, "", "", false, SHARE_MEDIA.QZONE, new UMShareUtils.OnShareInfoListener() {
                            @Override
                            public void onInfo(String info) {

                            }
                        });
            }

            @Override
            public void qy() {
                // Opens the TUICore page registered as CustomGroupingActivity with the profile id
                // as groupId, plus nickname and avatar, type 1 and group set to false.
                Bundle bundle = new Bundle();
                bundle.putString("groupId", userId);
                bundle.putString("groupName", data.getNickname());
                bundle.putString("groupUrl", data.getAvatar());
                bundle.putInt("type", 1);
                bundle.putBoolean("group", false);
                TUICore.startActivity(OthersHomepageActivity.this, "CustomGroupingActivity", bundle);
            }
        });
    }

    public void setUserLinkRemarks(String attUserId, String remarks) {
        // Saves the remark on the server first. Only after success does it copy the remark to the
        // IM friend entry, broadcast the follow-list refresh string and toast. Failures are
        // silent.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/setUserLinkRemarks"))
                .addParam("remarks", remarks)
                .addParam("attUserId", attUserId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            modifyRemark(attUserId, remarks);
                            EventBus.getDefault().post("刷新关注列表");
                            toast("设置成功");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * Sets the IM friend remark for the given id. Errors are only logged under the api2 tag.
     */
    public void modifyRemark(String userId, String remark) {
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(userId);
        info.setFriendRemark(remark);
        V2TIMManager.getFriendshipManager().setFriendInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("api2", code + "    " + desc);
            }
        });
    }

    /**
     * Builds an IM friend request. The addSource argument is used as the friend group, while the
     * add source is always the fixed "android". Success and error results are ignored.
     */
    public void addFriend(String userId, String addWording, String addSource, String remark) {
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId);
        application.setAddWording(addWording);
        application.setAddSource("android");
        application.setFriendGroup(addSource);
        application.setFriendRemark(remark);
        application.setAddType(1);
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Share link for this profile, built from userId with a type of 1. All share and copy actions
     * use it.
     */
    private String url() {
        return "http://share.host.example/DownLoad/html/download.html?sourceId=" + userId + "&type=1";
    }

    public void addBlack(String attUserId) {
        // The server block comes first. Only when it succeeds is the id also added to the IM
        // blacklist, whose error toasts its code and description. A server refusal toasts its
        // message, and network failure is silent.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/addBlack"))
                .addParam("followUserId", attUserId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            toast("拉黑成功");
                            ArrayList<String> userIds = new ArrayList<>(Arrays.asList(attUserId));
                            ContactProvider provider = new ContactProvider();
                            provider.addToBlackList(userIds, new IUIKitCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    ToastUtil.toastShortMessage("addToBlackList Error code = " + errCode + ", desc = " + errMsg);
                                }
                            });
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * Parses the legacy string form of the SDK level. A non-numeric value gives 0.
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }


    public void addAttention(String followUserId) {
        // CommonUtil.isFastClick throttles repeated taps before the request is sent. On success it
        // broadcasts the follow-list refresh string, shows the chat button, relabels the button
        // and sets isFocus to 1.
        if (CommonUtil.isFastClick()) return;
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/addAttention"))
                .addParam("followUserId", followUserId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            EventBus.getDefault().post("刷新关注列表");
                            toast("关注成功");
                            ivChat.setVisibility(View.VISIBLE);
                            tvFollow.setText("已关注");
                            isFocus = 1;
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    public void cancleAttention(String followUserId) {
        // On success it broadcasts the follow-list refresh string, relabels the button and sets
        // isFocus to 0, so the next tap follows again.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/cancleAttention"))
                .addParam("followUserId", followUserId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            EventBus.getDefault().post("刷新关注列表");
                            toast("取消关注成功");
                            tvFollow.setText("关注");
                            isFocus = 0;
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    public void postTop(String postId, int position) {
        // The server toggles pinning, and the client flips top from its previous local value: 1
        // becomes 0 and anything else becomes 1. The row updated is whichever sits at the position
        // captured when the menu was opened.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/top"))
                .addParam("postId", postId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            DiscoverBean rowsBean = mineDynamicAdapter.getData().get(position);
                            if (rowsBean.top == 1) {
                                rowsBean.top = 0;
                                toast("取消置顶成功");
                            } else {
                                rowsBean.top = 1;
                                toast("置顶成功");
                            }
                            mineDynamicAdapter.notifyItemChanged(position);
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * Removes the row at the captured position and keeps index pointing at the same clip. Deleting
     * the playing row stops audio and clears index. Deleting an earlier row shifts index down, for
     * example index 5 and delete 2 gives 4. A later row leaves it unchanged.
     */
    final void postDelete(String postId, int position) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/delete"))
                .addParam("postId", postId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            mineDynamicAdapter.getData().remove(position);
                            if (index == position) {
                                recorder.stopAudio();
                                index = -1;
                            } else if (index > position) {
                                index--;
                            }
                            // A full rebind is used because every row after the removed one
                            // changes position.
                            mineDynamicAdapter.notifyDataSetChanged();
                            toast("删除成功");
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * The chooser's type is zero-based while the server's perm is one-based: type 0 is sent and
     * stored as perm 1. The local row is updated only after the server accepts.
     */
    final void postUpdatePerm(String postId, int type, int position) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/updatePerm"))
                .addParam("postId", postId)
                .addParam("perm", type + 1)
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            DiscoverBean rowsBean = mineDynamicAdapter.getData().get(position);
                            rowsBean.perm = type + 1;
                            mineDynamicAdapter.notifyItemChanged(position);
                            toast("修改成功");
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. The loaders' failure callbacks undo it so the
        // same page can be retried.
        pageNum++;
        if (isDynamic) {
            getMineDynamic();
        } else {
            momentList();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 so the loader replaces rather than appends. Start-up and both tab
        // switches call this directly as well as pull-to-refresh.
        pageNum = 1;
        if (isDynamic) {
            getMineDynamic();
        } else {
            momentList();
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the content view that
        // super.onCreate has set.
        ButterKnife.bind(this);
    }

    /**
     * Reacts only to the conversation-refresh string. autoRefresh triggers onRefresh through the
     * listener and reloads page 1 of the active tab. Other strings, such as the follow-list
     * refresh this class posts, are ignored.
     */
    @Subscribe
    public void refreshConversation(String msg) {
        if ("刷新会话列表".equals(msg)) {
            refresh.autoRefresh();
        }
    }
}
