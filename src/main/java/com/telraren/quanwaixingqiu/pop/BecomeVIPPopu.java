/*
 * Bottom sheet for buying a membership plan. On creation it requests the member info and fills a
 * three-column grid with the plan list from the reply. The user picks one plan and one of two
 * payment methods. The confirm button takes the first checked plan, posts its id to the WeChat or
 * Alipay order endpoint according to payType, and closes the sheet at once. The order payload
 * comes back later through the OnAliPay listener, so the host must set that listener before the
 * user confirms. Tapping an agreement title in the footer loads a config value and opens it as a
 * web page.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.ui.mine.adapter.BecomeAVIPAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.AliPayModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.BecomeAVIPBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.UserMemberInfoModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.WXPayModel;
import com.telraren.quanwaixingqiu.widget.DrawableTextView;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class BecomeVIPPopu extends BottomPopupView {
    private ImageView ivClose;
    private DrawableTextView dtvTxt;
    private Activity mContext;
    private BecomeAVIPAdapter becomeAVIPAdapter;
    private RecyclerView rvContent;
    private BecomeAVIPBean becomeAVIPBean;
    private TextView tv_confirm_agreement_and_pay;
    private TextView tvTips;
    private RelativeLayout rl_wechat_pay;
    private RelativeLayout rl_alipay_selector;
    private ImageView iv_wechat_selector;
    private ImageView iv_alipay_selector;

    /**
     * Payment method used by the confirm button: 1 sends the order to the WeChat endpoint and any
     * other value sends it to Alipay. It starts at 1, and only the two method rows change it. Each
     * row also swaps the two selector icons so the tick matches the value.
     */
    private int payType = 1;
    private OnAliPay onAliPay;

    public BecomeVIPPopu(@NonNull Activity context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.item_become_vip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The reply handler writes into becomeAVIPAdapter, which is only assigned further down in
        // this method. The list therefore depends on the adapter being in place before this
        // asynchronous reply is delivered.
        getUserMemberInfo();
        dtvTxt = findViewById(R.id.dtv_txt);
        rvContent = findViewById(R.id.rv_content);
        ivClose = findViewById(R.id.iv_close);
        tv_confirm_agreement_and_pay = findViewById(R.id.tv_confirm_agreement_and_pay);
        tvTips = findViewById(R.id.tv_tips);
        tvTips.setText("选择<连续包月>每月自动续费，价格更优惠，可随时取消");
        rl_wechat_pay = findViewById(R.id.rl_wechat_pay);
        rl_alipay_selector = findViewById(R.id.rl_alipay_selector);
        iv_wechat_selector = findViewById(R.id.iv_wechat_selector);
        iv_alipay_selector = findViewById(R.id.iv_alipay_selector);

        //选择支付方式
        rl_alipay_selector.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                payType = 2;
                iv_alipay_selector.setImageResource(R.mipmap.registered_icon_selected_pupo);
                iv_wechat_selector.setImageResource(R.mipmap.ic_chebox_false);

            }
        });

        rl_wechat_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                iv_wechat_selector.setImageResource(R.mipmap.registered_icon_selected_pupo);
                iv_alipay_selector.setImageResource(R.mipmap.ic_chebox_false);

            }
        });

        // The array repeats the two agreement titles from the sentence; the listener below
        // receives a tapped text and compares it with the second of them.
        dtvTxt.setTitle(mContext, Color.parseColor("#5489B7"),
                "点击按钮即同意《“圈外VIP”服务协议》、《“圈外VIP”订阅服务协议》，如有任何疑问，可联系客服",
                new String[]{"《“圈外VIP”服务协议》", "《“圈外VIP”订阅服务协议》"});
        // Both branches request the "payAgreement" config. Since that name is not
        // "payAuthServeAgreement", queryConfigByName opens the result under the member service
        // agreement title.
        dtvTxt.setProtocolClickeListner((index, text) -> {
            if ("《“圈外VIP”订阅服务协议》".equals(text)) {
                queryConfigByName("payAgreement");
            } else {
                queryConfigByName("payAgreement");
            }
        });

        // Plans are laid out three per row and scroll vertically.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        becomeAVIPAdapter = new BecomeAVIPAdapter();
        rvContent.setAdapter(becomeAVIPAdapter);
        becomeAVIPAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {

                BecomeAVIPBean becomeAVIPBean = becomeAVIPAdapter.getData().get(position);

                // Keeps a single selection: every plan is unchecked and only the tapped position
                // is checked again. With three plans, a tap on position 1 leaves just index 1
                // checked, and the full refresh redraws both the old and the new item.
                if (view.getId() == R.id.ll_item) {
                    for (int i = 0; i < becomeAVIPAdapter.getData().size(); i++) {
                        becomeAVIPAdapter.getData().get(i).setChecked(false);
                        if (i == position) {
                            becomeAVIPAdapter.getData().get(i).setChecked(true);
                        }
                    }
                    baseQuickAdapter.notifyDataSetChanged();
                }
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm_agreement_and_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交支付前获取选择的信息；
                List<BecomeAVIPBean> data = becomeAVIPAdapter.getData();
                // Takes the first checked plan in list order and stops; the item click handler
                // keeps at most one plan checked.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        becomeAVIPBean = data.get(i);
                        break;
                    }
                }

                // The field stays null until a checked plan has been found, so confirming before
                // any selection only shows a prompt and keeps the sheet open.
                if (becomeAVIPBean == null) {
                    ToastUtil.show(mContext, "请选择");
                    return;
                }

                becomeAVIPBean.getPrice();
                String menuId = becomeAVIPBean.getId();
                // The plan id goes to the endpoint chosen by payType, where 1 means WeChat.
                if (payType == 1) {
                    weChatPay(menuId);
                } else {
                    alipay(menuId);
                }

                // The sheet closes right after the request is sent, before any reply arrives. The
                // reply can still be delivered because the callback reads this popup's onAliPay
                // field.
                dismiss();
            }
        });
    }

    /**
     * Loads the member info and replaces the adapter data with its memberMenuList. A reply that is
     * not successful, or that has no data, leaves the grid unchanged, and a failed request is
     * ignored.
     */
    private void getUserMemberInfo() {
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userMember/getUserMemberInfo"))
                .build().getAsync(new ICallback<MyBaseResponse<UserMemberInfoModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserMemberInfoModel> data) {
                if (data.isSucc()) {
                    UserMemberInfoModel data1 = data.data;
                    if (data1 == null) {
                        return;
                    }
                    List<BecomeAVIPBean> memberMenuList = data1.getMemberMenuList();
                    becomeAVIPAdapter.setNewInstance(memberMenuList);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Fetches the config value named by the argument and opens it as a web page, converting the
     * reply data with String.valueOf. The page is titled as the payment authorization agreement
     * only for "payAuthServeAgreement"; any other name gets the member service agreement title. An
     * unsuccessful reply shows its message, and a failed request does nothing.
     */
    private void queryConfigByName(String payagreement) {
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", payagreement)
                .build().getAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse data) {
                if (data.isSucc()) {
                    if ("payAuthServeAgreement".equals(payagreement)) {
                        BaseGoto.toWebView(mContext, "付款授权服务协议", String.valueOf(data.data),
                                R.color.white, R.mipmap.ic_back_black, false);
                    } else {
                        BaseGoto.toWebView(mContext, "会员服务协议", String.valueOf(data.data),
                                R.color.white, R.mipmap.ic_back_black, false);
                    }

                } else {
                    ToastUtil.show(mContext, data.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 微信支付
     *
     * @param menuId
     */
    private void weChatPay(String menuId) {
        // Posts the plan id to the WeChat order endpoint. On a successful reply the WXPayModel
        // goes to onWeChatPay if a listener is set; otherwise the reply's message is shown.
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userMember/wxPay"))
                .addParam("menuId", menuId)
                .build().postAsync(new ICallback<MyBaseResponse<WXPayModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<WXPayModel> data) {
                if (data.isSucc()) {
                    if (onAliPay != null) {
                        onAliPay.onWeChatPay(data.data);
                    }
                } else {
                    ToastUtil.show(mContext, data.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param menuId
     */
    private void alipay(String menuId) {
        // Same flow as weChatPay, but against the Alipay endpoint, delivering an AliPayModel to
        // onAliPay.
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userMember/aliPay"))
                .addParam("menuId", menuId)
                .build().postAsync(new ICallback<MyBaseResponse<AliPayModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<AliPayModel> data) {
                if (data.isSucc()) {
                    if (onAliPay != null) {
                        onAliPay.onAliPay(data.data);
                    }
                } else {
                    ToastUtil.show(mContext, data.msg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Host callback for both order replies, with one method per payment method; it is called only
     * when the server reports success.
     */
    public interface OnAliPay {
        void onAliPay(AliPayModel model);

        void onWeChatPay(WXPayModel model);
    }

    public OnAliPay getOnAliPay() {
        return onAliPay;
    }

    /**
     * Set this before the user confirms; a successful reply that arrives while it is null is
     * discarded.
     */
    public void setOnAliPay(OnAliPay onAliPay) {
        this.onAliPay = onAliPay;
    }
}
