/*
 * Bottom sheet where the user sets up a match. It shows the gold balance and option prices from a
 * MatchingConfigModel and works out the connect price from the remaining free matches plus any
 * chosen city or occupation. On start it asks the server for matching authority before opening
 * MatchingActivity. City and occupation picks arrive as EventBus events while the sheet is
 * registered, between onCreate and onDismiss. Each pick recomputes the price, hands over to a
 * MatchingLocationPop and closes this sheet. A type of 1 selects the general match counters, and
 * any other value selects the voice counters.
 */
package com.telraren.quanwaixingqiu.ui.message.pop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.base.utils.StringUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.pop.ChangeOccupationalCertificationPopu;
import com.telraren.quanwaixingqiu.ui.home.bean.CareerTagsModel;
import com.telraren.quanwaixingqiu.ui.message.MatchingActivity;
import com.telraren.quanwaixingqiu.ui.message.SelectProfessionalActivity;
import com.telraren.quanwaixingqiu.ui.message.bean.MatchingConfigModel;
import com.telraren.quanwaixingqiu.ui.message.city.SelectCityActivity;
import com.telraren.quanwaixingqiu.ui.mine.activity.RechargeActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchingChoosePop extends BottomPopupView {
    @BindView(R.id.iv_match_close)
    ImageView ivMatchClose;
    @BindView(R.id.tv_account_gold)
    TextView tvAccountGold;
    @BindView(R.id.tv_match_location_price)
    TextView tvMatchLocationPrice;
    @BindView(R.id.ll_match_location)
    LinearLayout llMatchLocation;
    @BindView(R.id.tv_match_profession_price)
    TextView tvMatchProfessionPrice;
    @BindView(R.id.ll_match_profession)
    LinearLayout llMatchProfession;
    @BindView(R.id.tv_match_start)
    TextView tvMatchStart;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_real)
    TextView tvReal;
    @BindView(R.id.tv_match_real_price)
    TextView tvMatchRealPrice;
    @BindView(R.id.ll_match_real)
    LinearLayout llMatchReal;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    private final int type;
    private final MatchingConfigModel matchingConfigModel;
    private final Activity context;
    private int gold;
    /**
     * payMoney is the price shown on the start button and sent as payGoldNum. After a city or
     * occupation pick it becomes defaultMatchGold plus posMoney, cityMoney and realMoney.
     */
    private int payMoney = 0;//支付金币
    private int posMoney = 0;//固定标签金币
    private int cityMoney = 0;//城市金币
    private int realMoney = 0;//真人金币
    /**
     * defaultMatchGold stays 0 while free matches remain, so a later sum then holds only the
     * option prices.
     */
    private int defaultMatchGold = 0;//默认金币

    private String city;//城市
    private String tagsId;//固定标签
    private String tagsName;//固定标签name
    /**
     * isReal is toggled by the check icon and becomes matchingType "3" in the authority request.
     */
    private boolean isReal;//是否是真人

    public MatchingChoosePop(Activity activityContext, int type, MatchingConfigModel matchingConfigModel) {
        super(activityContext);
        this.type = type;
        this.matchingConfigModel = matchingConfigModel;
        context = activityContext;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDismiss, so city() and job()
        // receive events only while the sheet is shown.
        EventBus.getDefault().register(this);
        //对基本数据添加值
        tvMatchLocationPrice.setText(matchingConfigModel.getPositionMatchGold());
        tvMatchProfessionPrice.setText(matchingConfigModel.getOccupaMatchGold());
        // The real-person price shown is the position price plus the occupation price: for
        // example, "5" and "10" display 15. Both strings must parse as integers, or parseInt
        // throws here.
        tvMatchRealPrice.setText("" + (Integer.parseInt(matchingConfigModel.getPositionMatchGold()) + Integer.parseInt(matchingConfigModel.getOccupaMatchGold())));

        gold = matchingConfigModel.getGold();
        tvAccountGold.setText(String.valueOf(gold));
        // type 为 1 时按普通匹配次数计算，否则按语音匹配次数计算
        if (type == 1) {
            int generalOnMatchNum = matchingConfigModel.getGeneralOnMatchNum();
            // The match is free while the used count is below the allowance: 2 of 3 shows
            // 免费连接(2/3) with payMoney 0, and at 3 of 3 the default price is charged.
            if (generalOnMatchNum < matchingConfigModel.getGeneralMatchNum()) {
                tvMatchStart.setText(String.format("免费连接(%d/%d)", generalOnMatchNum, matchingConfigModel.getGeneralMatchNum()));
                payMoney = 0;
            }else{
                defaultMatchGold = Integer.parseInt(matchingConfigModel.getDefaultMatchGold());
                tvMatchStart.setText(String.format("支付%d金币并连接", defaultMatchGold));
                payMoney = defaultMatchGold;
            }
        }else{
            // The voice branch mirrors the general branch, using the voice counters instead.
            int generalOnMatchNum = matchingConfigModel.getVoiceOnMatchNum();
            if (generalOnMatchNum < matchingConfigModel.getVoiceMatchNum()) {
                tvMatchStart.setText(String.format("免费连接(%d/%d)", generalOnMatchNum, matchingConfigModel.getVoiceMatchNum()));
                payMoney = 0;
            }else{
                defaultMatchGold = Integer.parseInt(matchingConfigModel.getDefaultMatchGold());
                tvMatchStart.setText(String.format("支付%d金币并连接", defaultMatchGold));
                payMoney = defaultMatchGold;
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_match_choose;
    }

    @OnClick({R.id.iv_match_close, R.id.ll_match_location, R.id.ll_match_profession, R.id.ll_match_real, R.id.tv_match_start,  R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_match_close:
                dismiss();
                break;
            case R.id.ll_match_location:
                // The sheet stays open after launching the picker and keeps its EventBus
                // registration, so a city_ string posted later can still reach city().
                Intent intent0 = new Intent(getContext(), SelectCityActivity.class);
                getContext().startActivity(intent0);
                break;
            case R.id.ll_match_profession:
                // The sheet also stays open here; job() handles any CareerTagsVOListBean posted
                // while the sheet is registered.
                Intent intent1 = new Intent(getContext(), SelectProfessionalActivity.class);
                getContext().startActivity(intent1);
                break;
            case R.id.ll_match_real:
                // Mode 3 hands the real-person option to MatchingLocationPop. Only the type and
                // the model are passed, not this sheet's picks, and then the sheet closes.
                MatchingLocationPop matchingLocationPop2 = new MatchingLocationPop(context, 3, type, matchingConfigModel);
                new XPopup.Builder(context).asCustom(matchingLocationPop2).show();
                dismiss();
                break;
            case R.id.iv_check:
                // The icon is chosen from the state before the toggle: unchecked becomes the
                // selected icon, and checked becomes the empty box.
                if (!isReal){
                    iv_check.setImageResource(R.mipmap.registered_icon_selected);
                }else{
                    iv_check.setImageResource(R.mipmap.ic_chebox_false);
                }
                isReal = !isReal;
                break;
            case R.id.tv_match_start:
                // Free status comes from the model's counters and does not depend on payMoney. So
                // after a city or occupation pick, a free match still sends a positive payGoldNum.
                int generalOnMatchNum = type == 1 ? matchingConfigModel.getGeneralOnMatchNum() : matchingConfigModel.getVoiceOnMatchNum();
                boolean isFree = false;
                if (generalOnMatchNum < (type == 1 ? matchingConfigModel.getGeneralMatchNum() : matchingConfigModel.getVoiceMatchNum())) {
                    isFree = true;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                // buff starts empty, so a checked real-person box always yields matchingType "3",
                // and an unchecked box leaves the key out.
                String buff = "";
                if (isReal){
                    if (StringUtils.isEmpty(buff)){
                        buff = "3";
                    }else{
                        buff = buff + ",3";
                    }
                }
                if (!TextUtils.isEmpty(buff)){
                    params.put("matchingType", buff);
                }
                // MatchingActivity opens only when the response reports success, otherwise its
                // message is toasted.
                if (isFree || gold >= payMoney) {
                    // payGoldNum is sent only for a positive price; a free match with no picks
                    // sends just the type.
                    if (payMoney > 0) params.put("payGoldNum", payMoney);
                    ProRequest.get(context)
                            .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/matching/matchingAuthority"))
                            .addParams(params).build()
                            .postAsync(new ICallback<MyBaseResponse>() {
                                @Override
                                public void onSuccess(MyBaseResponse response) {
                                    // The callback reads city, tagsId, tagsName, isReal and
                                    // payMoney when the response arrives, which can be after
                                    // dismiss() below has closed the sheet.
                                    if (response.isSucc()) {
                                        Intent intent = new Intent(getContext(), MatchingActivity.class);
                                        intent.putExtra("type", type);
                                        intent.putExtra("city", city);
                                        intent.putExtra("tagsId", tagsId);
                                        intent.putExtra("tagsName", tagsName);
                                        intent.putExtra("isReal", isReal);
                                        intent.putExtra("pay", payMoney);
                                        getContext().startActivity(intent);

                                    } else {
                                        ToastUtil.toastShortMessage(response.msg);
                                    }
                                }

                                @Override
                                public void onFail(int errorCode, String msg) {
                                    ToastUtil.toastShortMessage(msg);

                                }
                            });

                }
                else {
                    // A balance below the price shows the 金币不足 prompt with a recharge button.
                    if (gold >= payMoney){
                        if (payMoney > 0){
                            params.put("payGoldNum", payMoney);
                        }
                    }
                    else{
                        ChangeOccupationalCertificationPopu popu = new ChangeOccupationalCertificationPopu(context, "金币不足", payMoney, 2);
                        popu.setOnPayClickListener(v -> {
                            context.startActivity(new Intent(context, RechargeActivity.class));
                        });
                        new XPopup.Builder(context).asCustom(popu).show();
                    }
                }

                // Every start tap closes the sheet at once, whether a request is pending or the
                // recharge prompt was shown.
                dismiss();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The event is delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void city(String value) {
        // Only strings prefixed with city_ are handled: "city_X" gives the city "X", and replace
        // removes every occurrence of city_.
        if (value.startsWith("city_")) {
            city = value.replace("city_", "");
            tvCity.setText(city);
            String valueOf = matchingConfigModel.getPositionMatchGold();
            // The price is parsed before the empty check, so a non-numeric position price throws
            // even when the city is empty.
            int parseInt = Integer.parseInt(valueOf);
            if (!StringUtils.isEmpty(city)) {
                cityMoney = parseInt;
                // Example: defaultMatchGold 20 plus a city price of 5 gives 25; while matches are
                // free, the sum is just 5. An empty city leaves the old price and text.
                payMoney = defaultMatchGold + posMoney + cityMoney + realMoney;
                tvMatchStart.setText(String.format("支付%d金币并连接", payMoney));
            }
            // Mode 1 passes the city and the real-person flag on. dismiss() then leads to
            // onDismiss, which unregisters this sheet.
            MatchingLocationPop matchingLocationPop2 = new MatchingLocationPop(context, 1, type, matchingConfigModel, city, isReal);
            new XPopup.Builder(context).asCustom(matchingLocationPop2).show();
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void job(CareerTagsModel.CareerTagsVOListBean bean) {
        // Any CareerTagsVOListBean event lands here, and the occupation price goes into posMoney.
        tagsId = bean.getTagsId();
        tagsName = bean.getTagsName();
        tvJob.setText(tagsName);
        String valueOf = matchingConfigModel.getOccupaMatchGold();
        int parseInt = Integer.parseInt(valueOf);
        // An empty tag name keeps the previous price and button text, but the id and name are
        // still stored.
        if (!StringUtils.isEmpty(tagsName)) {
            posMoney = parseInt;
            payMoney = defaultMatchGold + posMoney + cityMoney + realMoney;
            tvMatchStart.setText(String.format("支付%d金币并连接", payMoney));
        }
        // Mode 2 passes the chosen tag bean and the real-person flag on before this sheet closes.
        MatchingLocationPop matchingLocationPop2 = new MatchingLocationPop(context, 2, type, matchingConfigModel, bean, isReal);
        new XPopup.Builder(context).asCustom(matchingLocationPop2).show();
        dismiss();
    }

    @Override
    protected void onDismiss() {
        // Unregistering before super means that every close path, including the ones the handlers
        // trigger, stops further event delivery.
        EventBus.getDefault().unregister(this);
        super.onDismiss();

    }
}
