/*
 * Bottom popup where the user narrows a match by city, occupation or both, sees the gold price and
 * starts the match. The type given to a constructor picks the mode: 1 is city only, 2 is
 * occupation only, and any other value is both. onCreate registers with EventBus and prices the
 * fixed choice. The city and job subscribers then update city, tagsId and payMoney as selections
 * arrive. onViewClicked reads that shared state to validate, call the matchingAuthority endpoint
 * and open MatchingActivity, or it offers a recharge when gold falls short.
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

public class MatchingLocationPop extends BottomPopupView {

    @BindView(R.id.iv_match_close)
    ImageView ivMatchClose;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_real)
    TextView tvReal;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_match_real)
    LinearLayout llMatchReal;
    @BindView(R.id.tv_account_gold)
    TextView tvAccountGold;
    @BindView(R.id.tv_match_start)
    TextView tvMatchStart;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_job)
    ImageView ivJob;
    @BindView(R.id.ll_iv_location)
    LinearLayout llIvLocation;
    @BindView(R.id.ll_iv_job)
    LinearLayout llIvJob;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_job)
    LinearLayout llJob;
    /**
     * Gold the next match will cost. It is recomputed by onCreate, setCity, setProfession and both
     * subscribers, then sent as payGoldNum and passed to MatchingActivity as pay.
     */
    private int payMoney = 0;
    /**
     * Filter mode, fixed at construction: 1 means city, 2 means occupation, any other value means
     * both.
     */
    private final int type;
    private final int matchType;
    private final MatchingConfigModel matchingConfigModel;
    private final Activity context;
    private String city;
    private CareerTagsModel.CareerTagsVOListBean profession;
    /**
     * Selected occupation id, set by the profession constructor or the job subscriber. Whether it
     * is empty decides if occupation is validated, sent and priced.
     */
    private  String tagsId;
    private String tagsName;
    /**
     * Set only through the constructors; when true, 3 is appended to matchingType.
     */
    private boolean  isReal;
    /**
     * gold is the balance taken from the config. voiceMatchNum and matchNum are chosen in onCreate
     * by matchType and compared to pick between the surcharge-only price and the
     * default-plus-surcharge price.
     */
    private int gold,voiceMatchNum,matchNum,defaultMatchGold = 0;
    private int positionMatchGold ,occupaMatchGold;
    public MatchingLocationPop(Activity context, int type, int matchType, MatchingConfigModel matchingConfigModel) {
        super(context);
        this.type = type;
        this.matchType = matchType;
        this.matchingConfigModel = matchingConfigModel;
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_match_location;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // matchType 1 reads the general counters and any other value reads the voice counters.
        // They are read once here and reused by every later price calculation.
        voiceMatchNum = matchType == 1 ? matchingConfigModel.getGeneralOnMatchNum() : matchingConfigModel.getVoiceOnMatchNum();
        matchNum = matchType == 1 ? matchingConfigModel.getGeneralMatchNum() : matchingConfigModel.getVoiceMatchNum();
        gold = matchingConfigModel.getGold();
        tvAccountGold.setText(String.valueOf(gold)+"金币");
        // City mode. Example: with positionMatchGold "10" and defaultMatchGold "5", the button
        // asks for 10 when voiceMatchNum is below matchNum, otherwise 5 + 10 = 15.
        if (type==1){
            llAll.setVisibility(GONE);
            llType.setVisibility(VISIBLE);
            tvType.setText("选择城市 ");
            tvReal.setText(city);
            llIvJob.setVisibility(GONE);
            llIvLocation.setVisibility(VISIBLE);
            // parseInt throws NumberFormatException when the config string is null or not a whole
            // number, so every price read here must be numeric.
            positionMatchGold = Integer.parseInt(matchingConfigModel.getPositionMatchGold());
            if (voiceMatchNum < matchNum) {
                tvMatchStart.setText("支付" + matchingConfigModel.getPositionMatchGold() + "金币并连接");
                payMoney = positionMatchGold;
            } else {
                defaultMatchGold = Integer.parseInt(matchingConfigModel.getDefaultMatchGold());
                tvMatchStart.setText(String.format("支付%d金币并连接", defaultMatchGold+positionMatchGold));
                payMoney = defaultMatchGold+positionMatchGold;
            }
        }else if (type==2){
            llAll.setVisibility(GONE);
            llType.setVisibility(VISIBLE);
            tvType.setText("选择职业 ");
            llIvLocation.setVisibility(GONE);
            llIvJob.setVisibility(VISIBLE);
            tvReal.setText(profession.getTagsName());
            occupaMatchGold = Integer.parseInt(matchingConfigModel.getOccupaMatchGold());
            if (voiceMatchNum < matchNum) {
                tvMatchStart.setText("支付" + matchingConfigModel.getOccupaMatchGold() + "金币并连接");
                payMoney = occupaMatchGold;
            } else {
                defaultMatchGold = Integer.parseInt(matchingConfigModel.getDefaultMatchGold());
                tvMatchStart.setText(String.format("支付%d金币并连接", defaultMatchGold+occupaMatchGold));
                payMoney = defaultMatchGold+occupaMatchGold;
            }
        }else {
            llAll.setVisibility(VISIBLE);
            llType.setVisibility(GONE);
            ivJob.setVisibility(VISIBLE);
            ivLocation.setVisibility(VISIBLE);
            occupaMatchGold = Integer.parseInt(matchingConfigModel.getOccupaMatchGold());
            positionMatchGold = Integer.parseInt(matchingConfigModel.getPositionMatchGold());
            tvMatchStart.setText("请选择");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so bus events stop reaching the closed popup.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the seven clickable views. The location and job icons and rows open the selection
     * screens with plain startActivity, so choices come back to this popup only through the
     * EventBus subscribers below.
     */
    @OnClick({R.id.iv_match_close, R.id.tv_match_start,R.id.iv_location,R.id.iv_job,
            R.id.ll_type,R.id.ll_city,R.id.ll_job})
    public void onViewClicked(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.iv_match_close:
                dismiss();
                break;
            case R.id.iv_location:
            case R.id.ll_city:
                intent = new Intent(getContext(), SelectCityActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.iv_job:
            case R.id.ll_job:
                intent = new Intent(getContext(), SelectProfessionalActivity.class);
                getContext().startActivity(intent);
                break;
            // The single-filter row opens the screen for the current mode: city for type 1,
            // occupation otherwise.
            case R.id.ll_type:
                if (type==1){
                    intent = new Intent(getContext(), SelectCityActivity.class);
                    getContext().startActivity(intent);
                }else {
                    intent = new Intent(getContext(), SelectProfessionalActivity.class);
                    getContext().startActivity(intent);
                }

                break;
            case R.id.tv_match_start:
                // Each mode needs its filters chosen. If one is missing, a toast is shown and the
                // method returns before dismiss, so the popup stays open.
                if (type==1){
                    if (StringUtils.isEmpty(city)){
                        ToastUtil.toastShortMessage("请选择城市");
                        return;
                    }
                }else if (type==2){
                    if (StringUtils.isEmpty(tagsId)){
                        ToastUtil.toastShortMessage("请选择职业");
                        return;
                    }
                }else {
                    if (StringUtils.isEmpty(city)){
                        ToastUtil.toastShortMessage("请选择城市");
                        return;
                    }
                    if (StringUtils.isEmpty(tagsId)){
                        ToastUtil.toastShortMessage("请选择职业");
                        return;
                    }
                }
                //判断金币是否不少于匹配
                if (gold>=payMoney){
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", matchType);
                    String matchingType = "";
                    if (!StringUtils.isEmpty(city)){
                        map.put("city",city);
                        matchingType="1";
                    }
                    if (!StringUtils.isEmpty(tagsId)){
                        if (StringUtils.isEmpty(matchingType)){
                            matchingType="2";
                        }else {
                            matchingType+=",2";
                        }
                        map.put("occupationId",tagsId);
                    }
                    if (isReal){
                        if (StringUtils.isEmpty(matchingType)){
                            matchingType="3";
                        }else {
                            matchingType+=",3";
                        }
                    }
                    if (!TextUtils.isEmpty(matchingType)){
                        map.put("matchingType",matchingType);
                    }

                    //判断支付的金额
                    if (payMoney>0){
                        map.put("payGoldNum",payMoney);
                    }

                    // The request is asynchronous, and the dismiss below runs as soon as it is
                    // queued. The callbacks therefore run after the popup has closed, still
                    // reading city, tagsId, tagsName, isReal and payMoney from this instance.
                    ProRequest.get(context).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/matching/matchingAuthority")).addParams(map).build().postAsync(new ICallback<MyBaseResponse>() {
                        @Override
                        public void onSuccess(MyBaseResponse response) {
                            // Only a successful response opens MatchingActivity with the chosen
                            // filters and price; otherwise the server message is toasted.
                            if (response.isSucc()){
                                Intent intent = new Intent(getContext(), MatchingActivity.class);
                                intent.putExtra("type", matchType);
                                intent.putExtra("city",city);
                                intent.putExtra("tagsId", tagsId);
                                intent.putExtra("tagsName",tagsName);
                                intent.putExtra("isReal",isReal);
                                intent.putExtra("pay",payMoney);
                                getContext().startActivity(intent);
                            }else {
                                ToastUtil.toastShortMessage(response.msg);
                            }

                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
                }else {
                    //跳转充值
                    ChangeOccupationalCertificationPopu hint = new ChangeOccupationalCertificationPopu(context, "金币不足", payMoney, 2);
                    // Shown when gold is below payMoney. The pay action ignores payId and opens
                    // RechargeActivity from the hosting activity.
                    hint.setOnPayClickListener((payId) -> {
                            Activity activity = context;
                            activity.startActivity(new Intent(activity, RechargeActivity.class));
                    });
                    new XPopup.Builder(context)
                            .asCustom(hint)
                            .show();
                }


                // Reached after either branch, so the popup closes both when matching starts and
                // when the recharge hint appears.
                dismiss();
                break;
        }
    }

    /**
     * Receives every String posted on the bus but acts only on those starting with city_. Every
     * occurrence of that prefix is removed, so "city_X" becomes "X". With position 10, occupation
     * 20 and default 5, a chosen occupation makes the price 30 below the count, otherwise 35.
     */
    @Subscribe
    public void city(String city){
        if (city.startsWith("city_")){
            this.city = city.replace("city_","");
            //设置金额
            tvCity.setText(this.city);
            positionMatchGold = Integer.parseInt(matchingConfigModel.getPositionMatchGold());
            occupaMatchGold = Integer.parseInt(matchingConfigModel.getOccupaMatchGold());
            if (voiceMatchNum < matchNum) {
                if (StringUtils.isEmpty(tagsId)){
                    payMoney=positionMatchGold;
                }else {
                    payMoney =positionMatchGold+occupaMatchGold;
                }

                tvMatchStart.setText("支付" + payMoney + "金币并连接");
            } else {
                defaultMatchGold = Integer.parseInt(matchingConfigModel.getDefaultMatchGold());
                if (StringUtils.isEmpty(tagsId)){
                    payMoney=defaultMatchGold+positionMatchGold;
                }else {
                    payMoney =defaultMatchGold+positionMatchGold+occupaMatchGold;
                }
                tvMatchStart.setText(String.format("支付%d金币并连接", payMoney));
            }

        }
    }

    /**
     * Stores the posted occupation and reprices as its mirror. The price is the occupation
     * surcharge, plus the position surcharge when a city is set, plus defaultMatchGold when
     * voiceMatchNum is not below matchNum.
     */
    @Subscribe
    public void job(CareerTagsModel.CareerTagsVOListBean tag){
        tvJob.setText(tag.getTagsName());
        tagsId = tag.getTagsId();
        tagsName = tag.getTagsName();
        occupaMatchGold = Integer.parseInt(matchingConfigModel.getOccupaMatchGold());
        positionMatchGold = Integer.parseInt(matchingConfigModel.getPositionMatchGold());
        if (voiceMatchNum < matchNum) {
            if (StringUtils.isEmpty(city)){
                payMoney=occupaMatchGold;
            }else {
                payMoney =positionMatchGold+occupaMatchGold;
            }
            tvMatchStart.setText(String.format("支付%d金币并连接", payMoney));
        } else {
            defaultMatchGold = Integer.parseInt(matchingConfigModel.getDefaultMatchGold());
            if (StringUtils.isEmpty(city)){
                payMoney=defaultMatchGold+occupaMatchGold;
            }else {
                payMoney =defaultMatchGold+occupaMatchGold+positionMatchGold;
            }
            tvMatchStart.setText(String.format("支付%d金币并连接", payMoney));
        }
    }

    /**
     * Uses views bound in onCreate, so it must be called after the popup is created. It shows the
     * occupation name in tvCity and prices occupation alone, and unlike the job subscriber it
     * leaves tagsId unchanged.
     */
    public void setProfession(CareerTagsModel.CareerTagsVOListBean profession) {
        llAll.setVisibility(GONE);
        tvType.setText("选择职业");
        ivLocation.setVisibility(GONE);
        tvCity.setText(profession.getTagsName());
        occupaMatchGold = Integer.parseInt(matchingConfigModel.getOccupaMatchGold());
        if (voiceMatchNum < matchNum) {
            tvMatchStart.setText("支付" + matchingConfigModel.getOccupaMatchGold() + "金币并连接");
            payMoney= occupaMatchGold;
        } else {
            defaultMatchGold = Integer.parseInt(matchingConfigModel.getDefaultMatchGold());
            tvMatchStart.setText(String.format("支付%d金币并连接", defaultMatchGold+occupaMatchGold));
            payMoney = defaultMatchGold+occupaMatchGold;
        }
    }

    /**
     * Also needs onCreate to have run. It stores the city and prices a city filter alone, ignoring
     * any chosen occupation.
     */
    public void setCity(String city) {
        this.city = city;
        llAll.setVisibility(GONE);
        tvType.setText("选择城市");
        tvCity.setText(city);
        ivJob.setVisibility(GONE);
        positionMatchGold = Integer.parseInt(matchingConfigModel.getPositionMatchGold());
        if (voiceMatchNum < matchNum) {
            tvMatchStart.setText("支付" + matchingConfigModel.getPositionMatchGold() + "金币并连接");
            payMoney= positionMatchGold;
        } else {
            defaultMatchGold = Integer.parseInt(matchingConfigModel.getDefaultMatchGold());
            tvMatchStart.setText(String.format("支付%d金币并连接", defaultMatchGold+positionMatchGold));
            payMoney = defaultMatchGold+positionMatchGold;
        }
    }

    /**
     * Copies id and name out of profession at once, so the occupation check in onViewClicked
     * passes without a job event; profession must be non-null.
     */
    public MatchingLocationPop(Activity context, int type, int matchType, MatchingConfigModel matchingConfigModel, CareerTagsModel.CareerTagsVOListBean profession,boolean isReal) {
        super(context);
        this.type = type;
        this.matchType = matchType;
        this.matchingConfigModel = matchingConfigModel;
        this.context = context;
        this.profession = profession;
        this.tagsId = profession.getTagsId();
        this.tagsName = profession.getTagsName();
        this.isReal = isReal;
    }

    /**
     * Prefills city so the city check passes and onCreate shows it in tvReal.
     */
    public MatchingLocationPop(Activity context, int type, int matchType, MatchingConfigModel matchingConfigModel, String city,boolean isReal) {
        super(context);
        this.type = type;
        this.matchType = matchType;
        this.matchingConfigModel = matchingConfigModel;
        this.context = context;
        this.city = city;
        this.isReal = isReal;
    }
}
