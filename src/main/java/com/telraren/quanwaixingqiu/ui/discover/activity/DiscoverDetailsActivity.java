/*
 * Shows one post, whose id comes from the "PostID" extra, with its author header, its text, image
 * or voice body, its like and comment counts, and a paged comment list below it. From this screen
 * the user can like the post, follow or chat with the author, edit or delete their own post, and
 * comment, reply to, like, delete or report comments. getIntentData has to store mPostId before
 * initViewsAndEvents runs, because that method wires the adapters and listeners and then starts
 * getPostDetail and getCommentList. The postDetail response is kept in the field data, which later
 * click handlers and onDestroy read. The fields type, commentId, commentUserId and firstId are set
 * by tapping a comment or a nested reply, and they decide how sendMessage builds its addComment
 * request. mPage and order together pick the comment page that the next getCommentList call
 * fetches.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.telraren.base.updater.SpUtils;
import com.telraren.base.utils.CommonUtil;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.dialog.DiscoverEditDialog;
import com.telraren.quanwaixingqiu.model.DataChangeEvenBean;
import com.telraren.quanwaixingqiu.pop.DynamicmenuLongPopu;
import com.telraren.quanwaixingqiu.pop.DynamicmenuPopu;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CommentExpandAdapter;
import com.telraren.quanwaixingqiu.ui.discover.adapter.CommentsListAdapter;
import com.telraren.quanwaixingqiu.ui.discover.adapter.DiscoverDetaiImgAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.CommentDetailBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.ReplyListModel;
import com.telraren.quanwaixingqiu.ui.release.EaseVoiceRecorder;
import com.telraren.quanwaixingqiu.ui.release.PublishActivity;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.imageload.ImageLoader;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.permission.PermissionUtil;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.loader.PhotoDownloadClickListerner;
import com.previewlibrary.page.UserViewInfo;
import com.previewlibrary.utile.DonwloadSaveImg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.util.SoftHideKeyBoardUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DiscoverDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_label_name)
    TextView tvLabelName;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_post_content)
    TextView tvPostContent;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.rlv_listview)
    RecyclerView rlvListview;
    @BindView(R.id.riv_user_icon)
    RoundedImageView rivUserIcon;
    @BindView(R.id.comment)
    RecyclerView expandableListView;
    @BindView(R.id.riv_user)
    RoundedImageView rivUser;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.tv_user_time)
    TextView tvTimes2;
    @BindView(R.id.tv_titles)
    TextView tvTitles;

    @BindView(R.id.iv_paly_status)
    ImageView ivPalyStatus;
    @BindView(R.id.tv_voice_number)
    TextView tvVoiceNumber;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;

    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_active_more)
    ImageView ivActiveMore;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.iv_fliter)
    ImageView ivFliter;
    /**
     * The post from the last successful postDetail response, and null until one arrives. The
     * avatar, chat and more-button handlers check it for null before use. The like, follow and
     * chat code and onDestroy read or update its flags and counts in place.
     */
    private DiscoverBean data;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    /**
     * Page number for commentList, starting at 1. Refresh, the sort toggle and a successful
     * comment reset it to 1. Load-more increments it before the request, and getCommentList's
     * failure path rolls it back.
     */
    private int mPage = 1;

    private CommentsListAdapter commentsListAdapter;


    /**
     * The post id sent with every post, comment, reply and browse request made here.
     */
    private String mPostId;
    private DiscoverDetaiImgAdapter detaiImgeAdapter;
    /**
     * Plays the voice body of a fileType 2 post. It is created in initViewsAndEvents and stopped
     * in onDestroy.
     */
    private EaseVoiceRecorder recorder;


    private List<CommentDetailBean> commentsList;
    /**
     * Comment mode sent as the "type" parameter: 1 comments on the post, 2 replies to a top-level
     * comment, and 3 replies to a nested reply. sendMessage resets it to 1 after a successful
     * send.
     */
    private int type = 1;

    /**
     * Id of the comment being replied to, sent as replyId in modes 2 and 3.
     */
    private String commentId;
    /**
     * Author of the comment being replied to, sent as replyUserId in modes 2 and 3.
     */
    private String commentUserId;
    /**
     * Id of the top-level comment that a nested reply belongs to; sendMessage sends it as firstId
     * only in mode 3.
     */
    private String firstId;
    private CommentExpandAdapter adapter;
    /**
     * Sort order shared by commentList and replyList requests. The filter icon flips it between 1
     * and 2.
     */
    private int order = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to views in the layout returned
        // by getContentViewLayoutID.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_discover_detail;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        // The layout brings its own title row (rl_title with the back and more buttons), so this
        // returns false for the base class's default title bar option.
        return false;
    }


    @Override
    protected void getIntentData(Intent data) {
        // If the extra is missing, mPostId stays null and every request below sends that null as
        // its postId.
        mPostId = data.getStringExtra("PostID");
    }

    @Override
    protected void initViewsAndEvents() {
        // Makes the status bar translucent, then pads the title row so its content sits below the
        // status bar instead of under it.
        StatusBarUtils.translucentStatusBar(this, true, true);
        StatusBarUtils.setTitleBarPadding(this, rl_title);
        SoftHideKeyBoardUtil.assistActivity(ReflectionUtils.getActivity());
        rlvListview.setLayoutManager(new LinearLayoutManager(mActivity));
        detaiImgeAdapter = new DiscoverDetaiImgAdapter();
        rlvListview.setAdapter(detaiImgeAdapter);
        // A Handler made with no Looper argument binds to the current thread's looper, which here
        // is the main thread running this setup.
        recorder = new EaseVoiceRecorder(new Handler());
        // With no item animator, the notifyItemChanged calls made after liking a comment or
        // loading its replies redraw the row in place, with no change animation.
        expandableListView.setItemAnimator(null);
        expandableListView.setLayoutManager(new LinearLayoutManager(mActivity));
        commentsListAdapter = new CommentsListAdapter(this);
        expandableListView.setAdapter(commentsListAdapter);
        // When the comment list is empty, the adapter shows this empty layout, and its reload
        // button text is replaced with a prompt to write the first comment.
        commentsListAdapter.setEmptyView(R.layout.view_empty_view);
        TextView view = commentsListAdapter.getEmptyLayout().findViewById(R.id.empty_reload_btn);
        view.setText("这里好像没有评论，快给楼主写些评论吧");
        commentsListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, so listBean is the tapped comment
                // row.
                CommentDetailBean.RowsBean listBean = commentsListAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.comment_item_logo:
                        if (AccountManger.getInstance().isLogin()) {
                            Goto.goOthersHomepageActivity(mActivity, listBean.getUserId());
                        }
                        break;
                    // Loads every reply of this comment and puts them into the row, replacing the
                    // preview rows it held.
                    case R.id.tv_all:
                        loadReplyList(listBean.getId(), mPostId, position);
                        break;
                    case R.id.ll_comment_like:
                        // Liking needs a login; for a guest the tap does nothing.
                        if (AccountManger.getInstance().isLogin()) {
                            likeComment(listBean.getId(), position);
                        }
                        break;
                    case R.id.comment_item:
                        //回复主评论
                        type = 2;
                        commentUserId = listBean.getUserId();
                        commentId = listBean.getId();
                        String nickname = listBean.getNickname();
                        etInput.setHint("回复" + nickname);
                        etInput.requestFocus();
                        // The showSoftInput request is followed by a forced toggle through the
                        // input method manager, so the keyboard comes up for the focused input.
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        break;
                }
            }
        });
        // A long press on a child view opens the comment menu. Variant 1 is used when the comment
        // belongs to the logged-in user and variant 0 otherwise; guests get no menu.
        commentsListAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {


            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CommentDetailBean.RowsBean listBean = commentsListAdapter.getData().get(position);
                DynamicmenuLongPopu dynamicmenuPopu;
                Log.e("tags", "onItemLongClick: ");
                if (AccountManger.getInstance().isLogin()) {
                    if (listBean.getUserId().equals(AccountManger.getInstance().getUserId())) {
                        dynamicmenuPopu = new DynamicmenuLongPopu(mActivity, 1);
                    } else {
                        dynamicmenuPopu = new DynamicmenuLongPopu(mActivity, 0);
                    }

                    dynamicmenuPopu.setOnDynamicmenuListener(new DynamicmenuLongPopu.OnDynamicmenuListener() {
                        @Override
                        public void report(int isDelete) {
                            // The menu reports 1 for delete. Any other value opens the report page
                            // with category 2, naming the commenter for type 1 rows and the
                            // replied-to user for other rows.
                            if (isDelete == 1) {
                                deleteComment(listBean.getId(), position);
                            } else {
                                //举报评论
                                if (listBean.getType() == 1) {
                                    Goto.goReportPageActivity(DiscoverDetailsActivity.this, 2, listBean.getUserId(), 0);
                                } else {
                                    Goto.goReportPageActivity(DiscoverDetailsActivity.this, 2, listBean.getReplyUserId(), 0);
                                }
                            }
                        }

                        @Override
                        public void delete() {
                        }
                    });
                    new XPopup.Builder(mActivity)
                            .asCustom(dynamicmenuPopu)
                            .show();
                }
                // Returning true consumes the long press, so no ordinary click is also delivered
                // for it, even when the guest check showed nothing.
                return true;
            }
        });
        // A long press on the row itself leads to the same menu and the same delete or report
        // handling as the child long press above.
        commentsListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CommentDetailBean.RowsBean listBean = commentsListAdapter.getData().get(position);
                DynamicmenuLongPopu dynamicmenuPopu;
                Log.e("tags", "onItemLongClick: ");
                if (AccountManger.getInstance().isLogin()) {
                    if (listBean.getUserId().equals(AccountManger.getInstance().getUserId())) {
                        dynamicmenuPopu = new DynamicmenuLongPopu(mActivity, 1);
                    } else {
                        dynamicmenuPopu = new DynamicmenuLongPopu(mActivity, 0);
                    }

                    dynamicmenuPopu.setOnDynamicmenuListener(new DynamicmenuLongPopu.OnDynamicmenuListener() {
                        @Override
                        public void report(int isDelete) {
                            if (isDelete == 1) {
                                deleteComment(listBean.getId(), position);
                            } else {
                                //举报评论
                                if (listBean.getType() == 1) {
                                    Goto.goReportPageActivity(DiscoverDetailsActivity.this, 2, listBean.getUserId(), 0);
                                } else {
                                    Goto.goReportPageActivity(DiscoverDetailsActivity.this, 2, listBean.getReplyUserId(), 0);
                                }
                            }
                        }

                        @Override
                        public void delete() {
                        }
                    });
                    new XPopup.Builder(mActivity)
                            .asCustom(dynamicmenuPopu)
                            .show();
                }
                return true;
            }
        });
        // A tap on a nested reply switches to mode 3. Unlike mode 2, it also keeps the reply's
        // firstId, so the new reply is filed under the right top-level comment.
        commentsListAdapter.setOnReplayListener(data -> {
            //子评论回复
            type = 3;
            commentUserId = data.getUserId();
            commentId = data.getId();
            String nickname = data.getNickname();
            firstId = data.getFirstId();
            etInput.setHint("回复" + nickname);
            etInput.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        });

        // Initial load: the post header, then page 1 of comments in the current order.
        getPostDetail(mPostId);
        mPage = 1;
        getCommentList(order);
        // The user's own avatar beside the comment box is loaded only for a logged-in user; guests
        // keep the layout default.
        if (AccountManger.getInstance().isLogin()) {
            String avatar = AccountManger.getInstance().getUserInfo().getUserVo().getAvatar();
            ImageLoader.displayCircle(this, rivUser, AppConfig.getImageUrl(avatar));
        }

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getCommentList(order);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getCommentList(order);
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (AccountManger.getInstance().isLogin()) {
                        sendMessage();
                    }

                    hideSoftInput(etInput);
                    return true;
                }
                return false;
            }
        });

    }

    //===================加载回复列表===============
    private void loadReplyList(String id, String mPostId, int position) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/replyList"))
                .addParam("commentId", id)
                .addParam("postId", mPostId)
                .addParam("pageNum", 1)
                .addParam("pageSize", 100000)
                .addParam("order", order)
                .build()
                .getAsync(new ICallback<MyBaseResponse<ReplyListModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<ReplyListModel> data) {
                        if (data.isSucc()) {
                            // The reply rows replace the ones held by the comment at position, and
                            // only that row is redrawn. This relies on the row still being at the
                            // same index when the response arrives.
                            List<CommentDetailBean.RowsBean.ReplyListData.ReplayData> rows = data.data.getRows();
                            CommentDetailBean.RowsBean listBean = commentsListAdapter.getData().get(position);
                            listBean.getReplyList().setRows(rows);
                            commentsListAdapter.notifyItemChanged(position);
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }


    /**
     * On success the server deletes the comment, and the row at position is removed from the
     * adapter without reloading the list. If the server refuses, its message is shown.
     */
    private void deleteComment(String id, int position) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/deleteComment"))
                .addParam("commentId", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            toast("删除成功");
                            commentsListAdapter.removeAt(position);
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getPostDetail(mPostId);
        readDiscover(mPostId);

    }

    /**
     * Loads the post and fills the header, the counts, the author controls and the body for its
     * fileType. A null response or a response with no data only shows the server message, when
     * there is one.
     */
    public void getPostDetail(String id) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/postDetail"))
                .addParam("postId", id)
                .build()
                .getAsync(new ICallback<MyBaseResponse<DiscoverBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<DiscoverBean> data) {
                        if (data == null || data.data == null) {
                            if (data != null) {
                                toast(data.msg);
                            }
                        } else {
                            // The post is stored before the views are filled, so every later
                            // handler works on this same object.
                            DiscoverDetailsActivity.this.data = data.data;
                            ImageLoader.loadNetImage(DiscoverDetailsActivity.this, AppConfig.getImageUrl(data.data.avatar), R.mipmap.ic_default_header, rivHeader);
                            ImageLoader.loadNetImage(DiscoverDetailsActivity.this, AppConfig.getImageUrl(data.data.avatar), R.mipmap.ic_default_header, rivUserIcon);
                            tvNickname.setText(data.data.nickname);

                            tvUserNick.setText(data.data.nickname);
                            tvLabelName.setText(data.data.occupation);
                            // The occupation label is hidden when it is empty, so no blank tag
                            // remains.
                            if (StringUtils.isEmpty(data.data.occupation)) {
                                tvLabelName.setVisibility(View.GONE);
                            } else {
                                tvLabelName.setVisibility(View.VISIBLE);
                            }
                            tv_title.setText(TextUtils.isEmpty(data.data.title) ? "" : data.data.title);
                            tv_title.setVisibility(TextUtils.isEmpty(data.data.title) ? View.GONE : View.VISIBLE);
                            // The top time line gets an "edited at" prefix before createTimeStr,
                            // while the second time view shows the bare string.
                            tvTimes.setText("编辑于" + data.data.createTimeStr);
                            tvTimes2.setText(data.data.createTimeStr);
                            tvPostContent.setText(data.data.content);
                            tvLocation.setText(data.data.location);
                            if (StringUtils.isEmpty(data.data.location)) {
                                tvLocation.setVisibility(View.GONE);
                            } else {
                                tvLocation.setVisibility(View.VISIBLE);
                            }
                            tvLikeNumber.setText(data.data.likeNumberStr);
                            tvCommentNumber.setText(data.data.commentNumberStr);
                            // The comment count is shown in two places, the second one in
                            // parentheses, for example 12 becomes "(12)".
                            tv_comment_num.setText("(" + data.data.commentNumberStr + ")");
                            // On the user's own post the chat button is made invisible while
                            // keeping its space, and the more icon stays available for edit and
                            // delete. On another user's post the button reads "私聊" when already
                            // following (attentionFlag 1) and "关注" otherwise, and tv_chat's click
                            // handler acts to match.
                            if (TextUtils.equals(data.data.userId, AccountManger.getInstance().getUserId())){
                                tvChat.setVisibility(View.INVISIBLE);
                                ivActiveMore.setVisibility(View.VISIBLE);
                                iv_more.setVisibility(View.VISIBLE);
                                iv_more.setVisibility(View.GONE);
                            } else {
                                tvChat.setVisibility(View.VISIBLE);
                                tvChat.setText(data.data.attentionFlag == 1 ? "私聊" : "关注");
                                ivActiveMore.setVisibility(View.VISIBLE);
                                iv_more.setVisibility(View.GONE);
                            }
                            // The liked style is set only when likeFlag is 1. Unliked posts keep
                            // the layout's default icon and color.
                            if (data.data.likeFlag == 1) {
                                setDrawableLeft(R.mipmap.icon_like_pressed, tvLikeNumber);
                                tvLikeNumber.setTextColor(Color.parseColor("#fffe6f61"));
                            }
                            // fileType内容类型 0文字，1图片，2语音
                            int fileType = data.data.fileType;
                            String fileUrl = data.data.fileUrl;
                            // A fileType other than 0, 1 or 2 leaves the body views as the layout
                            // set them.
                            switch (fileType) {
                                case 0:
                                    llUser.setVisibility(View.GONE);
                                    tvTitles.setVisibility(View.VISIBLE);
                                    rlUser.setVisibility(View.VISIBLE);
                                    banner.setVisibility(View.GONE);
                                    rlVoice.setVisibility(View.GONE);
                                    tv_title.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    rlUser.setVisibility(View.GONE);
                                    rlVoice.setVisibility(View.GONE);
                                    banner.setVisibility(View.VISIBLE);
                                    List<String> strings = new ArrayList<>();
                                    // fileUrl holds one path or a comma-separated list. For
                                    // example, "a.jpg,b.jpg" gives two URLs, each passed through
                                    // AppConfig.getImageUrl, and an empty value gives an empty
                                    // banner.
                                    if (!StringUtils.isEmpty(fileUrl)) {
                                        if (fileUrl.contains(",")) {
                                            String[] split = fileUrl.split(",");
                                            for (int i = 0; i < split.length; i++) {
                                                strings.add(AppConfig.getImageUrl(split[i]));
                                            }
                                        } else {
                                            strings.add(AppConfig.getImageUrl(fileUrl));
                                        }
                                    }

                                    // Each page loads its URL with a default banner placeholder.
                                    // The lifecycle observer ties the banner's auto play to this
                                    // activity, and the circle indicator marks the current page.
                                    banner.setAdapter(new BannerImageAdapter<String>(strings) {

                                        @Override
                                        public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                            if (data != null)
                                                ImageLoaderUtils.display(mActivity, holder.imageView, data, R.mipmap.banner_defaults);
                                        }
                                    }).addBannerLifecycleObserver(DiscoverDetailsActivity.this).setIndicator(new CircleIndicator(mActivity)).start();
                                    //banner 点击事件
                                    banner.setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(Object data, int position) {
                                            // Builds one preview entry per image URL, so the
                                            // preview can page through every image of the post.
                                            List<UserViewInfo> datas = new ArrayList<>();
                                            List<View> views = new ArrayList<>();
                                            for (int i = 0; i < strings.size(); i++) {
                                                Rect bounds = new Rect();
                                                UserViewInfo info = new UserViewInfo(strings.get(i));
                                                if (i < views.size()) {
                                                    views.get(i).getGlobalVisibleRect(bounds);
                                                }
                                                info.setBounds(bounds);
                                                datas.add(info);
                                            }
                                            // Opens a full-screen preview at the tapped index with
                                            // a numeric indicator, single-fling paging and drag
                                            // enabled. Its download button saves the shown image.
                                            GPreviewBuilder.from(DiscoverDetailsActivity.this)
                                                    .setData(datas)
                                                    .setCurrentIndex(position)
                                                    .setFullscreen(true)
                                                    .setSingleFling(true)
                                                    .setDrag(true)
                                                    .setType(GPreviewBuilder.IndicatorType.Number)
                                                    .setOnDownloadListener(new PhotoDownloadClickListerner() {
                                                        @Override
                                                        public void onDownloadClicke(String url) {
                                                            DonwloadSaveImg.donwloadImg(DiscoverDetailsActivity.this, url);
                                                        }
                                                    }).start();

                                        }
                                    });
                                    // Each banner page shows for 3000 ms before auto play moves
                                    // on.
                                    banner.setLoopTime(3000);
                                    break;
                                case 2:
                                    // A voice post hides the image list and the banner and shows
                                    // the clip length with a trailing quote mark, for example
                                    // timeLength 15 is shown as "15'".
                                    rlVoice.setVisibility(View.VISIBLE);
                                    rlvListview.setVisibility(View.GONE);
                                    banner.setVisibility(View.GONE);
                                    tvVoiceNumber.setText(data.data.timeLength + "'");
                                    llUser.setVisibility(View.GONE);
                                    tvTitles.setVisibility(View.VISIBLE);
                                    rlUser.setVisibility(View.VISIBLE);
                                    banner.setVisibility(View.GONE);
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }

    /**
     * Posts the post id to browsePost. Both the result and any failure are ignored.
     */
    public void readDiscover(String id) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/browsePost"))
                .addParam("postId", id)
                .build()
                .postAsync(new ICallback() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Loads page mPage, 20 rows, in the given order. Every caller passes the order field. Page 1
     * replaces the adapter's list, and later pages are appended to it.
     */
    public void getCommentList(int order) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/commentList"))
                .addParam("postId", mPostId)
                .addParam("pageSize", 20)
                .addParam("pageNum", mPage)
                .addParam("order", order)
                .build()
                .getAsync(new ICallback<MyBaseResponse<CommentDetailBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<CommentDetailBean> data) {
                        if (data != null) {
                            if (data.data != null) {
                                if (mPage == 1) {
                                    commentsListAdapter.setList(data.data.getRows());
                                } else {
                                    commentsListAdapter.addData(data.data.getRows());
                                }
                            } else {
                                // A response with no data shows the server message, and the list
                                // is left unchanged.
                                toast(data.msg);
                            }
                        }

                        // Both spinners are stopped whatever the outcome, unless the activity is
                        // already finishing.
                        if (!isFinishing()) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // A failed load-more undoes its increment. For example, a failure while
                        // loading page 3 sets mPage back to 2, so the next load-more asks for page
                        // 3 again. A failed page 1 stays at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        if (!isFinishing()) {
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_comment_number, R.id.iv_back, R.id.tv_send_message, R.id.riv_header, R.id.tv_chat, R.id.tv_like_number, R.id.rl_voice, R.id.riv_user_icon, R.id.iv_active_more, R.id.iv_more, R.id.iv_delete, R.id.iv_fliter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                //关闭切换提示弹窗
                SpUtils.getInstance(this).putBoolean("delete", true);
                rlTips.setVisibility(View.GONE);
                break;
            case R.id.iv_fliter:
                // Flips the sort order between 1 and 2 and reloads from page 1. Because that
                // replaces the whole list, any reply lists that were expanded are gone.
                if (order == 1) {
                    order = 2;
                } else {
                    order = 1;
                }
                mPage = 1;
                getCommentList(order);
                break;
            case R.id.iv_more:
                // The edit dialog has two actions. Its delete action asks for confirmation, and
                // the left button deletes the post. Its edit action first asks for the coarse and
                // fine location permissions, then opens PublishActivity with the current post
                // under the key "discover".
                new DiscoverEditDialog(this, new DiscoverEditDialog.setClick() {
                    @Override
                    public void onSelect() {
                        showTwoDialog("", "确定要删除该动态吗?", "确定", "取消", new QuickActivity.IDialogListener() {
                            @Override
                            public void leftClick() {
                                postDelete(mPostId);
                            }

                            @Override
                            public void rightClick() {
                            }
                        });
                    }

                    @Override
                    public void onCamera() {
                        PermissionUtil.getInstance().requestPermission(mActivity, granted -> {
                            if (granted) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("discover", data);
                                openActivity(PublishActivity.class, bundle);
                            } else {
                                toast("获取权限失败");
                            }
                        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);


                    }

                }).show();
                break;
            case R.id.iv_active_more:
                if (AccountManger.getInstance().isLogin() && data != null) {
                    // The post's author gets the same edit and delete dialog as iv_more. Anyone
                    // else gets a menu that follows or unfollows, based on the current
                    // attentionFlag, or opens a chat.
                    if (AccountManger.getInstance().getUserId().equals(data.userId)) {
                        new DiscoverEditDialog(this, new DiscoverEditDialog.setClick() {
                            @Override
                            public void onSelect() {
                                showTwoDialog("", "确定要删除该动态吗?", "确定", "取消", new QuickActivity.IDialogListener() {
                                    @Override
                                    public void leftClick() {
                                        postDelete(mPostId);
                                    }

                                    @Override
                                    public void rightClick() {
                                    }
                                });
                            }

                            @Override
                            public void onCamera() {
                                PermissionUtil.getInstance().requestPermission(mActivity, granted -> {
                                    if (granted) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("discover", data);
                                        openActivity(PublishActivity.class, bundle);
                                    } else {
                                        toast("获取权限失败");
                                    }
                                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);


                            }

                        }).show();
                    } else {
                        DynamicmenuPopu dynamicmenuPopu = new DynamicmenuPopu(mActivity, data.userId, data.attentionFlag == 1);
                        dynamicmenuPopu.setOnDynamicmenuListener(new DynamicmenuPopu.OnDynamicmenuListener() {
                            @Override
                            public void focusOn() {
                                if (data.attentionFlag == 0) {
                                    addAttention(data.userId);
                                } else {
                                    cancleAttention(data.userId);
                                }
                            }

                            @Override
                            public void chat() {
                                DiscoverDetailsActivity.this.chat();
                            }
                        });
                        new XPopup.Builder(mActivity)
                                .asCustom(dynamicmenuPopu)
                                .show();
                    }
                }
                break;
            case R.id.riv_header:
            case R.id.riv_user_icon:
                // Either avatar opens the author's homepage, but only for a logged-in user once
                // the post has loaded.
                if (AccountManger.getInstance().isLogin() && data != null) {
                    Goto.goOthersHomepageActivity(this, data.userId);
                }
                break;
            case R.id.rl_voice:
                // If the player is playing, playback stops and the icon_video_stop image is shown.
                // Otherwise, or before any player exists, the fileUrl audio starts, ic_video_play
                // is shown, and the completion callback puts icon_video_stop back when the clip
                // ends.
                if (recorder != null) {
                    MediaPlayer mediaPlayer = recorder.getMediaPlayer();
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            ivPalyStatus.setImageResource(R.mipmap.icon_video_stop);
                            recorder.stopAudio();
                        } else {
                            recorder.playVoice(this, AppConfig.getImageUrl(data.fileUrl),
                                    mp -> ivPalyStatus.setImageResource(R.mipmap.icon_video_stop));
                            ivPalyStatus.setImageResource(R.mipmap.ic_video_play);
                        }
                    } else {
                        recorder.playVoice(this, AppConfig.getImageUrl(data.fileUrl),
                                mp -> ivPalyStatus.setImageResource(R.mipmap.icon_video_stop));
                        ivPalyStatus.setImageResource(R.mipmap.ic_video_play);
                    }
                }


                break;

            case R.id.tv_chat:
                if (AccountManger.getInstance().isLogin() && data != null) {
                    // Not following yet means the tap follows the author; addAttention then
                    // relabels the button, so the next tap opens the chat.
                    if (data.attentionFlag == 0) {
                        addAttention(data.userId);
                    } else {
                        chat();
                    }
                }


                break;
            case R.id.tv_like_number:
                if (AccountManger.getInstance().isLogin()) {
                    likePost();
                }
                break;
            case R.id.tv_comment_number:
                // The comment box keeps whatever reply mode type currently holds, so after tapping
                // a comment this still replies to it.
                showSoftInput(etInput);
                break;
            case R.id.tv_send_message:
                if (AccountManger.getInstance().isLogin()) {
                    sendMessage();
                }
                break;
        }
    }

    /**
     * On success shows a toast and closes the screen. A refusal or a failure does nothing.
     * onDestroy still posts the change event for this post, because data stays set.
     */
    private void postDelete(String id) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/delete"))
                .addParam("postId", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            toast("删除成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Opens the one-to-one chat screen with chatType 1 and the author's id and nickname. The
     * callers reach here only after checking that data is non-null.
     */
    private void chat() {
        Bundle bundle1 = new Bundle();
        bundle1.putInt("chatType", 1);
        bundle1.putString("chatId", data.userId);
        bundle1.putString("chatName", data.nickname);
        openActivity(TUIC2CChatActivity.class, bundle1);
    }


    private void sendMessage() {
        // Text that is empty after trimming is not sent; the current hint, such as the reply
        // prompt with a nickname, is shown as the toast instead. Otherwise the untrimmed text is
        // sent.
        if (StringUtils.isEmpty(etInput.getText().toString().trim())) {
            toast(etInput.getHint().toString());
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content", etInput.getText().toString());
        params.put("postId", mPostId);
        params.put("type", type);


        // Mode 1 sends only content, postId and type. Mode 2 sends the tapped comment as both
        // replyId and firstId. Mode 3 sends the nested reply as replyId and its stored firstId as
        // firstId.
        if (type == 2) {
            params.put("replyId", commentId);
            params.put("replyUserId", commentUserId);
            params.put("firstId", commentId);
        } else if (type == 3) {
            params.put("replyId", commentId);
            params.put("replyUserId", commentUserId);
            params.put("firstId", firstId);

        }
        // The keyboard is hidden before the request starts, whatever its outcome.
        hideSoftInput(etInput);
        ProRequest.get(DiscoverDetailsActivity.this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/addComment"))
                .addParams(params)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            // After a successful send the mode goes back to 1 and the reply target
                            // and input are cleared. The comment list and post detail are
                            // reloaded, and the post detail reload updates the comment counts. On
                            // failure the text and reply mode are kept, so sending again retries
                            // the same reply.
                            type = 1;
                            toast("评论成功");
                            mPage = 1;
                            getCommentList(order);
                            getPostDetail(mPostId);
                            commentId = "";
                            commentUserId = "";
                            firstId = "";
                            etInput.setText("");
                            etInput.setHint("请输入评论…");
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * The server toggles the like. On success the local row is flipped to match, for example
     * likeFlag 1 with 5 likes becomes likeFlag 0 with 4, and only that row is redrawn. The row
     * must still be at position when the response arrives.
     */
    private void likeComment(String id, int position) {
        ProRequest.get(DiscoverDetailsActivity.this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/likeComment"))
                .addParam("commentId", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            CommentDetailBean.RowsBean listBean = commentsListAdapter.getData().get(position);
                            if (listBean.getLikeFlag() == 1) {
                                listBean.setLikeFlag(0);
                                listBean.setLikeNumber(listBean.getLikeNumber() - 1);
                                toast("取消点赞成功");
                            } else {
                                listBean.setLikeFlag(1);
                                listBean.setLikeNumber(listBean.getLikeNumber() + 1);
                                toast("点赞成功");
                            }
                            commentsListAdapter.notifyItemChanged(position);
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * 添加关注
     */
    public void addAttention(String id) {
        // Quick repeated taps are dropped before any request is sent.
        if (CommonUtil.isFastClick())
            return;
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/addAttention"))
                .addParam("followUserId", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            toast("关注成功");
                            // On success the post is marked as followed and the chat button reads
                            // "私聊", so the next tap on it opens the chat. This writes to the
                            // activity's post, which the callers checked is loaded.
                            DiscoverDetailsActivity.this.data.attentionFlag = 1;
                            tvChat.setText("私聊");
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Unfollows the author. On success it posts a plain String event on the default EventBus,
     * marks the post as not followed, and sets the chat button back to "关注".
     */
    public void cancleAttention(String id) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/cancleAttention"))
                .addParam("followUserId", id)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            EventBus.getDefault().post("刷新关注列表");
                            toast("取消关注成功");
                            DiscoverDetailsActivity.this.data.attentionFlag = 0;
                            tvChat.setText("关注");
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * 点赞动态
     */
    private void likePost() {
        // Toggles the like on the loaded post. Unliking sets the grey icon and color, and liking
        // sets the pressed icon and red color.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/likePost"))
                .addParam("postId", data.id)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {
                            if (DiscoverDetailsActivity.this.data.likeFlag == 1) {
                                DiscoverDetailsActivity.this.data.likeFlag = 0;
                                setDrawableLeft(R.mipmap.social_icon_like, tvLikeNumber);
                                tvLikeNumber.setTextColor(Color.parseColor("#ffbfbfbf"));
                                // Counts below 1000 are changed by one and shown as a plain
                                // number, for example 12 becomes 13 on like. At 1000 or above,
                                // both the stored count and the label are left as loaded.
                                if (DiscoverDetailsActivity.this.data.likeNumber < 1000) {
                                    DiscoverDetailsActivity.this.data.likeNumber = DiscoverDetailsActivity.this.data.likeNumber - 1;
                                    tvLikeNumber.setText(String.valueOf(DiscoverDetailsActivity.this.data.likeNumber));
                                }

                                toast("取消点赞成功");
                            } else {
                                DiscoverDetailsActivity.this.data.likeFlag = 1;
                                setDrawableLeft(R.mipmap.icon_like_pressed, tvLikeNumber);
                                tvLikeNumber.setTextColor(Color.parseColor("#fffe6f61"));
                                if (DiscoverDetailsActivity.this.data.likeNumber < 1000) {
                                    DiscoverDetailsActivity.this.data.likeNumber = DiscoverDetailsActivity.this.data.likeNumber + 1;
                                    tvLikeNumber.setText(String.valueOf(DiscoverDetailsActivity.this.data.likeNumber));
                                }
                                toast("点赞成功");
                            }
                        } else {
                            toast(data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        // When leaving, publishes the post's final like flag, like count and comment count through
        // a DataChangeEvenBean on the default EventBus for other screens to pick up. Then it stops
        // any voice playback. recorder is always set by initViewsAndEvents.
        super.onDestroy();
        if (data != null) {
            DataChangeEvenBean dataChangeEvenBean = new DataChangeEvenBean(data.id, data.likeFlag, data.likeNumber, data.commentNumber);
            EventBus.getDefault().post(dataChangeEvenBean);
        }
        recorder.stopAudio();
    }
}
