/*
 * Bottom sheet for buying a membership: it loads the available plans from the server into a
 * three-column grid, lets the user pick one plan and a payment method, and starts an Alipay or
 * WeChat payment for the picked plan's id. The select flag and the checked state of the adapter
 * items are the shared state that the pay bar reads. Alipay results come back through a worker
 * thread and mHandler. WeChat results arrive as String events through EventBus, which is why the
 * popup registers in onCreate and unregisters in onDestroy. Both success paths open the payment
 * result screen.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.base.utils.CommonUtil;
import com.telraren.base.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.model.PayResult;
import com.telraren.quanwaixingqiu.ui.mine.adapter.HomePageVIPAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.AliPayModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.BecomeAVIPBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.UserMemberInfoModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.WXPayModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.WxPayBean;
import com.telraren.quanwaixingqiu.widget.DrawableTextView;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BecomeMemberPopu extends BottomPopupView {
    private LinearLayout ll_bottom;
    private TextView tv_money, tv_confirm_agreement_and_pay;
    private DrawableTextView dtvTxt;
    /**
     * true means Alipay and false means WeChat; Alipay stays the choice until the WeChat row is
     * tapped.
     */
    private boolean select = true;
    private RelativeLayout rl_wechat_selector, rl_alipay_selector;
    private ImageView iv_alipay_selector, iv_wechat_selector, ivClose;

    private Activity mContext;
    /**
     * Set by the alipay callback and read by payRunnable on its worker thread.
     */
    private String orderInfo = "";
    private TextView tv_alipay_tips;
    private RecyclerView rvContent;
    private HomePageVIPAdapter becomeAVIPAdapter;
    private List<BecomeAVIPBean> becomeAVIPBeans = new ArrayList<>();
    /**
     * Holds the last plan the pay bar found checked; it is not reset between taps.
     */
    private BecomeAVIPBean becomeAVIPBean;

    public BecomeMemberPopu(@NonNull Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {

        super.onCreate();
        // The request is asynchronous; its callback fills becomeAVIPAdapter, which is assigned
        // further down in this method.
        getUserMemberInfo();
        EventBus.getDefault().register(this);
        dtvTxt = findViewById(R.id.dtv_txt);
        rvContent = findViewById(R.id.rv_content);
        ivClose = findViewById(R.id.iv_close);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_money = findViewById(R.id.tv_money);
        rl_alipay_selector = findViewById(R.id.rl_alipay_selector);
        rl_wechat_selector = findViewById(R.id.rl_wechat_selector);
        iv_alipay_selector = findViewById(R.id.iv_alipay_selector);
        iv_wechat_selector = findViewById(R.id.iv_wechat_selector);
        tv_alipay_tips = findViewById(R.id.tv_alipay_tips);
        dtvTxt.setTitle(mContext, Color.parseColor("#272B3F"), true, true, "开通前请阅读会员服务协议", new String[]{"会员服务协议"});
        dtvTxt.setProtocolClickeListner(new DrawableTextView.ProtocolClickeListner() {
            @Override
            public void protocol(int index, String url) {
                // When CommonUtil.isFastClick reports a rapid repeat tap, the agreement request is
                // skipped.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                queryConfigByName("payAgreement");
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(gridLayoutManager);
        becomeAVIPAdapter = new HomePageVIPAdapter();
        rvContent.setAdapter(becomeAVIPAdapter);

        becomeAVIPAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BecomeAVIPBean item = becomeAVIPAdapter.getData().get(position);
                if (view.getId() == R.id.ll_item) {
                    // Every item is unchecked and only the tapped one is rechecked, leaving
                    // exactly one plan selected; tapping position 1 in a list of 3 leaves items 0
                    // and 2 unchecked.
                    for (int i = 0; i < becomeAVIPAdapter.getData().size(); i++) {
                        becomeAVIPAdapter.getData().get(i).setChecked(false);
                        if (i == position) {
                            becomeAVIPAdapter.getData().get(i).setChecked(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The label shows the tapped plan's price after a yen sign, so a price of "30"
                    // shows "¥30".
                    tv_money.setText("¥" + item.getPrice());
                }
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rl_alipay_selector.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both selector rows only flip select and swap the two check icons; no payment
                // starts until the bottom bar is tapped.
                select = true;
                iv_alipay_selector.setImageResource(R.mipmap.registered_icon_selected_pupo);
                iv_wechat_selector.setImageResource(R.mipmap.ic_chebox_false);
            }
        });

        rl_wechat_selector.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select = false;

                iv_wechat_selector.setImageResource(R.mipmap.registered_icon_selected_pupo);
                iv_alipay_selector.setImageResource(R.mipmap.ic_chebox_false);

            }
        });

        tv_alipay_tips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                queryConfigByName("payAuthServeAgreement");
            }
        });

        ll_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BecomeAVIPBean> data = becomeAVIPAdapter.getData();
                // Picks the first checked plan. If none is checked, becomeAVIPBean keeps its
                // earlier value, so the toast appears only when no plan has ever been found.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()){
                        becomeAVIPBean = data.get(i);
                        break;
                    }
                }
                if (becomeAVIPBean == null){
                    ToastUtils.showLong("请选择开通时长");
                    return;
                }
                String price = becomeAVIPBean.getPrice();
                // The plan id, not the price, is what both pay methods send as menuId.
                String id = becomeAVIPBean.getId();
                if (select) {
                    alipay(id);
                } else {
                    weChatPay(id);
                }
                // The sheet closes as soon as the order request is sent; the payment callbacks
                // still use mContext afterwards.
                dismiss();
            }
        });

    }

    /**
     * Fetches the plan list; on success with data, the list replaces the adapter's contents, and a
     * null list is passed through as it is.
     */
    private void getUserMemberInfo() {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userMember/getUserMemberInfo")).build().getAsync(new ICallback<MyBaseResponse<UserMemberInfoModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<UserMemberInfoModel> response) {
                if (response.isSucc()){
                    if (response.data!=null){
                        List<BecomeAVIPBean> memberMenuList = response.data.getMemberMenuList();
                        // The first plan is pre-checked before the list goes to the adapter, so
                        // the grid starts with a selection; the price label is not updated here.
                        if (memberMenuList!=null&&!memberMenuList.isEmpty()){
                            memberMenuList.get(0).setChecked(true);
                        }
                        becomeAVIPAdapter.setNewInstance(memberMenuList);
                    }
                }
            }

            // Load failures are ignored, leaving the grid empty.
            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    private void queryConfigByName(final String configName) {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/config/queryConfigByName"))
                .addParam("configName", configName)
                .build()
                .getAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse response) {

                        if (response.isSucc()) {
                            // Only payAuthServeAgreement gets its own page title; any other name,
                            // here only payAgreement, gets the other title.
                            if ("payAuthServeAgreement".equals(configName)) {
                                BaseGoto.toWebView(mContext, "付款授权服务协议", String.valueOf(response.data), R.color.white, R.mipmap.ic_back_black, false);
                            } else {
                                BaseGoto.toWebView(mContext, "会员服务协议", String.valueOf(response.data), R.color.white, R.mipmap.ic_back_black, false);
                            }
                        } else {
                            ToastUtil.show(mContext, response.msg);
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * This receives the plan id from the pay bar and sends it as menuId.
     */
    private void weChatPay(String price) {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userMember/wxPay"))
                .addParam("menuId", price)
                .build()
                .postAsync(new ICallback<MyBaseResponse<WXPayModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<WXPayModel> response) {
                        if (response.isSucc()) {
                            // A successful response without data or without a result bean starts
                            // no payment and shows nothing.
                            if (response.data == null) {
                                return;
                            }
                            WXPayModel.ResultBean resultBean = response.data.getResult();
                            if (resultBean != null) {
                                // The WeChat API is created and registered on every call, then the
                                // server-supplied order fields are copied into a PayReq; timeStamp
                                // is built by string concatenation because that request field is a
                                // String.
                                IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
                                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                                PayReq request = new PayReq();
                                request.appId = resultBean.getAppid();
                                request.partnerId = resultBean.getPartnerid();
                                request.prepayId = resultBean.getPrepayid();
                                request.packageValue = resultBean.getPackageX();
                                request.nonceStr = resultBean.getNoncestr();
                                request.timeStamp = "" + resultBean.getTimestamp();
                                request.sign = resultBean.getSign();
                                wxapi.sendReq(request);
                                WxPayBean wxPayBean = new WxPayBean();
                                // The WxPayBean is posted as sticky right after the request is
                                // sent, so subscribers that register later still receive it.
                                EventBus.getDefault().postSticky(wxPayBean);

                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    private void alipay(String amount) {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userMember/aliPay"))
                .addParam("menuId", amount)
                .build()
                .postAsync(new ICallback<MyBaseResponse<AliPayModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<AliPayModel> response) {
                        // Only a non-empty result string starts payment, and it is stored in
                        // orderInfo before the worker thread starts so that payRunnable reads it.
                        if (response.data != null && !StringUtils.isEmpty(response.data.getResult())) {
                            orderInfo = response.data.getResult();
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * The message code that payRunnable sends and mHandler matches on.
     */
    public static final int ZFBPAY = 2;

    //支付宝
    private Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(mContext);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread; the
            // result map is handed to mHandler to be handled on the handler's thread.
            Message msg = new Message();
            msg.what = ZFBPAY;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * popup; all UI work after an Alipay payment happens here.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ZFBPAY:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The last argument is 1 here and 2 in the WeChat success path of wxPay.
                        Goto.goPaymentResultActivity(mContext, 2, "", 1);
                        doAfterDismiss();
                    } else {
                        // Any other status shows the same fixed failure toast.
                        ToastUtil.show(mContext, "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the main thread for each String posted to EventBus; only the two fixed texts are
     * matched, and the failure text does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPay(String msg) {
        if ("微信支付成功".equals(msg)) {
            //微信支付成功
            Goto.goPaymentResultActivity(mContext, 2, "", 2);
            doAfterDismiss();
        } else if ("微信支付失败".equals(msg)) {
            //微信支付失败
        }
    }

    @Override
    protected int getImplLayoutId() {
        //设置view
        return R.layout.item_become_member;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that EventBus stops delivering to this
        // popup.
        EventBus.getDefault().unregister(this);
    }
}
