/*
 * Shows the check-in PopupWindow with a caller-supplied total and fetches the check-in data right
 * away. showSignData derives signDay from the status list, and sign() sends that day. On success
 * it fetches both the check-in data and the total again, so the grid, button text and count
 * refresh. Like RefusePopup, it dims the activity window while shown with showAtLocation.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.pop.adapter.SignAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.SignDataModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.SignedNumBean;
import com.example.framwork.utils.ToastUtil;

import java.util.List;

/**
 * Daily check-in: shows the check-in cycle (status 1 = today, not checked in; 2 = checked in), the
 * streak, the reward and the total check-in count. "立即签到" submits only when a day has status 1
 * (that day, counted from 1); on success the data and the count are reloaded.
 */
public class SignPopup extends PopupWindow {
    private final Activity mContext;
    private final TextView tvSignedNum;
    private final TextView tvContinuous;
    private final TextView tvReward;
    private final TextView tvSign;
    /**
     * A single adapter instance; every showSignData call replaces its whole list.
     */
    private final SignAdapter signAdapter = new SignAdapter();
    /** Today's day number (from 1) while today is not checked in, otherwise 0 */
    private int signDay;

    /**
     * Starts the data request before the caller shows the popup, so the response may arrive before
     * or after it appears.
     */
    public SignPopup(Activity context, int signedNum) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sign, null);
        setContentView(view);
        setAnimationStyle(R.style.popwindow_anim_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvSignedNum = view.findViewById(R.id.tv_signed_num);
        tvContinuous = view.findViewById(R.id.tv_continuous);
        tvReward = view.findViewById(R.id.tv_reward);
        tvSign = view.findViewById(R.id.tv_sign);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Seven columns, so a status list of 7 fills one row and 14 fills two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerView.setAdapter(signAdapter);
        showSignedNum(signedNum);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Until the first response arrives, signDay is 0, so a tap only shows the "今天已签到" toast.
        tvSign.setOnClickListener(v -> sign());
        loadSignData();
    }

    private void showSignedNum(int num) {
        tvSignedNum.setText("已累计签到" + num + "次");
    }

    private void loadSignData() {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/signIn/getSignData"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<SignDataModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<SignDataModel> data) {
                        // A failed response or null data leaves the earlier display unchanged;
                        // onFail also shows nothing.
                        if (data.isSucc() && data.data != null) {
                            showSignData(data.data);
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                    }
                });
    }

    private void showSignData(SignDataModel model) {
        tvContinuous.setText("已连续签到" + model.getContinuousNum() + "天");
        tvReward.setText("今日签到可得" + model.getReward() + "金币");
        List<Integer> status = model.getStatus();
        // Reset before scanning, so a reload after a successful check-in clears the old day.
        signDay = 0;
        if (status != null) {
            // The last index with status 1 wins. For example, [2, 2, 1] gives i = 2 and signDay =
            // 3.
            for (int i = 0; i < status.size(); i++) {
                // The null check prevents unboxing a null Integer before the comparison with 1.
                if (status.get(i) != null && status.get(i) == 1) {
                    signDay = i + 1;
                }
            }
        }
        tvSign.setText(signDay > 0 ? "立即签到" : "已签到");
        signAdapter.setList(status);
    }

    private void sign() {
        // Blocks a second request when no day has status 1.
        if (signDay == 0) {
            ToastUtil.show(mContext, "今天已签到");
            return;
        }
        // "day" is the 1-based index found by showSignData.
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/signIn/signIn"))
                .addParam("day", signDay)
                .build()
                .postAsync(new ICallback<MyBaseResponse<SignDataModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<SignDataModel> data) {
                        // Refreshes both views only after the server confirms; the button text
                        // changes once the new data arrives.
                        if (data.isSucc()) {
                            ToastUtil.show(mContext, "签到成功");
                            loadSignData();
                            loadSignedNum();
                        } else {
                            ToastUtil.show(mContext, data.msg);
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                    }
                });
    }

    /**
     * Unlike the two sign-in calls, this one uses getAsync. A failure leaves the shown count as it
     * was.
     */
    private void loadSignedNum() {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/mission/gainSignedNum"))
                .build()
                .getAsync(new ICallback<MyBaseResponse<SignedNumBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<SignedNumBean> result) {
                        if (result.isSucc() && result.data != null) {
                            showSignedNum(result.data.getNum());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                    }
                });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(0.7f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    /**
     * Applies the alpha to the whole activity window.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams param = mContext.getWindow().getAttributes();
        param.alpha = alpha;
        mContext.getWindow().setAttributes(param);
    }
}
