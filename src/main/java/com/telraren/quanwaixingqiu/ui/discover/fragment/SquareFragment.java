/*
 * Shows a two-column staggered feed of posts, fetched page by page from the post list endpoint
 * into DynamicListAdapter. Pull-to-refresh, load-more, a scroll trigger and EventBus events all
 * reach getSquareList through the shared pageNum and isLoading fields: callers set pageNum first,
 * and a failed later page rolls it back by one. Item taps open a post's detail or a user's
 * homepage, the more button opens a follow and chat menu, and the like view toggles a like. Voice
 * clips play one at a time through a single recorder, and index tracks the item that owns the
 * clip.
 */
package com.telraren.quanwaixingqiu.ui.discover.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.base.utils.CommonUtil;
import com.telraren.base.utils.DensityUtil;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseFragment;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.model.DataChangeEvenBean;
import com.telraren.quanwaixingqiu.pop.DynamicmenuPopu;
import com.telraren.quanwaixingqiu.ui.discover.adapter.DynamicListAdapter;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverBean;
import com.telraren.quanwaixingqiu.ui.discover.bean.DiscoverData;
import com.telraren.quanwaixingqiu.ui.home.event.RefreshSquareEvent;
import com.telraren.quanwaixingqiu.ui.release.EaseVoiceRecorder;
import com.example.framwork.ricyclerview.GridSpacingItemDecoration;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.event.PublishEvent;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
*@description   广场
*/
public class SquareFragment extends BaseFragment {
    @BindView(R.id.rlv_discover)
    RecyclerView rlvDiscover;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private List<DiscoverBean> discoverBeans = new ArrayList<>();
    /**
     * Number of rows requested per page; it is sent with every list request.
     */
    private int pageSize = 20;
    /**
     * One-based page number that getSquareList sends; it is set before each call and reset to 1
     * for a full reload.
     */
    private int pageNum =1;
    /**
     * True from the start of a list request until either callback runs; the scroll trigger and
     * load-more both check it so they don't request a page twice.
     */
    private boolean isLoading = false;
    private DynamicListAdapter mAdapter;
    private EaseVoiceRecorder recorder;
    /**
     * Adapter position of the last voice item tapped, or -1 when none, so the next tap can stop
     * and redraw the previous clip.
     */
    private int index = -1;

    /**
     * Item whose view was last tapped; the menu callbacks and the follow requests read and update
     * attentionFlag on this field.
     */
    private DiscoverBean bean;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_square;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置瀑布流间隙处理为不处理
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rlvDiscover.setHasFixedSize(true);
        rlvDiscover.setLayoutManager(staggeredGridLayoutManager);
        rlvDiscover.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(5), true));
        mAdapter = new DynamicListAdapter();
        rlvDiscover.setAdapter(mAdapter);
        //滚动到距末尾第10项时加载下一页
        rlvDiscover.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Holds one last-visible position per column, so two entries here.
                int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                int[] ints = staggeredGridLayoutManager.findLastVisibleItemPositions(into);
                // Takes the furthest position across both columns, e.g. [37, 38] gives 38.
                int maxElem = getMaxElem(ints);
                int itemCount = staggeredGridLayoutManager.getItemCount();

                // Fires only when that position equals itemCount - 10 exactly, e.g. position 30 of
                // 40 items; with fewer than 10 items the target is negative and this never fires.
                if (maxElem == itemCount - 10 && !isLoading) {
                    pageNum = pageNum + 1;
                    getSquareList();
                }
            }
        });
        // The Handler binds to the looper of the thread running this method, the UI thread for
        // fragment setup.
        recorder = new EaseVoiceRecorder(new Handler());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                bean = (DiscoverBean) adapter.getData().get(position);
                Goto.goDiscoverDetailActivity(mActivity, bean.id);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                bean = (DiscoverBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.riv_header:
                        Goto.goOthersHomepageActivity(mActivity, bean.userId);
                        break;
                    case R.id.tv_more:
                        if (AccountManger.getInstance().isLogin()) {
                            //查看动态举报 、关注、 私信
                            DynamicmenuPopu dynamicmenuPopu = new DynamicmenuPopu(mActivity, bean.id, bean.attentionFlag == 1 ? true : false);
                            dynamicmenuPopu.setOnDynamicmenuListener(new DynamicmenuPopu.OnDynamicmenuListener() {
                                @Override
                                public void focusOn() {
                                    // Follows when attentionFlag is 0, otherwise unfollows; the
                                    // request callbacks write the new flag back to bean.
                                    if (bean.attentionFlag == 0) {
                                        addAttention(bean.userId);
                                    } else {
                                        cancleAttention(bean.userId);
                                    }
                                }

                                @Override
                                public void chat() {
                                    Bundle bundle = new Bundle();
                                    // Opens a one-to-one chat with the post's author, using the
                                    // author's user id and nickname.
                                    bundle.putInt("chatType", 1);
                                    bundle.putString("chatId", bean.userId);
                                    bundle.putString("chatName", bean.nickname);
                                    openActivity(TUIC2CChatActivity.class, bundle);
                                }
                            });
                            // The menu is shown only for a logged-in account; otherwise the tap
                            // does nothing.
                            new XPopup.Builder(mActivity).asCustom(dynamicmenuPopu).show();
                        }
                        break;
                    case R.id.rl_root_view:
                        Goto.goDiscoverDetailActivity(mActivity, bean.id);
                        break;
                    case R.id.rl_voice:
                        // A final copy for the completion callbacks, so they clear the flag on the
                        // item that started the clip even if bean is reassigned later.
                        final DiscoverBean voiceBean = bean;
                        // Tapping the same item again stops the clip if it is playing, or plays it
                        // from the start if it is not.
                        if (index == position) {
                            if (recorder.getMediaPlayer().isPlaying()) {
                                recorder.stopAudio();
                                bean.isPlay = false;
                            } else {
                                recorder.playVoice(getActivity(), AppConfig.getImageUrl(bean.fileUrl), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer player) {
                                        voiceBean.isPlay = false;
                                        mAdapter.notifyItemChanged(position);
                                    }
                                });
                                bean.isPlay = true;
                            }
                        } else {
                            // No clip has been started since the last reset, so this one just
                            // plays.
                            if (index == -1) {
                                recorder.playVoice(getActivity(), AppConfig.getImageUrl(bean.fileUrl), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer player) {
                                        voiceBean.isPlay = false;
                                        mAdapter.notifyItemChanged(position);
                                    }
                                });
                                bean.isPlay = true;
                            } else {
                                // Another item owns the recorder: stop it, clear that item's flag
                                // and redraw it before starting the new clip.
                                recorder.stopAudio();
                                mAdapter.getData().get(index).isPlay = false;
                                mAdapter.notifyItemChanged(index);
                                recorder.playVoice(getActivity(), AppConfig.getImageUrl(bean.fileUrl), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer player) {
                                        voiceBean.isPlay = false;
                                        mAdapter.notifyItemChanged(position);
                                    }
                                });
                                bean.isPlay = true;
                            }
                        }
                        // Redraws the tapped item with the isPlay value set above.
                        mAdapter.notifyItemChanged(position);

                        index = position;
                        break;
                    case R.id.tv_like_number:
                        // Passes the tapped position so the response can update that row.
                        likePost(bean.id, position);
                        break;
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A full reload restarts at page 1, forgets the playing item and stops audio,
                // because positions may change after the reload.
                pageNum = 1;
                index = -1;
                recorder.stopAudio();
                getSquareList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A request is still running, so the spinner is closed without moving pageNum.
                if (isLoading) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                pageNum = pageNum + 1;
                getSquareList();
            }
        });
        refresh.setEnableAutoLoadMore(true);
        // Loads page 1 as soon as the views are set up.
        getSquareList();
    }

    /**
     * 获取列表中的最大值
     */
    private int getMaxElem(int[] arr) {
        // Plain linear scan; an empty array returns Integer.MIN_VALUE, which never equals
        // itemCount - 10.
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal)
                maxVal = arr[i];
        }
        return maxVal;
    }

    /**
     * On success, flips the row's likeFlag and adjusts likeNumber based on its current local
     * state: for example, flag 0 with 5 likes becomes flag 1 with 6 likes. index is the adapter
     * position captured when the row was tapped.
     */
    private void likePost(String id, int index) {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/likePost"))
                .addParam("postId", id)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                if (result.isSucc()) {
                    DiscoverBean item = mAdapter.getData().get(index);
                    if (item.likeFlag == 1) {
                        item.likeFlag = 0;
                        item.likeNumber = item.likeNumber - 1;
                        toast("取消点赞成功");
                    } else {
                        item.likeFlag = 1;
                        item.likeNumber = item.likeNumber + 1;
                        toast("点赞成功");
                    }

                    mAdapter.notifyItemChanged(index);

                } else {
                    toast(result.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }

    @Subscribe
    public void dataChange(DataChangeEvenBean bean) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            DiscoverBean item = mAdapter.getData().get(i);
            if (item.id.equals(bean.getId())) {
                item.likeNumber = bean.getLikeNum();
                item.commentNumber = bean.getCommentNum();
                item.likeFlag = bean.getLikeFlag();
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (index != -1) {
            mAdapter.getData().get(index).isPlay = false;
            mAdapter.notifyItemChanged(index);
        }
        index = -1;
        recorder.stopAudio();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    /**
     * @description 获取广场信息
     */
    public void getSquareList() {
        // Set before sending so the scroll trigger and load-more can't start another page while
        // this one is in flight.
        isLoading = true;
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/post/list"))
                .addParam("pageSize", pageSize)
                .addParam("pageNum", pageNum)
                .build().getAsync(new ICallback<MyBaseResponse<DiscoverData>>() {
            @Override
            public void onSuccess(MyBaseResponse<DiscoverData> result) {
                // Cleared before the attachment check so a callback that arrives after the
                // fragment leaves still frees the loading guard.
                isLoading = false;
                if (!isAdded() || isDetached())
                    return;
                if (null != result && null != result.data) {
                    // Page 1 goes through addNewData with the empty-state layout and ends the
                    // refresh; later pages go through refreshData.
                    if (pageNum == 1) {
                        mAdapter.setEmptyView(R.layout.view_empty_view);
                        mAdapter.addNewData(result.data.rows);
                        refresh.finishRefresh();
                    } else {
                        // An empty or null row list on a later page ends paging with the
                        // no-more-data state.
                        if (null != result.data.rows && !result.data.rows.isEmpty()) {
                            mAdapter.refreshData(result.data.rows);
                            refresh.finishLoadMore();
                        } else {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                } else {
                    if (pageNum == 1)
                        refresh.finishRefresh(false);
                    else {
                        // Rolls pageNum back so the next load-more asks for the same page again,
                        // e.g. a failed page 3 sets pageNum to 2 and the next load-more requests
                        // 3.
                        pageNum = pageNum - 1;
                        refresh.finishLoadMore(false);
                    }
                }

            }

            @Override
            public void onFail(int errorCode, String msg) {
                isLoading = false;
                if (!isAdded() || isDetached()) return;
                // Same rollback as a null response: page 1 just fails the refresh, and later pages
                // step pageNum back.
                if (pageNum == 1)
                    refresh.finishRefresh(false);
                else {
                    pageNum = pageNum - 1;
                    refresh.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * 增加关注
     */
    public void addAttention(String userId) {
        // Returns early on a rapid repeat tap so follow isn't sent twice; cancleAttention has no
        // such check.
        if (CommonUtil.isFastClick())
            return;
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/addAttention"))
                .addParam("followUserId", userId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                if (result.isSucc()) {
                    toast("关注成功");
                    // Updates only the bean field's flag; no row is redrawn.
                    bean.attentionFlag = 1;
                } else {
                    toast(result.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 取消关注
     */
    public void cancleAttention(String userId) {
        ProRequest.get(getActivity())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/cancleAttention"))
                .addParam("followUserId", userId)
                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse result) {
                if (result.isSucc()) {
                    toast("取消关注成功");
                    // Resets the flag so the next menu offers follow again.
                    bean.attentionFlag = 0;
                } else {
                    toast(result.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Unlike pull-to-refresh, this reload leaves index and the playing clip unchanged.
     */
    @Subscribe
    public void onReleaseRefreshEvent(PublishEvent event) {
        // Reloads from the first page so the new post is shown.
        pageNum = 1;
        getSquareList();
    }

    @Subscribe
    public void onRefreshSquareEvent(RefreshSquareEvent event) {
        if (event != null) {
            // autoRefresh shows the refresh animation and runs the refresh listener above, so the
            // page, voice state and list are reset.
            refresh.autoRefresh();
        }
    }
}
