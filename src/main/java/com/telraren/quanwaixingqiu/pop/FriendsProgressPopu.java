/*
 * Bottom sheet, built on XPopup's BottomPopupView, that lists another user's records with a name,
 * a gold amount and a completion flag, along with a completed/total counter and an invite action.
 * onCreate finds the views, attaches FriendsProgressAdapter and fires two independent GET
 * requests: one fills the list with the first page of records, and the other fills the counters.
 * The invite button dismisses the sheet and opens SharingChannelPopu, whose listener shares a
 * fixed download link. getImplLayoutId supplies the layout that the findViewById calls in onCreate
 * search.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.pop.bean.GoldNumModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.FriendBean;
import com.telraren.share.utils.UMShareUtils;
import com.telraren.share.utils.WXHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FriendsProgressPopu extends BottomPopupView {

    /**
     * Cast from the constructor argument, so passing a Context that is not an Activity throws
     * ClassCastException at construction.
     */
    private final Activity context;
    private final String userId;
    /**
     * Only the first page of 20 is requested; nothing in this class changes pageNo.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private FriendsProgressAdapter adapter;
    private TextView tv_money;
    private TextView tv_money_inv;

    public FriendsProgressPopu(Context context, String userId) {
        super(context);
        this.context = (Activity) context;
        this.userId = userId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        tv_money = findViewById(R.id.tv_money);
        tv_money_inv = findViewById(R.id.tv_money_inv);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FriendsProgressAdapter();
        recyclerView.setAdapter(adapter);

        // The two requests run in no set order; each callback touches only its own views.
        loadData();
        loadDatas();
        findViewById(R.id.tv_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the share picker is built and shown on the same
                // Activity.
                dismiss();
                showSharingPopup();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void showSharingPopup() {
        SharingChannelPopu sharingChannelPopu = new SharingChannelPopu(context);
        // The picker's save button is hidden, and the save and close callbacks below do nothing.
        sharingChannelPopu.setShareSaveBtnShouldVisible(false);
        sharingChannelPopu.setOnSharingChannelListener(new SharingChannelPopu.OnSharingChannelListener() {
            @Override
            public void save() {
            }

            @Override
            public void wechat() {
                // Sends a web message with a title, a description, an empty thumbnail and the
                // fixed download link.
                WXHelper.shareInstance().sendWebMessage(context, "邀请圈友", "我在圈外等你", "", "http://app.download.example/DownLoad/html/download.html", 0);
            }

            @Override
            public void circle() {
                // Shares the same link as a web card with the app logo, to the platform named by
                // the SHARE_MEDIA constant; the result string is ignored.
                UMShareUtils.getInstance().shareUMWeb(context, "http://app.download.example/DownLoad/html/download.html", "邀请你加入圈子", "圈外世界期待与你的相遇", "", R.mipmap.ic_logo, "", "", false, SHARE_MEDIA.QQ, new UMShareUtils.OnShareInfoListener() {
                    @Override
                    public void onInfo(String reuslt) {

                    }
                });
            }

            @Override
            public void close() {

            }
        });
        // asCustom hands the picker to XPopup, which then shows it and later dismisses it.
        new XPopup.Builder(context).asCustom(sharingChannelPopu).show();
    }

    /**
     * GETs goldNum for attUserId. On success, tv_money_inv shows the total and tv_money shows
     * completed/total, so 3 completed out of 10 reads 3/10. On failure, both views keep whatever
     * they showed before.
     */
    private void loadDatas() {
        ProRequest.get(context)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/mission/goldNum"))
                .addParam("attUserId", userId)
                .build().getAsync(new ICallback<MyBaseResponse<GoldNumModel>>() {

            @Override
            public void onSuccess(MyBaseResponse<GoldNumModel> data) {
                if (data.isSucc()) {
                    tv_money_inv.setText(data.data.getTotalNum());
                    tv_money.setText(String.format("%s/%s", data.data.getCompletedNum(), data.data.getTotalNum()));
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    /**
     * Sends pageNo, pageSize and attUserId. On success, the adapter's list is replaced with this
     * page's records; on failure, the list stays as it was.
     */
    private void loadData() {
        ProRequest.get(context)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/mission/list"))
                .addParam("pageNo", pageNo)
                .addParam("pageSize", pageSize)
                .addParam("attUserId", userId)
                .build().getAsync(new ICallback<MyBaseResponse<FriendBean>>() {

            @Override
            public void onSuccess(MyBaseResponse<FriendBean> data) {
                if (data.isSucc()) {
                    adapter.setList(data.data.getRecords());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_friends_progress_popu;
    }

    /**
     * Binds one row per record: the gold amount as text, the name, and a check icon.
     */
    public class FriendsProgressAdapter extends CommonQuickAdapter<FriendBean.RecordsBean> {

        public FriendsProgressAdapter() {
            super(R.layout.item_friends_progress);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendBean.RecordsBean item) {
            // isCompleted equal to 1 picks the selected icon, and any other value picks the
            // unchecked one.
            helper.setText(R.id.tv_gold, String.valueOf(item.getGold()))
                    .setText(R.id.tv_name, item.getName())
                    .setImageResource(R.id.iv_check, item.getIsCompleted() == 1 ? R.mipmap.registered_icon_selected_pupo : R.mipmap.ic_chebox_false);
        }
    }


}
