/*
 * A collapsible panel of preset invitation phrases for a chat screen. initView runs from every
 * constructor: it inflates the layout, fills a vertical list from strs and wires three controls.
 * The invite button toggles the list through isOpen, a close icon hides the first-use tip, and
 * tapping a phrase collapses the list and posts an ActiveClickEvent on the default EventBus. The
 * tip shows only while the "qw_chat_first" preference is unset, and initView writes that
 * preference at its end.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.adapter.ListItemDecoration;
import com.telraren.base.utils.SPUtils;
import com.tencent.qcloud.tuicore.event.ActiveClickEvent;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatInviteView extends LinearLayout {
    private Context mContext;
    private LinearLayout ll_invite_tips, ll_invite_content;
    private ImageView iv_invite_btn;
    private ImageView iv_invite_tips_close;
    private RecyclerView rcv_invite_content;
    private MyInviteTextAdapter mAdapter;
    /**
     * Mirrors whether ll_invite_content is visible; it starts false, so the first button tap opens
     * the list.
     */
    private boolean isOpen;
    /**
     * Phrases are shown in this order. The last entry must equal the literal tested in
     * MyInviteTextAdapter.convert to get its distinct text color.
     */
    public String[] strs = {"聊得不错，一起喝杯咖啡？", "一起看电影？", "一起吃饭？", "自定义"};

    public ChatInviteView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ChatInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ChatInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public ChatInviteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    /**
     * Public and called by each constructor; inflating with attachToRoot true adds the layout as
     * children of this view, so every call adds another copy.
     */
    public void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_chat_invite, this, true);
        ll_invite_tips = view.findViewById(R.id.ll_invite_tips);
        iv_invite_btn = view.findViewById(R.id.iv_invite_btn);
        ll_invite_content = view.findViewById(R.id.ll_invite_content);
        iv_invite_tips_close = view.findViewById(R.id.iv_invite_tips_close);
        rcv_invite_content = view.findViewById(R.id.rcv_invite_content);
        rcv_invite_content.setLayoutManager(new LinearLayoutManager(getContext()));
        ListItemDecoration listItemDecoration = new ListItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        listItemDecoration.setDrawable(mContext.getDrawable(R.drawable.recycle_divider_line));
        rcv_invite_content.addItemDecoration(listItemDecoration);
        mAdapter = new MyInviteTextAdapter();
        rcv_invite_content.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // isOpen is reset along with hiding the list, so the next button tap reopens it
                // instead of needing two taps.
                isOpen = false;
                ll_invite_content.setVisibility(GONE);
                String o = (String) adapter.getData().get(position);
                // The chosen phrase, including the last preset entry, goes as the event's second
                // argument; the first is empty and the third is 0.
                EventBus.getDefault().post(new ActiveClickEvent("", o,0));
            }
        });
        List<String> strings = Arrays.asList(strs);
        mAdapter.addNewData(strings);
        boolean show = (boolean) SPUtils.getInstance().get(getContext(), "qw_chat_first", false);
        if (show) {
            ll_invite_tips.setVisibility(GONE);
        }
        iv_invite_tips_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the tip in this view; the preference is written at the end of
                // initView either way.
                ll_invite_tips.setVisibility(GONE);
            }
        });
        iv_invite_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and then applies it, so visibility follows isOpen after every
                // tap.
                isOpen = !isOpen;
                if (isOpen) {
                    ll_invite_content.setVisibility(VISIBLE);
                } else {
                    ll_invite_content.setVisibility(GONE);
                }
            }
        });

        SPUtils.getInstance().put(getContext(), "qw_chat_first", true);
    }

    /**
     * An inner adapter that binds each phrase into item_invite_text. Both branches set a color
     * because recycled rows would otherwise keep the highlight from an earlier bind.
     */
    class MyInviteTextAdapter extends CommonQuickAdapter<String> {
        public MyInviteTextAdapter() {
            super(R.layout.item_invite_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_invite_text, item);
            if (TextUtils.equals("自定义", item)) {
                helper.setTextColor(R.id.tv_invite_text, Color.parseColor("#FE6F61"));
            } else {
                helper.setTextColor(R.id.tv_invite_text, Color.parseColor("#333333"));
            }
        }
    }

}
