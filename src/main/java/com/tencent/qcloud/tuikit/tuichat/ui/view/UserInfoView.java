/*
 * Builds a compound user card on a LinearLayout and fills it from two sources. setData takes a
 * QwUserInfo and supplies the user id, the city/age line, the occupation, the avatar and the
 * hobbies. setMotionPicture takes a ChatUserInfo and fills a four-column picture grid; it also
 * rewrites the city/age line, so whichever of the two methods runs last decides that text. Tapping
 * the avatar or the go-home view opens OthersHomepageActivity through TUICore, but only once
 * setData has supplied a non-empty id.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telraren.base.imageload.ImageLoader;
import com.telraren.base.utils.StringUtils;
import com.telraren.base.widget.CircleImageView;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.ChatUserInfo;
import com.tencent.qcloud.tuicore.bean.QwUserInfo;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.UserInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserInfoView extends LinearLayout {
    private CircleImageView ivUserHeader;
    private View tvOnline;
    private TextView tvUserName;
    private TextView tvProfession;
    private LinearLayout llUserStar;
    private ImageView ivCertificationStar;
    private ImageView ivActiveStar;
    private ImageView ivAtStar;
    private ImageView ivCredibilityStar;
    private ImageView ivProfessionStar;
    private TextView tv_content;
    private RecyclerView recyclerView;
    private UserInfoAdapter adapter;

    /**
     * Every constructor assigns this before calling initView, because inflation and the grid's
     * layout manager both need it.
     */
    private Context mContext;
    private TextView tvGoHome;
    private String userId;

    public UserInfoView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    public void initView() {
        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // and the returned rootView is this view itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_info_view, this, true);
        ivUserHeader = rootView.findViewById(R.id.iv_user_header);
        tvOnline = rootView.findViewById(R.id.v_user_online);
        tvUserName = rootView.findViewById(R.id.tv_user_name);
        tvProfession = rootView.findViewById(R.id.tv_user_profession);
        llUserStar = rootView.findViewById(R.id.ll_user_star);
        ivCertificationStar = rootView.findViewById(R.id.iv_certification_star);
        ivActiveStar = rootView.findViewById(R.id.iv_active_star);
        ivAtStar = rootView.findViewById(R.id.iv_at_star);
        ivCredibilityStar = rootView.findViewById(R.id.iv_credibility_star);
        ivProfessionStar = rootView.findViewById(R.id.iv_profession_star);
        tv_content = rootView.findViewById(R.id.tv_content);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The grid shows four pictures per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new UserInfoAdapter();
        recyclerView.setAdapter(adapter);
        tvGoHome = rootView.findViewById(R.id.tv_user_go_home);
        // Both click targets build the same bundle. The string keys and the activity name form the
        // contract with the screen that TUICore starts, so they must stay spelled exactly as
        // written.
        tvGoHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId stays null until setData runs, so taps made before that do nothing.
                if (!TextUtils.isEmpty(userId)){
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    bundle.putBoolean("isVisiable",true);
                    TUICore.startActivity("OthersHomepageActivity", bundle);
                }
            }
        });
        ivUserHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(userId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    bundle.putBoolean("isVisiable",true);
                    TUICore.startActivity("OthersHomepageActivity", bundle);
                }
            }
        });
    }

    /**
     * 赋值
     *
     * @param userInfoBean
     */
    public void setData(QwUserInfo userInfoBean) {
        // A null argument leaves every field and the stored id unchanged.
        if (userInfoBean != null) {
            userId = userInfoBean.id;
            // For example, a city of "Shanghai" and an age of 25 produce "Shanghai • 25". A null
            // city becomes the text "null" through string concatenation.
            tvUserName.setText(userInfoBean.city + " • " + userInfoBean.userAge);
            // GONE, unlike INVISIBLE, removes the occupation line from the layout, so an empty
            // occupation leaves no gap.
            if (!TextUtils.isEmpty(userInfoBean.occupationName)) {
                tvProfession.setVisibility(View.VISIBLE);
                tvProfession.setText(userInfoBean.occupationName);
            }else {
                tvProfession.setVisibility(View.GONE);
            }
            String url = TimAppConfig.getImageUrl(userInfoBean.avatar);
            ImageLoader.loadNetImage(getContext(), url, ivUserHeader);
            // hobbyNames is treated as a comma-separated list and must be non-null. For example,
            // "music,travel" is shown as "music • travel".
            String replaceAll = userInfoBean.hobbyNames.replaceAll(",", " • ");
            tv_content.setText(replaceAll);
        }
    }

    /**
     * chatUserInfo must be non-null. An empty motion-picture string keeps whatever list the grid
     * already shows, but the name line below is rewritten either way.
     */
    public void setMotionPicture(ChatUserInfo chatUserInfo) {
        String motionPicture = chatUserInfo.getMotionPicture();
        if (!StringUtils.isEmpty(motionPicture)){
            // For example, "a.jpg,b.jpg" yields two entries, each expanded by getImageUrl. A
            // trailing comma adds nothing, because String.split drops trailing empty strings.
            String[] split = motionPicture.split(",");
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                strings.add(TimAppConfig.getImageUrl(split[i]));
            }
            // Replaces the grid's previous pictures instead of appending to them.
            adapter.setList(strings);
        }

        tvUserName.setText(chatUserInfo.getCity() + " • " + chatUserInfo.getUserAge());
    }
}
