/*
 * Shows one moment in which the current user was tagged, and lets that user change its visibility
 * or delete it. The moment object arrives as the serializable extra "data" and is kept in a field;
 * every request here sends its id as "momentId". Setup fills the views from that object and then
 * posts a browse record. Choosing an option in the permission popup either deletes the moment or
 * posts a new perm code, and updates the screen only when the server reports success.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.base.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.pop.TakePermissionPop;
import com.telraren.quanwaixingqiu.ui.mine.bean.MomentModel;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;

public class TakeAtActivity extends BaseActivity {
    @BindView(R.id.riv_header)
    RoundedImageView rivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_active_more)
    ImageView ivActiveMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    /**
     * The moment read from the launching intent; every request sends its id.
     */
    private MomentModel.RowsBean data;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_take_at;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtils.translucentStatusBar(this, true, true);
        // The extra must be a MomentModel.RowsBean, or the cast throws.
        data = (MomentModel.RowsBean) getIntent().getSerializableExtra("data");
        tvNickname.setText(data.getNickname());
        tvTime.setText(data.getCreateTime());
        tvTitle.setText(data.getTitle());
        // The title and body views collapse when their text is empty, so the layout has no blank
        // gaps.
        tvTitle.setVisibility(StringUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
        tvDesc.setText(data.getContent());
        tvDesc.setVisibility(StringUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        int perm = data.getPerm();

        // The permission control appears only when the moment's tagged user id equals the
        // logged-in user's id. The comparison calls equals on getAtUserId, so that value must be
        // non-null.
        if (data.getAtUserId().equals(AccountManger.getInstance().getUserInfo().getUserVo().getId())) {
            tvPermission.setVisibility(View.VISIBLE);
        } else {
            tvPermission.setVisibility(View.GONE);
        }
        // Perm codes 1 to 3 each get a fixed label. Any other value leaves tvType with its layout
        // text. updataPerMission sends codes in this same range.
        switch (perm) {
            case 3:
                tvType.setText("仅关注我的和我关注的人可见");
                break;
            case 2:
                tvType.setText("仅自己和拍摄者可见");

                break;
            case 1:
                tvType.setText("同意向陌生人展示");
                break;
        }
        Glide.with(this).load(AppConfig.getImageUrl(data.getAvatar())).into(rivHeader);
        Glide.with(this).load(AppConfig.getImageUrl(data.getPhoto())).into(ivImage);
        loadData();

    }

    /**
     * Posts a browse record for this moment. The success and failure callbacks are both empty, so
     * the result never changes the screen.
     */
    private void loadData() {


        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/moment/momentBrowse"))
                .addParam("momentId", data.getId())
                .build()
                .postAsync(new ICallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFail(int what, String message) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler; the views can be used only
        // after this runs.
        ButterKnife.bind(this);

    }

    /**
     * tv_type is wired to this handler but matches no case, so only back and permission clicks
     * have any effect.
     */
    @OnClick({R.id.iv_back, R.id.tv_type, R.id.tv_permission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_permission:
                TakePermissionPop permissionPop = new TakePermissionPop(this);
                permissionPop.setOnSelect(new TakePermissionPop.OnSelect() {
                    @Override
                    public void onSelect(int idx, String name) {
                        // Popup index 3 means delete. Indexes 0 to 2 become perm codes by adding
                        // one, so index 1 posts perm 2 and passes the chosen label along for
                        // display.
                        if (idx == 3) {
                            //删除的逻辑
                            delete();
                        } else {
                            updataPerMission(idx + 1, name);
                        }

                    }
                });
                new XPopup.Builder(this).asCustom(permissionPop).show();

                break;
        }
    }

    /**
     * Posts a delete for this moment. On success it shows a toast and closes the screen; otherwise
     * it shows the server's message. A network failure produces no feedback.
     */
    private void delete() {


        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/moment/delete"))
                .addParam("momentId", data.getId())
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {

                        if (result.isSucc()) {
                            toast("删除成功");
                            finish();

                        } else {
                            toast(result.msg);
                        }

                    }

                    @Override
                    public void onFail(int what, String message) {

                    }
                });
    }

    /**
     * Posts the new perm code for this moment. Only after the server confirms does tvType show the
     * name chosen in the popup, so a rejected change leaves the old label.
     */
    public void updataPerMission(int perm, String name) {

        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/moment/updatePerm"))
                .addParam("momentId", data.getId())
                .addParam("perm", perm)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        if (result.isSucc()) {
                            tvType.setText(name);
                            toast("修改成功");
                        } else {
                            toast(result.msg);
                        }

                    }

                    @Override
                    public void onFail(int what, String message) {
                        // A network failure shows the failure message as a toast.
                        toast(message);
                    }
                });
    }
}
