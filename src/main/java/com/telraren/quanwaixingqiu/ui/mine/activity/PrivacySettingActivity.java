/*
 * Shows and changes the account's block-contact flag. On start the switch is set from the cached
 * user info through showSwitch, which detaches the listener so the change made in code sends no
 * request. A tap by the user goes through checkedListener to blockContactSwitch, which posts the
 * new value. On success the cached user info is updated; on a server refusal or a network failure
 * the switch is flipped back, again through showSwitch, so the revert does not send a second
 * request.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.model.UserInfo;

/**
 * Privacy settings: the switch for blocking address book contacts (isBlockContact 1 on, 0 off) and
 * the blacklist entry
 */
public class PrivacySettingActivity extends BaseTitleActivity {

    private Switch switchBlockContact;
    /**
     * Kept in a field so that showSwitch can detach and then reattach this same listener instance.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) -> blockContactSwitch(isChecked);

    @Override
    protected String getActionBarTitle() {
        return "隐私设置";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        switchBlockContact = findViewById(R.id.switch_block_contact);
        // Any value other than 1 shows the switch off; getUserInfo and getUserVo must both return
        // non-null here.
        showSwitch(AccountManger.getInstance().getUserInfo().getUserVo().getIsBlockContact() == 1);
        findViewById(R.id.tv_blacklist).setOnClickListener(v -> Goto.goBlacklistActivity(mActivity));
    }

    /**
     * Changes only the display, without triggering a submit
     */
    private void showSwitch(boolean checked) {
        // Without this step, setChecked would call blockContactSwitch and send a request for a
        // state the user never chose.
        switchBlockContact.setOnCheckedChangeListener(null);
        switchBlockContact.setChecked(checked);
        switchBlockContact.setOnCheckedChangeListener(checkedListener);
    }

    private void blockContactSwitch(boolean checked) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl(AppConfig.URL_BLOCK_CONTACT_SWITCH))
                .addParam("isBlockContact", checked ? 1 : 0)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        // A response that arrives while the activity is closing is dropped, so
                        // neither the cache nor the switch is touched.
                        if (isFinishing()) return;
                        if (result.isSucc()) {
                            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                            userInfo.getUserVo().setIsBlockContact(checked ? 1 : 0);
                            // The cache is written back only after the server accepts, so the
                            // stored flag follows the confirmed value.
                            AccountManger.getInstance().setUserInfo(userInfo);
                        } else {
                            toast(result.msg);
                            // Passing !checked restores the state from before the tap; for
                            // example, a tap that turned the switch on (checked true) turns it
                            // back off.
                            showSwitch(!checked);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (isFinishing()) return;
                        // A network failure only reverts the switch and shows no message, unlike a
                        // refusal from the server.
                        showSwitch(!checked);
                    }
                });
    }
}
