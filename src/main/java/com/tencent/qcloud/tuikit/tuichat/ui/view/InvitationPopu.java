/*
 * Shows a bottom sheet with a three-column grid of gifts fetched from the server and four fixed
 * activity labels. Tapping a gift posts a GiftClickEvent, and tapping a label posts an
 * ActiveClickEvent; both go on the default EventBus, after which the sheet closes. onCreate starts
 * the asynchronous request in loadData before it creates the adapter. The success callback writes
 * into the adapter field, so it depends on onCreate having assigned the adapter by the time the
 * response arrives.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.event.ActiveClickEvent;
import com.tencent.qcloud.tuicore.event.GiftClickEvent;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.InvitationGiftBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvitationPopu extends BottomPopupView {
    /**
     * The constructor casts its context to Activity, so passing a non-Activity context throws
     * ClassCastException. Glide later uses this Activity in the adapter.
     */
    private final Activity context;
    /**
     * Assigned in onCreate. The loadData callback and the gift click handler both read from it.
     */
    private InvitationAdapter adapter;


    public InvitationPopu(Context context, String otherId) {
        super(context);
        this.context = (Activity) context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_invitation_popu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //加载数据
        loadData();
        EditText etInput = findViewById(R.id.et_input);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Shows three cells per row and scrolls vertically. For example, seven gifts fill rows of
        // 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new InvitationAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data directly. The lambda's own
                // adapter parameter shadows the field, so the outer instance is reached through
                // InvitationPopu.this.
                InvitationGiftBean.RecordsBean recordsBean = InvitationPopu.this.adapter.getData().get(position);
                // The event carries the gift's name, its price converted to text, its stored image
                // path and its id. The image path is not passed through getImageUrl.
                GiftClickEvent event = new GiftClickEvent(recordsBean.getGiftName(), String.valueOf(recordsBean.getGiftPrice()), recordsBean.getGiftUrl(), recordsBean.getId());
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
        TextView tv_coffee = findViewById(R.id.tv_coffee);
        tv_coffee.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event payload is the label's displayed text, with an empty first argument
                // and 0. Changing the label text in the layout therefore changes what subscribers
                // receive.
                ActiveClickEvent event = new ActiveClickEvent("",tv_coffee.getText().toString(),0);
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
        TextView tvMovie = findViewById(R.id.tv_movie);
        tvMovie.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveClickEvent event = new ActiveClickEvent("",tvMovie.getText().toString(),0);

                EventBus.getDefault().post(event);
                dismiss();
            }
        });
        TextView tvHaveMeal = findViewById(R.id.tv_have_meal);
        tvHaveMeal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActiveClickEvent event = new ActiveClickEvent("",tvHaveMeal.getText().toString(),0);
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
        TextView tvCustomize = findViewById(R.id.tv_customize);
        tvCustomize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActiveClickEvent event = new ActiveClickEvent("",tvCustomize.getText().toString(),0);
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
    }

    /**
     * Sends a GET request to the gift-list path, resolved by TimAppConfig.getUrl. Only a response
     * whose isSucc is true replaces the grid contents. An unsuccessful response or an onFail call
     * leaves the grid as it was, which is empty on first load. The method is public, so callers
     * can rerun it to refresh the grid.
     */
    public void loadData() {
        ProRequest.get(context).setUrl(TimAppConfig.getUrl("/quanwai-app/api/v1/gift/list"))
                .build().getAsync(new ICallback<MyBaseResponse<InvitationGiftBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<InvitationGiftBean> response) {
                        if (response.isSucc()) {
                            InvitationGiftBean giftBean = response.data;
                            List<InvitationGiftBean.RecordsBean> records = giftBean.getRecords();
                            // setList replaces the whole list rather than appending, so repeated
                            // loads do not duplicate gifts.
                            adapter.setList(records);
                        }
                    }
                    @Override
                    public void onFail(int i, String s) {

                    }
                });
    }

    /**
     * This is an inner class rather than a static one, so convert can reach the outer Activity to
     * give Glide its context.
     */
    public class InvitationAdapter extends CommonQuickAdapter<InvitationGiftBean.RecordsBean> {

        public InvitationAdapter() {
            super(R.layout.item_gift);
        }

        @Override
        protected void convert(BaseViewHolder holder, InvitationGiftBean.RecordsBean item) {
            // The name and price are bound for each cell; the price is shown as the plain
            // String.valueOf of getGiftPrice.
            holder.setText(R.id.tv_name, item.getGiftName())
                    .setText(R.id.tv_globe, String.valueOf(item.getGiftPrice()));
            ImageView ivGift = holder.getView(R.id.iv_gift);
            // The stored gift path is expanded into a full image URL before loading. Glide.with on
            // the Activity ties the request to that Activity's lifecycle.
            Glide.with(context).load(TimAppConfig.getImageUrl(item.getGiftUrl())).into(ivGift);
        }
    }
}
