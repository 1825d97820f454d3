/*
 * Watches each raw network response string for session status codes, then logs the account out and
 * sends the user back to login. interceptor parses the text into a BaseResponse. Code -201 hands
 * the top activity to the account manager's login check. Codes 2 and -204 ask show to open a
 * blocking re-login dialog on the UI thread. The basePopup field links the two methods, so a
 * dialog that is already showing is not stacked again.
 */
package com.telraren.quanwaixingqiu.intercept;

import com.blankj.utilcode.util.ActivityUtils;
import com.telraren.base.utils.JSONUtils;
import com.telraren.network.noHttp.bean.BaseResponse;
import com.telraren.network.noHttp.core.NetworkInterceptor;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.ui.login.LoginActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 网络请求token返回拦截器
 */
public class TokenInterceptor implements NetworkInterceptor {

    /**
     * Holds the last dialog that show built; it is checked before another is shown, so repeated
     * expired-session responses do not pile up dialogs.
     */
    private BasePopupView basePopup;

    @Override
    public void interceptor(String s) {
        // Only a non-null parse result is examined, and any code other than -201, 2 or -204 passes
        // through with no effect.
        BaseResponse response = JSONUtils.parseObject(s, BaseResponse.class);
        if (response != null) {
            // No dialog here; the current top activity, which may be null, is passed straight to
            // the account manager's login check.
            if (response.code == -201) {  //去登陆
                AccountManger.getInstance().logout();
                AccountManger.getInstance().checkLogin(ActivityUtils.getTopActivity());
            } else if (response.code == 2) {//登录已失效
                // With code 2 the dialog says the login has expired; the check-and-show runs on
                // the UI thread, where show also writes basePopup.
                AccountManger.getInstance().logout();
                try {
                    // Without a top activity there is nothing to post to, so no dialog appears.
                    if (ActivityUtils.getTopActivity() != null) {
                        ActivityUtils.getTopActivity().runOnUiThread(() -> {
                            try {
                                // Skips when an earlier dialog is still on screen; if that check
                                // throws, the dialog is shown anyway.
                                if (basePopup == null || !basePopup.isShow()) {
                                    show(true);
                                }
                            } catch (Exception e) {
                                show(true);
                            }
                        });
                    }
                } catch (Exception e) {
                    // If posting fails, show is called directly, and show posts to the UI thread
                    // itself.
                    show(true);
                }
            } else if (response.code == -204) {//重新登录
                // Same flow as code 2, but show(false) picks the message about a login on another
                // device.
                AccountManger.getInstance().logout();
                try {
                    if (ActivityUtils.getTopActivity() != null) {
                        ActivityUtils.getTopActivity().runOnUiThread(() -> {
                            try {
                                if (basePopup == null || !basePopup.isShow()) {
                                    show(false);
                                }
                            } catch (Exception e) {
                                show(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    show(false);
                }
            }
        }
    }

    /**
     * 弹窗
     */
    private void show(boolean isLogout) {
        if (ActivityUtils.getTopActivity() != null) {
            ActivityUtils.getTopActivity().runOnUiThread(() -> {
                // Reads the top activity again when the task runs, and shows nothing when the user
                // is already on the login screen.
                if (!(ActivityUtils.getTopActivity() instanceof LoginActivity)) {
                    // The dialog ignores back presses and outside touches, so its confirm action
                    // is the way out.
                    basePopup = new XPopup.Builder(ActivityUtils.getTopActivity())
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asConfirm("提示", isLogout ? "登录已失效" : "您的账号已在其它设备登录",
                                    "", "重新登录", () -> {
                                        // Starts LoginActivity first, then closes every activity
                                        // except those of that class.
                                        ActivityUtils.startActivity(LoginActivity.class);
                                        ActivityUtils.finishOtherActivities(LoginActivity.class);
                                    }, null, true);
                    basePopup.show();
                }
            });
        }
    }
}
