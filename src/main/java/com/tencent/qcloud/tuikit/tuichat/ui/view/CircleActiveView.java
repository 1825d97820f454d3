/*
 * A card for an offline circle activity. setGroupData fills the theme, time, place, fee and the
 * age and sex-ratio rules. setData fills a six-column grid of joined users, padded with empty
 * placeholder slots up to capacity. A grid tap opens AddActiveDialog with the fee and id from the
 * stored CircleActiveData, so it does nothing until setData has run. The scale icon and setOpen
 * both flip the shared isOpen flag but toggle different views, and the receive button only calls
 * an OnActiveClick listener whose visibility setOwner controls.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.base.imageload.ImageLoader;
import com.telraren.base.utils.DensityUtil;
import com.telraren.base.widget.CircleImageView;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.dialog.AddActiveDialog;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.ActiveUserBean;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.CircleActiveData;
import com.tencent.qcloud.tuikit.tuichat.ui.page.bean.OffLineCircleDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class CircleActiveView extends LinearLayout {
    private Context mContext;
    private ImageView iv_active_scale;
    private TextView tv_active_people_num;
    private TextView tv_active_address;
    private TextView tv_active_time;
    private TextView tv_active_name;
    private TextView tvActiveReceive;
    private RecyclerView rcvActive;
    private ActiveUserAdapter mAdapter;
    /**
     * Starts true, matching the expanded layout. The scale icon handler and setOpen both read and
     * invert it, so a call to one changes what the next call of the other does.
     */
    private boolean isOpen = true;
    private TextView tv_age_range;
    private TextView tv_male_to_female_ratio;
    private TextView tv_registration_fee;
    private LinearLayout ll_fee, ll_ratio, ll_range, ll_content, ll_type;
    /**
     * Holds the last value passed to setData; it stays null until then, which makes grid taps
     * no-ops.
     */
    private CircleActiveData mData;

    public CircleActiveView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CircleActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CircleActiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public CircleActiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_circle_active, this, true);
        iv_active_scale = view.findViewById(R.id.iv_active_scale);
        tv_active_people_num = view.findViewById(R.id.tv_active_people_num);
        tv_active_address = view.findViewById(R.id.tv_active_address);
        tv_active_time = view.findViewById(R.id.tv_active_time);
        tv_active_name = view.findViewById(R.id.tv_active_name);
        tvActiveReceive = view.findViewById(R.id.tv_active_receive);
        tv_age_range = view.findViewById(R.id.tv_age_range);
        tv_male_to_female_ratio = view.findViewById(R.id.tv_male_to_female_ratio);
        tv_registration_fee = view.findViewById(R.id.tv_registration_fee);
        rcvActive = view.findViewById(R.id.rcv_active_user);
        ll_fee = view.findViewById(R.id.ll_fee);
        ll_ratio = view.findViewById(R.id.ll_ratio);
        ll_range = view.findViewById(R.id.ll_range);
        ll_content = view.findViewById(R.id.ll_content);
        ll_type = view.findViewById(R.id.ll_type);
        // Six columns, so the 12-cell threshold in setData equals two full rows.
        rcvActive.setLayoutManager(new GridLayoutManager(getContext(), 6));
        mAdapter = new ActiveUserAdapter();
        rcvActive.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mData != null) {
                    // Every cell tap, filled or placeholder, opens the join dialog; the cast needs
                    // the view to be created with an Activity context, otherwise it throws
                    // ClassCastException.
                    new AddActiveDialog((Activity) mContext)
                            .show(mData.registeryFee, mData.id);
                }

            }
        });
        tvActiveReceive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onReceived();
                }

            }
        });

        iv_active_scale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing hides only the grid and ll_type; expanding also forces the people
                // count, address and name visible.
                if (isOpen) {
                    rcvActive.setVisibility(GONE);
                    ll_type.setVisibility(GONE);
                } else {
                    rcvActive.setVisibility(VISIBLE);
                    tv_active_people_num.setVisibility(VISIBLE);
                    tv_active_address.setVisibility(VISIBLE);
                    tv_active_name.setVisibility(VISIBLE);
                    ll_type.setVisibility(VISIBLE);
                }
                isOpen = !isOpen;
            }
        });
    }

    /**
     * Toggles ll_content and ll_type from outside the view, using the same isOpen flag as the
     * scale icon: it hides them when the flag is true and shows them otherwise.
     */
    public void setOpen() {
        if (isOpen) {
            ll_content.setVisibility(GONE);
            ll_type.setVisibility(GONE);
        } else {
            ll_content.setVisibility(VISIBLE);
            ll_type.setVisibility(VISIBLE);
        }
        isOpen = !isOpen;
    }

    private OnActiveClick mListener;

    public void setOnActiveListener(OnActiveClick listener) {
        this.mListener = listener;
    }

    /**
     * Rebuilds the grid with the joined users first, then one empty ActiveUserBean per free place.
     * For example, peopleStint 10 and joinUserNum 4 with four users in joinUserList give 4 + 6 =
     * 10 cells. data.joinUserList must not be null.
     */
    public void setData(CircleActiveData data) {
        this.mData = data;
        if (mAdapter != null) {
            List<ActiveUserBean> list = new ArrayList();
            list.addAll(data.joinUserList);
            // The placeholder count is taken from joinUserNum, not from the list size, and no
            // placeholders are added once joinUserNum reaches peopleStint.
            if (data.peopleStint > data.joinUserNum) {
                for (int i = 0; i < data.peopleStint - data.joinUserNum; i++) {
                    list.add(new ActiveUserBean());
                }
            }
            // More than 12 cells is more than two rows of six, and the grid then gets a fixed
            // 120dp height. With 12 or fewer cells the layout params are left unchanged, so a
            // height set by an earlier call stays.
            if (list.size() > 12) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.height = DensityUtil.dp2px(120);
                rcvActive.setLayoutParams(params);
            }
            mAdapter.addNewData(list);
        }

        // Shows joined over capacity, e.g. "4/10"; this runs even when mAdapter is null.
        tv_active_people_num.setText(data.joinUserNum + "/" + data.peopleStint);
    }

    /**
     * Only an owner sees the receive button, which is the sole trigger of
     * OnActiveClick.onReceived.
     */
    public void setOwner(boolean isOwner) {
        tvActiveReceive.setVisibility(isOwner ? VISIBLE : GONE);
    }

    public interface OnActiveClick {
        void onReceived();

    }

    /**
     * Fills the text fields from the model and is independent of setData. A fee of 0 shows the
     * free label; otherwise the fee is followed by the per-person unit, e.g. 50 gives "50金币/人次".
     */
    public void setGroupData(OffLineCircleDetailsModel data) {
        tv_active_name.setText(data.getCircleThemeName());
        tv_active_time.setText(data.getActivityTime());
        tv_active_address.setText(data.getCity() + "/" + data.getAddress());
        if (data.getRegisteryFee() == 0) {
            tv_registration_fee.setText("免费");
        } else {
            tv_registration_fee.setText(data.getRegisteryFee() + "金币/人次");
        }
        // isSection 1 reveals ll_ratio and writes ageMin-ageMax into tv_age_range, e.g. 18 and 30
        // give "18-30"; isProportion 1 reveals ll_range and writes the two sex counts into
        // tv_male_to_female_ratio.
        if (data.getIsSection() == 1) {
            ll_ratio.setVisibility(VISIBLE);
            tv_age_range.setText(data.getAgeMin() + "-" + data.getAgeMax());
        } else {
            ll_ratio.setVisibility(GONE);
        }
        if (data.getIsProportion() == 1) {
            ll_range.setVisibility(VISIBLE);
            tv_male_to_female_ratio.setText("男" + data.getSexMan() + "-女" + data.getSexWoman());
        } else {
            ll_range.setVisibility(GONE);
        }
    }

    /**
     * An inner adapter with the same simple name as the package's top-level ActiveUserAdapter;
     * inside this view the inner one is used, bound to item_active_user. The placeholder branch
     * clears the background, text color and drawables so that a recycled row does not keep the
     * filled-slot style.
     */
    public class ActiveUserAdapter extends CommonQuickAdapter<ActiveUserBean> {
        public ActiveUserAdapter() {
            super(R.layout.item_active_user);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActiveUserBean item) {
            CircleImageView imageView = (CircleImageView) helper.getView(R.id.iv_active_user);
            TextView textView = helper.getView(R.id.tv_active_user_profession);
            if (TextUtils.isEmpty(item.avatar)) {//添加报名数据
                imageView.setImageResource(R.drawable.icon_active_add);
                textView.setText("添加");
                textView.setBackground(null);
                textView.setTextColor(Color.parseColor("#7C7D8A"));
                textView.setCompoundDrawables(null, null, null, null);
            } else {
                ImageLoader.loadNetImage(mContext, TimAppConfig.getImageUrl(item.avatar), imageView);
                textView.setText(item.occupation);
                textView.setTextColor(Color.parseColor("#FA6400"));
                textView.setBackgroundResource(R.drawable.shape_chat_main_4);
                // As in the other adapter, any sex value other than 1 gets the girl icon, and
                // setBounds is needed so that setCompoundDrawables draws it.
                if (item.sex == 1) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_boy);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_girl);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                }
            }
            helper.setGone(R.id.iv_master, item.isMaster == 0 ? true : false);
        }
    }

}
