/*
 * Shows the membership purchase screen. It loads the member's profile and plan list, lets the user
 * check one plan in a three-column grid and pick a payment channel, then asks the server for an
 * order and hands it to the Alipay SDK or to WeChat. getUserMemberInfo runs at start and on every
 * onRestart; each time it replaces the grid's data, checks the first plan and shows its price. The
 * pay button reads the checked plan from the adapter and the channel from select. Alipay's
 * blocking payV2 call runs on a worker thread and reports back through mHandler, while WeChat's
 * outcome arrives as an EventBus String handled by wxPay.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.base.baseapp.AppManager;
import com.telraren.base.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.model.PayResult;
import com.telraren.quanwaixingqiu.pop.AutomaticRenewalInstructionsPopu;
import com.telraren.quanwaixingqiu.pop.PaymentVipSuccessfulPopu;
import com.telraren.quanwaixingqiu.ui.mine.adapter.BecomeAVIPAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.AliPayModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.BecomeAVIPBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.UserMemberInfoModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.WXPayModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.WxPayBean;
import com.telraren.quanwaixingqiu.widget.DrawableTextView;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成为VIP activity
 */

public class BecomeAVIPActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_hight)
    View viewHight;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_term_of_validity)
    TextView tvTermOfValidity;
    @BindView(R.id.ll_master)
    LinearLayout llMaster;
    @BindView(R.id.tv_open_tips)
    TextView tvOpenTips;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_alipay_selector)
    ImageView ivAlipaySelector;
    @BindView(R.id.rl_alipay_selector)
    RelativeLayout rlAlipaySelector;
    @BindView(R.id.tv_alipay_tips)
    TextView tvAlipayTips;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_wechat_selector)
    ImageView ivWechatSelector;
    @BindView(R.id.rl_wechat_selector)
    RelativeLayout rlWechatSelector;
    @BindView(R.id.tv_wechat_tips)
    TextView tvWechatTips;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.dtv_txt)
    DrawableTextView dtvTxt;
    @BindView(R.id.tv_confirm_agreement_and_pay)
    TextView tvConfirmAgreementAndPay;

    /**
     * Empty initial data given to the adapter until the server's plan list arrives.
     */
    private List<BecomeAVIPBean> becomeAVIPBeans = new ArrayList<>();
    private BecomeAVIPAdapter becomeAVIPAdapter;
    /**
     * Payment channel set by the two selector rows: true means Alipay, false means WeChat. It
     * starts as Alipay, matching the initial selector images.
     */
    private boolean select = true;
    /**
     * Plan that the pay button last found checked; it stays null until one is found.
     */
    private BecomeAVIPBean becomeAVIPBean;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_become_avipactivity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return true;
    }

    @Override
    protected void getIntentData(Intent bundle) {


    }

    @Override
    protected void initViewsAndEvents() {
        tvAlipayTips.setVisibility(View.GONE);
        // Sizes the spacer to the status-bar height so the content clears the transparent status
        // bar.
        viewHight.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);

        // intData must run before getUserMemberInfo, because the load callback writes into
        // becomeAVIPAdapter, which intData creates.
        intData();
        getUserMemberInfo();


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads member info each time the screen returns from the background, for example after
        // the payment app closes. This refreshes VIP status and resets the checked plan to the
        // first one.
        getUserMemberInfo();
    }

    /**
     * 获取会员信息
     */
    private void getUserMemberInfo() {
        // GETs the member info. Failures are ignored, so the screen keeps whatever it showed
        // before.
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userMember/getUserMemberInfo")).build().
                getAsync(new ICallback<MyBaseResponse<UserMemberInfoModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UserMemberInfoModel> value) {
                        if (value.isSucc()) {
                            if (value.data != null) {
                                UserMemberInfoModel userMemberInfoModel = value.data;
                                List<BecomeAVIPBean> becomeAVIPBeanList = userMemberInfoModel.getMemberMenuList();
                                // Pre-checks plan 0 and shows its price, so a pay tap with no
                                // choice made pays for plan 0. get(0) needs at least one plan in
                                // the list.
                                becomeAVIPBeanList.get(0).setChecked(true);
                                tvMoney.setText("¥" + becomeAVIPBeanList.get(0).getPrice());
                                // From here on the click handlers index into this server list.
                                becomeAVIPAdapter.setNewInstance(becomeAVIPBeanList);

                                String avatar = userMemberInfoModel.getAvatar();
                                userMemberInfoModel.getBeginTime();
                                userMemberInfoModel.getEndTime();
                                int isVip = userMemberInfoModel.getIsVip();
                                String nickname = userMemberInfoModel.getNickname();
                                userMemberInfoModel.getPeriod();

                                ImageLoaderUtils.display(mActivity, imgHead, AppConfig.getImageUrl(avatar));
                                tvNickname.setText(nickname);

                                // An isVip of 1 switches the texts to renewal wording; any other
                                // value shows the wording for opening a membership.
                                if (isVip == 1) {//是会员
                                    tvOpenTips.setText("专属会员标识，可续费延长");
                                    tvConfirmAgreementAndPay.setText("立即续费");
                                } else {//不是会员
                                    tvOpenTips.setText("开通会员享更多优惠");
                                    tvConfirmAgreementAndPay.setText("立即开通");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * 初始化界面数据
     */
    private void intData() {
        // Vertical grid with three plans per row.
        rvContent.setLayoutManager(new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false));
        becomeAVIPAdapter = new BecomeAVIPAdapter();
        rvContent.setAdapter(becomeAVIPAdapter);

        becomeAVIPAdapter.setList(becomeAVIPBeans);
        becomeAVIPAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Plan at the tapped position; it is used only to show its price.
                BecomeAVIPBean becomeAVIPBean = becomeAVIPAdapter.getData().get(position);
                // Only taps on the ll_item child change the selection. The loop clears every flag
                // and sets only the tapped one, so exactly one plan stays checked. Example with
                // three plans: a tap at position 2 leaves 0 and 1 unchecked, checks 2, and shows
                // "¥" plus its price.
                if (view.getId() == R.id.ll_item) {
                    for (int i = 0; i < becomeAVIPAdapter.getData().size(); i++) {
                        becomeAVIPAdapter.getData().get(i).setChecked(false);
                        if (i == position) {
                            becomeAVIPAdapter.getData().get(i).setChecked(true);
                            tvMoney.setText("¥" + becomeAVIPBean.getPrice());
                        }

                    }
                    // Full refresh, because the checked state of any row may have changed.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Shows the agreement sentence with its clickable phrase. A click fetches the
        // memberServeAgreement config and opens it in a web view.
        dtvTxt.setTitle(mActivity, Color.parseColor("#272B3F"), true
                , true, "开通前请阅读会员服务协议",new String[]{"会员服务协议"});
        dtvTxt.setProtocolClickeListner(new DrawableTextView.ProtocolClickeListner() {
            @Override
            public void protocol(int flag, String tag) {
                //会员服务协议memberServeAgreement
                queryConfigByName("memberServeAgreement");
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.rl_alipay_selector, R.id.rl_wechat_selector, R.id.ll_pay, R.id.iv_back_black, R.id.tv_xufei_tips})
    public void onClick(View view) {
        // Both back buttons finish the screen. The selector rows set select and swap the two radio
        // images. tv_xufei_tips shows the auto-renewal popup. ll_pay starts payment.
        switch (view.getId()) {
            //自动续费说明
            case R.id.tv_xufei_tips:
                AutomaticRenewalInstructionsPopu automaticRenewalInstructionsPopu = new AutomaticRenewalInstructionsPopu(mActivity);
                new XPopup.Builder(mActivity).asCustom(automaticRenewalInstructionsPopu).show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_black:
                finish();
                break;
            case R.id.rl_alipay_selector:
                select = true;
                ivAlipaySelector.setImageResource(R.mipmap.registered_icon_selected_pupo);
                ivWechatSelector.setImageResource(R.mipmap.ic_chebox_false);
                break;
            case R.id.rl_wechat_selector:
                select = false;
                ivWechatSelector.setImageResource(R.mipmap.registered_icon_selected_pupo);
                ivAlipaySelector.setImageResource(R.mipmap.ic_chebox_false);
                break;
            case R.id.ll_pay:
                List<BecomeAVIPBean> becomeAVIPBeanList = becomeAVIPAdapter.getData();

                // Takes the first checked plan in adapter order.
                for (int i = 0; i < becomeAVIPBeanList.size(); i++) {
                    if (becomeAVIPBeanList.get(i).isChecked()) {
                        becomeAVIPBean = becomeAVIPBeanList.get(i);
                        break;
                    }
                }
                // While no checked plan has ever been found the field stays null, and the tap
                // starts no payment.
                if (becomeAVIPBean == null) {
                    break;
                }
                becomeAVIPBean.getPrice();
                String menuId = becomeAVIPBean.getId();
                // Both channels send only the plan id, as menuId.
                if (select) {
                    //支付宝
                    alipay(menuId);
                } else {
                    //微信支付
                    weChatPay(menuId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * POSTs the plan id to the WeChat pay endpoint. The response's result carries the fields of a
     * PayReq, which is sent through the WeChat SDK. An unsuccessful response, or one with no data
     * or no result, does nothing.
     */
    private void weChatPay(String menuId) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userMember/wxPay"))
                .addParam("menuId", menuId)
                .build()
                .postAsync(new ICallback<MyBaseResponse<WXPayModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<WXPayModel> value) {
                        hideProgress();
                        if (value.isSucc()) {
                            if (value.data != null) {
                                WXPayModel wxPayModel = value.data;
                                WXPayModel.ResultBean resultBean = wxPayModel.getResult();
                                if (null != resultBean) {
                                    // A new IWXAPI is created and registered for every payment
                                    // before sendReq.
                                    IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
                                    api.registerApp("YOUR_WECHAT_APP_ID");
                                    PayReq req = new PayReq();
                                    //微信开放平台--》账号中心--》开发者信息--》AppID
                                    req.appId = resultBean.getAppid();
                                    //微信支付申请，申请的分配给商家的商户号
                                    req.partnerId = resultBean.getPartnerid();
                                    //微信支付申请，申请成功，返回的交易会话标识
                                    req.prepayId = resultBean.getPrepayid();
                                    //扩展字段
                                    req.packageValue =resultBean.getPackageX();
                                    //随机串，防重发
                                    req.nonceStr = resultBean.getNoncestr();
                                    //时间戳，防重发
                                    req.timeStamp = resultBean.getTimestamp() + "";
                                    //签名
                                    req.sign = resultBean.getSign();
                                    //拉起微信支付
                                    api.sendReq(req);
                                    WxPayBean wxPayBean = new WxPayBean();
                                    // Sticky post: EventBus keeps this event, so subscribers
                                    // registered later still receive it.
                                    EventBus.getDefault().postSticky(wxPayBean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // Network or server failure hides the progress and shows a failure toast.
                        hideProgress();
                        toast("支付失败");
                    }
                });
    }

    private void alipay(String menuId) {
        // POSTs the plan id to the Alipay endpoint. A non-empty result string is the order info;
        // it is stored in orderInfo and paid on a new thread, because payV2 blocks. A null or
        // empty result does nothing.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userMember/aliPay"))
                .addParam("menuId", menuId)
                .build()
                .postAsync(new ICallback<MyBaseResponse<AliPayModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<AliPayModel> value) {

                        hideProgress();
                        if (null != value.data && !StringUtils.isEmpty(value.data.getResult())) {
                            orderInfo = value.data.getResult();
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        hideProgress();
                        toast("支付失败");
                    }
                });
    }

    /**
     * Order string read by payRunnable. It is assigned just before each thread starts, so the
     * thread sees that order.
     */
    private String orderInfo = "";
    /**
     * what code that marks Alipay results for mHandler.
     */
    public static final int ZFBPAY = 2;

    /**
     * Runs on a worker thread: payV2 blocks until the SDK returns a result map. The map is then
     * sent to mHandler so the UI work happens on the main thread.
     */
    private Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(BecomeAVIPActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = ZFBPAY;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * 处理支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This Handler is created during activity construction without a Looper argument, so
            // it binds to the main thread's looper and handles messages there.
            int what = msg.what;
            if (what == ZFBPAY) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();
                // Only the status "9000" counts as success; every other status, including null,
                // shows the failure toast.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Finishes this screen and shows the success popup on the activity AppManager
                    // reports as current. The second argument is 1 here and 2 on the WeChat path.
                    finish();
                    PaymentVipSuccessfulPopu paymentVipSuccessfulPopu = new PaymentVipSuccessfulPopu(AppManager.getAppManager().currentActivity(), 1, "");
                    new XPopup.Builder(mActivity).asCustom(paymentVipSuccessfulPopu).show();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    toast("支付失败");
                }
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPay(String resultInfo) {
        // Receives WeChat's result as a String event on the main thread. Only the exact success
        // text finishes the screen and shows the popup; the failure text and any other string do
        // nothing.
        if ("微信支付成功".equals(resultInfo)) {

            finish();
            PaymentVipSuccessfulPopu paymentVipSuccessfulPopu = new PaymentVipSuccessfulPopu(AppManager.getAppManager().currentActivity(), 2, "");
            new XPopup.Builder(mActivity).asCustom(paymentVipSuccessfulPopu).show();

        } else if ("微信支付失败".equals(resultInfo)) {
        }
    }

    /**
     * 会员协议
     *
     * @param configName
     */
    private void queryConfigByName(String configName) {
        // GETs the named config. On success it opens String.valueOf(value.data) in a web view
        // titled as the auto-renewal agreement, so a null data opens the text "null". An
        // unsuccessful response toasts the server message, and network failure is ignored.
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", configName)
                .build()
                .getAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse value) {

                        if (value.isSucc()) {
                            BaseGoto.toWebView(mActivity, "自动续费协议", String.valueOf(value.data), R.color.white, R.mipmap.ic_back_black, false);
                        } else {
                            toast(value.msg);
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {

                    }
                });
    }


}
