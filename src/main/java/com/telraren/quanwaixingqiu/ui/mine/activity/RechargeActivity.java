/*
 * Screen for buying gold with money: it shows the account's gold balance, loads the recharge menu
 * from the server into a three-column grid, and pays through Alipay or WeChat. The price and
 * payGold fields hold the chosen tile and are shared by the submit button, the Alipay result
 * handler and the WeChat result event. Submitting opens a payment-method popup. Alipay runs on a
 * worker thread and reports back through mHandler with message code 2. WeChat hands off to the
 * WeChat app and gets its outcome as an EventBus string on the main thread. Both success paths
 * show the old balance plus payGold and a success popup.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.base.baseapp.AppManager;
import com.telraren.base.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.model.PayResult;
import com.telraren.quanwaixingqiu.pop.PaymentSuccessfulPopu;
import com.telraren.quanwaixingqiu.pop.RechargePayPopu;
import com.telraren.quanwaixingqiu.pop.RechargePopu;
import com.telraren.quanwaixingqiu.ui.mine.adapter.RechargeAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.AliPayModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.RechargeBean;
import com.telraren.quanwaixingqiu.ui.mine.bean.WXPayModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.WxPayBean;
import com.telraren.quanwaixingqiu.widget.CustomRecyclerView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_list)
    CustomRecyclerView rvList;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    /**
     * Filled by loadData; the item listener changes selection flags on these same beans.
     */
    private RechargeAdapter mAdapter;
    /**
     * Amount of the selected menu tile, or empty when the custom tile was chosen; submit refuses
     * to pay while it is empty.
     */
    private String price;
    /**
     * Gold granted by the selected menu tile; the success paths add it to the balance they show.
     */
    private String payGold;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void getIntentData(Intent itt) {

    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("金币充值");
        rightTitle.setText("充值明细");

        loadData();
        // The balance is read once here into gold; later success displays add to this snapshot
        // instead of re-reading the account.
        gold = AccountManger.getInstance().getUserInfo().getUserVo().getGold();
        tvBalance.setText(String.valueOf(gold));

        mAdapter = new RechargeAdapter();
        rvList.setAdapter(mAdapter);
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 3));

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RechargeBean rechargeBean = mAdapter.getData().get(position);

                // Tapping the tile that is already selected only clears its flag; price and
                // payGold keep their values, so submit still pays the last chosen amount.
                if (mAdapter.getData().get(position).isSelect()) {
                    mAdapter.getData().get(position).setSelect(false);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // Single selection: every flag is cleared before at most one tile is set again
                // below.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(false);
                }
                // The custom tile stays unselected and empties price, so submit shows the
                // choose-an-amount toast. The amount typed in the popup goes straight to showPay
                // and is never stored in price or payGold.
                if (rechargeBean.isOther()) {
                    price = "";
                    showPupo();
                } else {
                    rechargeBean.setSelect(true);
                    price = rechargeBean.getPrice();
                    payGold = rechargeBean.getGold();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the custom-amount popup; the entered text becomes the amount passed to showPay.
     */
    private void showPupo() {
        RechargePopu rechargePopu = new RechargePopu(this);
        rechargePopu.setOnFillInTheInvitationCode(code -> showPay(code));
        new XPopup.Builder(mActivity)
                .asCustom(rechargePopu)
                .show();
    }

    /**
     * Fetches the menu and preselects the first entry, so submit works without a tap. It then
     * appends a bean built with true, which the grid shows last. On failure nothing happens and
     * the grid stays empty.
     */
    void loadData() {
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/recharge/queryRechargeMenu"))
                .build().getAsync(new ICallback<MyBaseResponse<List<RechargeBean>>>() {
            @Override
            public void onSuccess(MyBaseResponse<List<RechargeBean>> response) {
                if (response.isSucc()) {
                    if (response.data != null) {
                        // Mirrors a user tap on the first tile, so price and payGold match the
                        // highlighted tile.
                        response.data.get(0).setSelect(true);
                        price = response.data.get(0).getPrice();
                        payGold = response.data.get(0).getGold();
                        RechargeBean b = new RechargeBean(true);
                        response.data.add(b);
                        mAdapter.refreshData(response.data);
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {

            }
        });

    }

    /**
     * Submit pays the chosen amount, back closes the screen, and the right title opens
     * ConsumeRecordActivity with type 2.
     */
    @OnClick({R.id.tv_submit, R.id.rl_back, R.id.right_title})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_submit:
                if (StringUtils.isEmpty(price)) {
                    toast("请选择充值数量");
                    return;
                }
                showPay(price);

                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_title:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                openActivity(ConsumeRecordActivity.class, bundle);
                break;

        }
    }

    /**
     * The popup receives the amount as a float (for example "30" becomes 30.0f). The callback's
     * flag picks Alipay when true and WeChat when false, and the original string is what gets sent
     * to the server.
     */
    private void showPay(String price) {
        RechargePayPopu popu = new RechargePayPopu(this, Float.parseFloat(price));
        popu.setOnItemGennerLisner(isAli -> {
            if (isAli) {
                //支付宝
                aliPay(price);
            } else {
                //微信
                weChatPay(price);
            }
        });
        new XPopup.Builder(mActivity)
                .asCustom(popu)
                .show();
    }

    /**
     * Records the amount of the most recent payment request from either channel.
     */
    private String money;

    /**
     * Posts the amount to the WeChat endpoint and copies the server's signed result field by field
     * into a PayReq, which the WeChat app then opens.
     */
    private void weChatPay(String price) {
        money = price;

        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/recharge/wxPay"))
                .addParam("money", price).build().postAsync(new ICallback<MyBaseResponse<WXPayModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<WXPayModel> response) {
                if (response.isSucc()) {
                    if (response.data != null) {
                        WXPayModel.ResultBean bean = response.data.getResult();
                        if (bean != null) {
                            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
                            api.registerApp("YOUR_WX_APP_ID");

                            PayReq payReq = new PayReq();
                            payReq.appId = bean.getAppid();
                            payReq.partnerId = bean.getPartnerid();
                            payReq.prepayId = bean.getPrepayid();
                            payReq.packageValue = bean.getPackageX();
                            payReq.nonceStr = bean.getNoncestr();
                            // PayReq expects the timestamp as a string, so it is converted by
                            // concatenation.
                            payReq.timeStamp = bean.getTimestamp() + "";
                            payReq.sign = bean.getSign();
                            api.sendReq(payReq);

                            WxPayBean payBean = new WxPayBean();
                            payBean.setPrice(price);
                            // A sticky event stays in EventBus after posting, so a subscriber
                            // registered later still receives the amount.
                            EventBus.getDefault().postSticky(payBean);
                        }
                    }

                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
            }
        });


    }

    /**
     * Signed order string from the server, handed to the Alipay SDK unchanged.
     */
    private String orderInfo = "";

    /**
     * Posts the amount to the Alipay endpoint. A missing or empty result stops the flow silently,
     * with no popup or toast.
     */
    void aliPay(String price) {
        money = price;
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/recharge/aliPay"))
                .addParam("money", price).build().postAsync(new ICallback<MyBaseResponse<AliPayModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<AliPayModel> response) {
                if (response.data == null || StringUtils.isEmpty(response.data.getResult()))
                    return;
                orderInfo = response.data.getResult();
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        // payV2 blocks until the user finishes in the Alipay UI, which is why it
                        // runs on its own thread.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        // The literal 2 equals ZFBPAY; the handler only reacts to that code.
                        msg.what = 2;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // Alipay is invoked on a background thread; the result comes back through mHandler
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
            }
        });


    }

    public static final int ZFBPAY = 2;
    /**
     * Balance snapshot taken in initViewsAndEvents.
     */
    private int gold;

    /**
     * Created during activity construction on the main thread, so handleMessage runs on the main
     * looper and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ZFBPAY:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // The int and double add first, then become text. For example, gold 100
                        // and payGold "60" display as "160.0".
                        tvBalance.setText(gold + Double.parseDouble(payGold) + "");
                        PaymentSuccessfulPopu popu = new PaymentSuccessfulPopu(mActivity,1,price,payGold,gold);
                        new XPopup.Builder(mActivity)
                                .asCustom(popu)
                                .show();

                    } else {
                        toast("支付失败");

                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Receives plain string events on the main thread. The success text finishes this screen,
     * updates the balance and shows the popup over the current activity. The failure text does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPay(String str) {
        if ("微信支付成功".equals(str)) {
            finish();
            tvBalance.setText(gold + Double.parseDouble(payGold) + "");
            PaymentSuccessfulPopu popu = new PaymentSuccessfulPopu(AppManager.getAppManager().currentActivity(),1,price,payGold,gold);
            new XPopup.Builder(mActivity)
                    .asCustom(popu)
                    .show();

        } else if("微信支付失败".equals(str)){

        }
    }

}
