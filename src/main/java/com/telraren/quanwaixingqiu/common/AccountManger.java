/*
 * Process-wide holder of the logged-in user. On first creation it loads the saved UserInfo from
 * preferences. When a new user is set, it copies the id, name and token into fields, preferences
 * and the network TOKEN header; logout clears them. It also logs the user into Tencent IM with the
 * stored user signature, then writes nickname, avatar and gender to the IM profile and binds push.
 * isLogin needs both mUserInfo and userId, and getUserToken and getPhone return "" unless isLogin
 * holds.
 */
package com.telraren.quanwaixingqiu.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.telraren.network.noHttp.core.NetSetting;
import com.telraren.quanwaixingqiu.dialog.LongRestrictDialog;
import com.telraren.quanwaixingqiu.event.TimLoginEvent;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.tim.utils.PushClientUtil;
import com.telraren.quanwaixingqiu.ui.login.LoginActivity;
import com.example.framwork.BaseApplication;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.StringUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUIUtils;
import com.tencent.qcloud.tuicore.util.ChatVipUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountManger {

    /**
     * Created lazily by getInstance, whose null check is repeated inside the lock so threads
     * racing past the first check still build one instance.
     */
    private static AccountManger instance;

    /**
     * 登录-用戶信息
     */
    private UserInfo mUserInfo;


    /**
     * Mirrors the user id from mUserInfo. isLogin treats null or empty as logged out, and logout
     * sets it to "".
     */
    private String userId;

    private String userName;


    public AccountManger() {
        getSpUserInfo();

    }

    public static AccountManger getInstance() {
        if (instance == null) {
            synchronized (AccountManger.class) {
                if (instance == null) {
                    instance = new AccountManger();
                }
            }
        }

        return instance;
    }

    /**
     * 存储用戶信息
     */
    public void setUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
        if (this.mUserInfo != null) {
            userId = this.mUserInfo.getUserVo().getId();
            setUserId(userId);
            setUserName(this.mUserInfo.getUserVo().getNickname());
            setUserToken(this.mUserInfo.getToken());
            // Later requests carry the token in this TOKEN header until clearUserInfo removes it.
            NetSetting.getInstance().getHeaders().put("TOKEN", mUserInfo.getToken());
            // An isVip value of 1 turns VIP on for the chat module; any other value turns it off.
            ChatVipUtil.getInstance().setIsVip(this.mUserInfo.getUserVo().getIsVip() == 1);

        }
        // The object is saved whether or not it is null; for null, the branch above updates none
        // of the fields or the header.
        SPUtils.getInstance().saveObject(BaseApplication.get(), "qw_user_info", mUserInfo);
    }

    /**
     * 获取用戶信息
     */

    public UserInfo getUserInfo() {

        // Never returns null. With no user it creates and keeps an empty UserInfo, which satisfies
        // isLogin's mUserInfo check; userId stays unset, though, so isLogin still returns false.
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
        return mUserInfo;
    }

    /**
     * 读取用戶信息
     */
    public void getSpUserInfo() {
        // Runs from the constructor, so the first getInstance restores the stored user. A missing
        // entry leaves mUserInfo null and userId and userName untouched.
        mUserInfo = SPUtils.getInstance().readObject(BaseApplication.get(), "qw_user_info", UserInfo.class);
        if (mUserInfo != null) {
            userId = mUserInfo.getUserVo().getId();
            userName = mUserInfo.getUserVo().getNickname();
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 清除用戶信息
     */
    public void clearUserInfo() {
        SPUtils.getInstance().remove(BaseApplication.get(), "qw_user_info");
        SPUtils.getInstance().remove(BaseApplication.get(), "qw_login_token");
        NetSetting.getInstance().getHeaders().remove("TOKEN");
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        // Both checks are needed because getUserInfo may have created an empty UserInfo, so a
        // non-null object alone does not mean a login.
        if (mUserInfo == null || StringUtils.isEmpty(userId)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean checkLogin(Context mContext) {

        // Unlike isLogin, this also needs a saved token, and getUserToken already yields ""
        // whenever isLogin is false. The context is cast to AppCompatActivity, so callers must
        // pass such an activity.
        if (mUserInfo == null || TextUtils.isEmpty(getUserToken())) {
            LongRestrictDialog dialog = new LongRestrictDialog((AppCompatActivity) mContext, "提示",
                    "您还没有登录，是否去登录", "登录", new LongRestrictDialog.setOnclick() {
                @Override
                public void setonclick() {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * 登出
     */
    public void logout() {
        // Stored data and the header go first, then the IM logout, which reads userId before the
        // line below blanks it.
        clearUserInfo();
        logoutTim();
        mUserInfo = null;
        userId = "";
    }

    public void setPhone(String phone) {
        SPUtils.getInstance().put(BaseApplication.get(), "login_phone", phone);
    }

    ;

    public void setUserToken(String userToken) {
        SPUtils.getInstance().put(BaseApplication.get(), "qw_login_token", userToken);
    }

    ;

    public String getUserToken() {//userToken
        String token = "";
        // The token is read only while isLogin holds, so before a user is loaded or after logout
        // this returns "" even if a value is still stored.
        if (isLogin()) {
            token = (String) SPUtils.getInstance().get(BaseApplication.get(), "qw_login_token", "");
        }
        return token;
    }

    ;

    public String getPhone() {
        String phone = "";
        if (isLogin()) {
            phone = (String) SPUtils.getInstance().get(BaseApplication.get(), "login_phone", "");
        }
        return phone;
    }

    ;

    /***************************Tim登录***************************************/

    public void loginTim() {
        // The IM login is skipped when the session is already logged in, so repeated calls don't
        // log in again.
        if (mUserInfo != null) {
            int loginStat = V2TIMManager.getInstance().getLoginStatus();
            if (loginStat != V2TIMManager.V2TIM_STATUS_LOGINED) {
                String uid = mUserInfo.getUserVo().getId();
                String userSig = mUserInfo.getUserVo().getUserSig();
                Log.e("api2", uid + " TIM登录  " + loginStat);
                TUIUtils.login(uid, userSig, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("api2", "登录成功");
                        int sex = 0;
                        // The IM profile uses its own gender codes: a local sex of 0 becomes 1, 1
                        // becomes 2, and any other non-zero value stays 0.
                        if (mUserInfo.getUserVo().getSex() != 0) {
                            if (mUserInfo.getUserVo().getSex() == 1)
                                sex = 2;
                        } else sex = 1;
                        getSelfInfo(uid, mUserInfo.getUserVo().getNickname(), AppConfig.getImageUrl(mUserInfo.getUserVo().getAvatar()), sex);

                        // Posted right after the profile update is started, so subscribers learn
                        // that the IM login succeeded.
                        EventBus.getDefault().post(new TimLoginEvent());

                        // Uses the userId field, which setUserInfo and getSpUserInfo keep equal to
                        // the uid logged in above.
                        PushClientUtil.getInstance().prepareThirdPushToken(userId);  // 准备三方推送信息
                        PushClientUtil.getInstance().bindUserID(userId);

                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("api2", i + "    " + s);
                    }
                });
            }
        }

    }


    public void logoutTim() {
        // Captured before the asynchronous logout, so the later unbind still has the id after
        // logout() has set userId to "".
        final String logoutUserId = getUserId();
        TUIUtils.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                PushClientUtil.getInstance().unBindUserID(logoutUserId);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    ;

    public void getSelfInfo(String userId, String nick_name, String avatar, int sex) {
        List<String> id = new ArrayList<>();
        id.add(userId);
        // Fetches the current IM profile and changes only gender, avatar and nickname on the first
        // entry before writing it back through setFaceMethod. An empty or null result writes
        // nothing.
        V2TIMManager.getInstance().getUsersInfo(id, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size() > 0) {
                    V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(0);
                    v2TIMUserFullInfo.setGender(sex);
                    v2TIMUserFullInfo.setFaceUrl(avatar); // 修改头像
                    v2TIMUserFullInfo.setNickname(nick_name);
                    setFaceMethod(v2TIMUserFullInfo);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    // 设置头像方法
    public void setFaceMethod(V2TIMUserFullInfo v2TIMUserFullInfo) {
        // Success and failure are only logged; nothing retries the update.
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.e("api2", i + "设置失败" + s);
            }

            @Override
            public void onSuccess() {
                Log.e("api2", "设置成功");
            }
        });
    }

    ;
}
