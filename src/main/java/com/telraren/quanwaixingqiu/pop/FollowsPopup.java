/*
 * Shows a full-width popup with another user's profile card and lets the viewer follow them, open
 * a one-to-one chat or open their home page. The constructor inflates and binds the layout, sets
 * up the window and at once requests the profile for userId. The request's success callback passes
 * the result to setData, which fills the avatar, name, badges, follow state and a horizontal row
 * of hobby labels. showAtLocation dims the host activity window to alpha 0.7, and dismiss sets it
 * back to 1. Each click branch dismisses first and then acts on the userId kept from construction.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.base.utils.CommonUtil;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.home.bean.HomePageModel;
import com.telraren.quanwaixingqiu.ui.mine.adapter.MineLabelAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.MineLabelBean;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注弹窗
 */
public class FollowsPopup extends PopupWindow {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.iv_certification_star)
    ImageView ivCertificationStar;
    @BindView(R.id.iv_profession_star)
    ImageView ivProfessionStar;
    @BindView(R.id.iv_credibility_star)
    ImageView ivCredibilityStar;
    @BindView(R.id.iv_active_star)
    ImageView ivActiveStar;
    @BindView(R.id.iv_at_star)
    ImageView ivAtStar;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_follows)
    LinearLayout llFollows;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_focuse)
    TextView tvFocuse;
    /**
     * Profile from the last successful load. It stays null until getUserInfo succeeds, which is
     * why the chat branch checks it before reading the nickname.
     */
    private HomePageModel data=null;
    private String userId ="";
    /**
     * Host activity. It is used for inflation, requests and starting activities, and its window's
     * alpha is changed while the popup shows.
     */
    private Activity mContext;
    private View view;
    private MineLabelAdapter mLabelAdapter;

    /**
     * Loading starts inside the constructor, so the request is already running when the caller
     * shows the popup, and the result may arrive before or after showAtLocation.
     */
    public FollowsPopup(Activity context, String userId) {
        super(context);
        this.mContext = context;
        this.userId = userId;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the window size comes from setWidth and setHeight below.
        view = inflater.inflate(R.layout.pop_follows, null);
        // Binding must come before any use of the view fields, such as recyclerView on the next
        // lines.
        ButterKnife.bind(this, view);

        mLabelAdapter =new MineLabelAdapter();
        recyclerView.setAdapter(mLabelAdapter);
        // Labels sit in a single row that scrolls horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));

        this.setContentView(view);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // ColorDrawable(0) gives the window a background while leaving the area around the card
        // see-through.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        // Treats the root view as a scrim. On finger-up, a touch whose y lies above ll_pop's top
        // or below its bottom dismisses. For example, with ll_pop spanning y 300 to 900, a release
        // at 150 dismisses and a release at 500 does not. Only the vertical position is checked,
        // and returning true consumes every event that reaches the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = v.findViewById(R.id.ll_pop).getTop();
                int bottom = v.findViewById(R.id.ll_pop).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        getUserInfo(userId);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The window attributes are read, changed and written back as a whole. This dims the
        // entire host activity behind the popup until dismiss restores full alpha.
        WindowManager.LayoutParams lp2 = mContext.getWindow().getAttributes();
        lp2.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp2);
    }

    @Override
    public void dismiss() {
        // The close button, each click branch and the root touch listener all end here, so each of
        // those paths restores the host window's alpha.
        super.dismiss();
        WindowManager.LayoutParams lp2 = mContext.getWindow().getAttributes();
        lp2.alpha = 1f;
        mContext.getWindow().setAttributes(lp2);
    }
    /**
     * The four listed ids arrive here through the binding's debounced listeners. Each branch
     * dismisses before acting, so the dimming is gone before the next screen opens or the request
     * starts.
     */
    @OnClick({R.id.iv_close, R.id.tv_home, R.id.ll_follows,R.id.ll_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_chat:
                dismiss();

                // 构建会话参数
                Bundle bundle = new Bundle();
                // chatType and chatId are read by the chat screen. The chat name comes from the
                // loaded profile, and is left unset until that profile has loaded.
                bundle.putInt("chatType", 1);
                bundle.putString("chatId", userId);
                bundle.putString("chatName", data != null ? data.getNickname() : null);


                Intent intent = new Intent(mContext, TUIC2CChatActivity.class);
                // SINGLE_TOP reuses the chat activity if it is already on top of the task, instead
                // of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

                break;
            case R.id.ll_follows:
                dismiss();
                // The follow request uses the id this popup was built for; its result only changes
                // the follow label, icon and text color.
                addAttention(userId);

                break;
            case R.id.tv_home:
                dismiss();
                Goto.goOthersHomepageActivity(mContext, userId);
                break;
        }
    }


    /**
     * Posts currentUserId to the other-person details endpoint. Only a response whose isSucc is
     * true reaches setData, so on failure the views keep their layout defaults. The parameter
     * shadows the field but carries the same value passed from init.
     */
    private void getUserInfo(String userId) {
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/otherPersonalDetails"))
                .addParam("currentUserId", userId)
                .build()
                .postAsync(new ICallback<MyBaseResponse<HomePageModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HomePageModel> data) {
                        if (data.isSucc()) {
                            setData(data, userId);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }

    /**
     * Caches the profile in the data field for the chat branch, then drives every view from it.
     * Each flag is compared with 1: a value of 1 gives the lit icon and a visible badge, and any
     * other value hides the badge.
     */
    private void setData(MyBaseResponse<HomePageModel> data, String userId) {
        this.data = data.data;
        String imageUrl = AppConfig.getImageUrl(this.data.getAvatar());
        ImageLoaderUtils.display(mContext, ivHeader, imageUrl);
        tvName.setText(this.data.getNickname());
        // The VIP icon shows only when getIsVip() returns 1.
        ivName.setVisibility(this.data.getIsVip() == 1 ? View.VISIBLE : View.GONE);

        ivCertificationStar.setImageResource(this.data.getIsCertification() == 1 ? R.drawable.icon_certification_light : R.drawable.icon_certification_gray);
        ivProfessionStar.setImageResource(this.data.getIsProfessional() == 1 ? R.drawable.icon_profession_light : R.drawable.icon_profession_gray);
        ivCredibilityStar.setImageResource(this.data.getIsCredibility() == 1 ? R.drawable.icon_credibility_light : R.drawable.icon_credibility_gray);
        ivActiveStar.setImageResource(this.data.getIsActivity() == 1 ? R.drawable.icon_active_light : R.drawable.icon_active_gray);
        ivAtStar.setImageResource(this.data.getIsAiPrivilege() == 1 ? R.drawable.icon_at_light : R.drawable.icon_at_gray);

        ivCertificationStar.setVisibility(this.data.getIsCertification() == 1 ? View.VISIBLE : View.GONE);
        ivProfessionStar.setVisibility(this.data.getIsProfessional() == 1 ? View.VISIBLE : View.GONE);
        ivCredibilityStar.setVisibility(this.data.getIsCredibility() == 1 ? View.VISIBLE : View.GONE);
        ivActiveStar.setVisibility(this.data.getIsActivity() == 1 ? View.VISIBLE : View.GONE);
        ivAtStar.setVisibility(this.data.getIsAiPrivilege() == 1 ? View.VISIBLE : View.GONE);
        // isFocus equal to 1 gives the followed text, the ic_verified icon and color #FE6F61. Any
        // other value gives the plain follow text, the grey icon and #666666. addAttention later
        // reapplies the followed variant.
        tvFocuse.setText(this.data.getIsFocus()==1?"已关注":"关注");
        ivFollow.setImageResource(this.data.getIsFocus()==1?R.mipmap.ic_verified:R.mipmap.ic_verified_grey);
        tvFocuse.setTextColor(Color.parseColor(this.data.getIsFocus() == 1 ? "#FE6F61" : "#666666"));

        // Comma-separated hobby names become unselected labels, so "a,b" gives two labels, a and
        // b. String.split drops trailing empty parts, so "a,b," also gives two labels, but "a,,b"
        // gives three, one of them empty. When StringUtils.isEmpty reports the string empty, no
        // hobby labels are added.
        String hobby = this.data.getHobbyNames();
        List<MineLabelBean> listDatas=new ArrayList<>();
        if (!StringUtils.isEmpty(hobby)){
            if (hobby.contains(",")){
                String[] split = hobby.split(",");
                for (int i = 0; i < split.length; i++) {
                    listDatas.add(new MineLabelBean(false,split[i]));
                }
            }else {
                listDatas.add(new MineLabelBean(false,""+hobby));
            }
        }

        // When the profile's id matches the signed-in account, one extra label built with true and
        // empty text is appended after the hobbies.
        if (userId.equals(AccountManger.getInstance().getUserId())){
            listDatas.add(new MineLabelBean(true,""));
        }
        mLabelAdapter.refreshData(listDatas);

    }
    /**
     * Public entry point. A rapid repeat detected by CommonUtil.isFastClick returns before any
     * request. On success only the follow views switch to the followed look; the cached data is
     * not changed. A failed business result shows the server message as a toast, and transport
     * failures are ignored.
     */
    public void addAttention(String userId) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/addAttention"))
                .addParam("followUserId", userId)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        if (data.isSucc()) {//关注
                            tvFocuse.setText("已关注");
                            ivFollow.setImageResource(R.mipmap.ic_verified);
                            tvFocuse.setTextColor(Color.parseColor("#FE6F61"));
                        } else {
                            ToastUtil.show(mContext, data.msg);
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });

    }
}
