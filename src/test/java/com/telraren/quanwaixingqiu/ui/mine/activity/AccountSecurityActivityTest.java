/*
 * Robolectric tests for the account and security screens reached from settings, run with
 * 13800000001 logged in against a test backend that setUp starts and tearDown stops. Each flow is
 * walked screen by screen with Screens.next, typing into fields and reading the toast that each
 * button leaves. The outcome is checked on the server: through password logins sent with the app's
 * own request client, and through backend tables. SMS steps read the code the backend last sent
 * through lastSmsCode, so a verification screen can be passed in the test.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.login.OneKeyLoginActivity;
import com.telraren.quanwaixingqiu.widget.VerifyCodeButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static com.telraren.quanwaixingqiu.testutil.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → 账号与安全, and the password and SMS-step rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    /**
     * Phone of account 10001, used both to log in and to read the SMS codes the backend sends.
     */
    private static final String PHONE = "13800000001";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login(PHONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opens account security the way a user does: by clicking tv_account on a newly built settings
     * screen.
     */
    private static AccountSecurityActivity fromSettings() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_account).performClick();
        return Screens.next(setting, AccountSecurityActivity.class);
    }

    private static String toastAfter(Activity activity, int id) {
        // Resets recorded toasts first, so a toast left from an earlier step cannot satisfy the
        // wait.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** LoginActivity's password login; its reply message. */
    private static String login(String mobile, String password) {
        // The reply arrives in a callback, so it is passed back through an AtomicReference that
        // the test polls.
        AtomicReference<MyBaseResponse<UserInfo>> reply = new AtomicReference<>();
        ProRequest.get(RuntimeEnvironment.getApplication())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/login"))
                .addParam("event", "login").addParam("mobile", mobile).addParam("password", password)
                .build().postAsync(new ICallback<MyBaseResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UserInfo> data) {
                        reply.set(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only a failed request throws here. A login the server refuses still
                        // arrives in onSuccess, so refusals come back as text.
                        throw new AssertionError(code + " " + msg);
                    }
                });
        Await.until(() -> reply.get() != null);
        // msg holds the server's message for both success and refusal, which lets the tests
        // compare the two outcomes as strings.
        return reply.get().msg;
    }

    /** ModifyTheBoundMobileActivity: sends the code to the bound phone and enters it. */
    private ModifyTheBoundMobileActivity verifyBoundPhone(Activity from) {
        ModifyTheBoundMobileActivity verify = Screens.next(from, ModifyTheBoundMobileActivity.class);
        // The bound phone is shown masked, keeping only its first three and last four digits.
        assertEquals("138****0001", ((TextView) verify.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("验证码已发送", toastAfter(verify, R.id.tv_get_Code));
        // Enters the code the backend last sent to PHONE, so it must come after the send above.
        type(verify, R.id.et_code, backend.lastSmsCode(PHONE));
        click(verify, R.id.tv_next);
        // A passed check finishes this screen; each caller takes the next screen through
        // Screens.next.
        Await.until(verify::isFinishing);
        return verify;
    }

    @Test
    public void passwordChangedWithTheOldOneIsTheOneThatLogsIn() {
        AccountSecurityActivity security = fromSettings();
        click(security, R.id.tv_change_password);
        ChangePassWordActivity choose = Screens.next(security, ChangePassWordActivity.class);
        click(choose, R.id.tv_old_password_modification);
        ChangeOldPasswordActivity change = Screens.next(choose, ChangeOldPasswordActivity.class);
        // demo1234 is the account's starting password; the login and rule tests also rely on it.
        type(change, R.id.et_old_pass, "demo1234");
        type(change, R.id.et_new_pass, "Spring2024");
        type(change, R.id.et_confirm_new_pass, "Spring2024");
        assertEquals("修改成功", toastAfter(change, R.id.tv_finish));
        assertTrue(change.isFinishing());
        // The old password is refused and the new one accepted, which shows the server stored the
        // change.
        assertEquals("账号或密码错误", login(PHONE, "demo1234"));
        assertEquals("登录成功", login(PHONE, "Spring2024"));
    }

    @Test
    public void passwordResetAfterTheBoundPhonesSmsCode() {
        AccountSecurityActivity security = fromSettings();
        click(security, R.id.tv_change_password);
        ChangePassWordActivity choose = Screens.next(security, ChangePassWordActivity.class);
        // The SMS branch passes through the same bound-phone check before ChangePassPart2Activity
        // opens.
        click(choose, R.id.tv_mobile_number_modification);
        ModifyTheBoundMobileActivity verify = verifyBoundPhone(choose);
        ChangePassPart2Activity part2 = Screens.next(verify, ChangePassPart2Activity.class);
        // The same second screen serves both the password reset and the phone change; its title
        // shows which mode it is in.
        assertEquals("修改密码", ((TextView) part2.findViewById(R.id.center_title)).getText().toString());
        type(part2, R.id.et_new_pass, "byPhone99");
        type(part2, R.id.et_confirm_new_pass, "byPhone99");
        assertEquals("修改成功", toastAfter(part2, R.id.tv_finish));
        assertEquals("登录成功", login(PHONE, "byPhone99"));
    }

    @Test
    public void changedPhoneIsTheLoginNameAndIsShown() {
        AccountSecurityActivity security = fromSettings();
        assertEquals("138****0001", ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());
        click(security, R.id.ll_phone);
        ModifyTheBoundMobileActivity verify = verifyBoundPhone(security);
        ChangePassPart2Activity part2 = Screens.next(verify, ChangePassPart2Activity.class);
        // In phone-change mode, et_new_pass takes the new number and et_confirm_new_pass takes the
        // SMS code.
        assertEquals("绑定新手机", ((TextView) part2.findViewById(R.id.center_title)).getText().toString());
        type(part2, R.id.et_new_pass, "13800000002");
        // A number that is already registered is refused when the code is requested.
        assertEquals("该手机号已注册", toastAfter(part2, R.id.vb_code));
        // Idles through the code button's whole countdown so the button can send again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(VerifyCodeButton.COUNT_DOWN_SECONDS));
        type(part2, R.id.et_new_pass, "13911112222");
        assertEquals("验证码已发送", toastAfter(part2, R.id.vb_code));
        type(part2, R.id.et_confirm_new_pass, backend.lastSmsCode("13911112222"));
        assertEquals("修改成功", toastAfter(part2, R.id.tv_finish));

        // The change is checked three ways: on the server, on a newly opened settings screen, and
        // in the cached user.
        assertEquals("13911112222", backend.find("users", "id", "10001").get("mobile"));
        TextView shown = fromSettings().findViewById(R.id.tv_phone);
        Await.until(() -> "139****2222".contentEquals(shown.getText()));
        assertEquals("13911112222", AccountManger.getInstance().getUserInfo().getUserVo().getMobile());
        // The old number no longer logs in, while the unchanged password works with the new
        // number.
        assertEquals("该手机号未注册", login(PHONE, "demo1234"));
        assertEquals("登录成功", login("13911112222", "demo1234"));
    }

    @Test
    public void cancelledAccountCanNotLogIn() {
        AccountSecurityActivity security = fromSettings();
        click(security, R.id.tv_cancellation);
        CancellationActivity notice = Screens.next(security, CancellationActivity.class);
        click(notice, R.id.tv_next);
        CancellationFirstActivity reasons = Screens.next(notice, CancellationFirstActivity.class);
        // Next with no reason chosen only shows a toast, and the screen stays.
        assertEquals("请选择注销原因", toastAfter(reasons, R.id.tv_next));
        androidx.recyclerview.widget.RecyclerView list = reasons.findViewById(R.id.rv_list);
        // Position 3 is the fourth reason, whose text the confirm screen repeats.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        click(reasons, R.id.tv_next);
        CancellationSecondActivity confirm = Screens.next(reasons, CancellationSecondActivity.class);
        assertEquals("注销原因：担心隐私安全", ((TextView) confirm.findViewById(R.id.tv_reason)).getText().toString());
        click(confirm, R.id.tv_sure);
        // The confirm dialog's button is found by its label.
        Screens.clickInDialog("确定注销");
        Await.until(confirm::isFinishing);
        CancellationSuccessActivity done = Screens.next(confirm, CancellationSuccessActivity.class);
        assertEquals("注销成功", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("担心隐私安全", backend.find("cancelApplies", "userId", "10001").get("reason"));

        // A cancellation screen built after cancelling shows the cancelled status it loads from
        // the server.
        CancellationActivity again = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        Await.until(() -> "该账号已注销".contentEquals(((TextView) again.findViewById(R.id.tv_status)).getText()));
        click(again, R.id.tv_next);
        // From the cancelled state, next goes straight to the success screen with type "2".
        assertEquals("2", Screens.next(again, CancellationSuccessActivity.class).getIntent().getStringExtra("type"));

        // Leaving the success screen logs out and opens one-key login.
        click(done, R.id.tv_ok);
        Screens.next(done, OneKeyLoginActivity.class);
        assertFalse(AccountManger.getInstance().isLogin());
        // A cancelled account is refused at login with its own message, separate from a wrong
        // password.
        assertEquals("该账号已注销", login(PHONE, "demo1234"));
    }

    @Test
    public void passwordRulesAreCheckedOnTheScreenAndByTheServer() {
        ChangeOldPasswordActivity change = Robolectric.buildActivity(ChangeOldPasswordActivity.class).setup().get();
        // The cases are: an empty old password, a new one of 5 characters, one with a
        // non-alphanumeric character, a confirm mismatch, one of 13 characters, and finally a
        // wrong old password, which only the server can detect.
        String[][] cases = {
                // old, new, confirm, message
                {"", "abc123", "abc123", "请输入旧密码"},
                {"demo1234", "abc12", "abc12", "请输入密码(6~12位字母+数字)"},
                {"demo1234", "abc-123", "abc-123", "请输入密码(6~12位字母+数字)"},
                {"demo1234", "abc123", "abc124", "密码不一致"},
                {"demo1234", "abcdef1234567", "abcdef1234567", "请输入密码(6~12位字母+数字)"},
                {"demo12345", "abc123", "abc123", "原密码错误"},
        };
        for (String[] c : cases) {
            type(change, R.id.et_old_pass, c[0]);
            type(change, R.id.et_new_pass, c[1]);
            type(change, R.id.et_confirm_new_pass, c[2]);
            // The new password is the assertion message, so a failing case names itself.
            assertEquals(c[1], c[3], toastAfter(change, R.id.tv_finish));
            // Every refused case leaves the screen open.
            assertFalse(change.isFinishing());
        }
        // No case changed the stored password.
        assertEquals("demo1234", backend.password("10001"));
    }

    @Test
    public void smsStepsMustComeInOrderAndCountOnce() {
        // Reset without the bound phone's check first.
        ChangePassPart2Activity part2 = Robolectric.buildActivity(ChangePassPart2Activity.class,
                new android.content.Intent().putExtra("type", "1")).setup().get();
        type(part2, R.id.et_new_pass, "abc123");
        type(part2, R.id.et_confirm_new_pass, "abc123");
        // With no passed phone check, the reset is refused.
        assertEquals("请先验证手机号", toastAfter(part2, R.id.tv_finish));

        // A wrong code keeps the user on the check screen.
        ModifyTheBoundMobileActivity verify = Robolectric.buildActivity(ModifyTheBoundMobileActivity.class,
                new android.content.Intent().putExtra("type", "1")).setup().get();
        toastAfter(verify, R.id.tv_get_Code);
        String code = backend.lastSmsCode(PHONE);
        // Picks a code that differs from the one actually sent, whatever that code is.
        type(verify, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", toastAfter(verify, R.id.tv_next));
        assertFalse(verify.isFinishing());

        // A check voided by a newer code, then a check that is used up by one change.
        type(verify, R.id.et_code, code);
        // The real code passes the check and finishes the screen.
        click(verify, R.id.tv_next);
        Await.until(verify::isFinishing);
        // Sending a newer verifyPhone code voids the check just passed, so the next reset is
        // refused.
        backend.sendSms(PHONE, "verifyPhone");
        assertEquals("请先验证手机号", toastAfter(part2, R.id.tv_finish));
        // Checking the newest code directly through the backend restores a passed check, so the
        // same screen's reset then succeeds.
        assertTrue(backend.checkSms(PHONE, backend.lastSmsCode(PHONE), false));
        assertEquals("修改成功", toastAfter(part2, R.id.tv_finish));
        // A second reset on a new screen is refused, because one passed check allows only one
        // change.
        part2 = Robolectric.buildActivity(ChangePassPart2Activity.class,
                new android.content.Intent().putExtra("type", "1")).setup().get();
        type(part2, R.id.et_new_pass, "xyz789");
        type(part2, R.id.et_confirm_new_pass, "xyz789");
        assertEquals("请先验证手机号", toastAfter(part2, R.id.tv_finish));
        // The password keeps the value from the first reset.
        assertEquals("abc123", backend.password("10001"));
        // The account can still be found by its phone after these steps.
        assertNotNull(backend.find("users", "mobile", PHONE));
    }
}
