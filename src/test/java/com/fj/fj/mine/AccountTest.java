/*
 * Account flows tested end to end against the BackendServer kept from setUp. They cover phone
 * entry leading to login or sign-up, sign-up, a refused and an accepted login, forgotten and
 * changed login passwords, the settings screen, the Mine tab with and without a login, and
 * log-out. type and click act on views, started(Class) obtains the intent of the next activity of
 * that class, and waitUntil polls for the backend's asynchronous replies. Several tests clear
 * App.user and relaunch LoadingActivity to show that the saved token alone logs back in.
 */
package com.fj.fj.mine;

import static com.fj.fj.TestSupport.launch;
import static com.fj.fj.TestSupport.loginSeededUser;
import static com.fj.fj.TestSupport.waitUntil;
import static com.fj.fj.mine.Screens.click;
import static com.fj.fj.mine.Screens.intent;
import static com.fj.fj.mine.Screens.signUp;
import static com.fj.fj.TestSupport.started;
import static com.fj.fj.TestSupport.text;
import static com.fj.fj.mine.Screens.toast;
import static com.fj.fj.mine.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stub.backend.BackendServer.SEED_LOGIN_PWD;
import static stub.backend.BackendServer.SEED_PHONE;

import android.view.View;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SPUtils;
import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.base.App;
import com.fj.fj.home.LoadingActivity;
import com.fj.fj.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** Sign-up, log-in, login passwords, settings, the Mine tab and log-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void phoneLeadsToLoginOrSignUp() {
        PhoneActivity a = launch(PhoneActivity.class);
        // The toast is read without waiting, so this too-short number is refused on the click
        // itself.
        type(a, R.id.phone_et, "1380000");
        click(a, R.id.submit_tv);
        assertEquals("请输入正确的手机号码", toast());
        // A registered number leads to LoginActivity and an unknown one to RegisterActivity; each
        // carries the number in its phone extra.
        type(a, R.id.phone_et, SEED_PHONE);
        click(a, R.id.submit_tv);
        assertEquals(SEED_PHONE, started(LoginActivity.class).getStringExtra("phone"));
        // A fresh PhoneActivity is launched, because the previous one has already started the
        // login screen.
        a = launch(PhoneActivity.class);
        type(a, R.id.phone_et, "13900000001");
        click(a, R.id.submit_tv);
        assertEquals("13900000001", started(RegisterActivity.class).getStringExtra("phone"));
    }

    @Test
    public void signUp_thenRealName() {
        signUp(server, "13900000001");
        started(RealnameActivity.class);
        // Only the mobile is kept after sign-up; the password entry stays empty.
        assertEquals("13900000001", SPUtils.getInstance("user").getString("mobile"));
        assertEquals("", SPUtils.getInstance("user").getString("password"));
        assertFalse(App.user.isIsverify());
        // the number is taken now
        PhoneActivity a = launch(PhoneActivity.class);
        type(a, R.id.phone_et, "13900000001");
        click(a, R.id.submit_tv);
        started(LoginActivity.class);
    }

    @Test
    public void logIn_andARefusedOne() {
        LoginActivity a = launch(intent(LoginActivity.class).putExtra("phone", SEED_PHONE));
        type(a, R.id.password_et, "wrong1");
        click(a, R.id.login_btn);
        // The refusal comes from the server, so the toast is polled for, and App.user stays null
        // afterwards.
        waitUntil("the refusal", () -> "账号或密码错误".equals(toast()));
        assertNull(App.user);
        type(a, R.id.password_et, SEED_LOGIN_PWD);
        click(a, R.id.login_btn);
        started(MainActivity.class);
        assertEquals(SEED_PHONE, SPUtils.getInstance("user").getString("mobile"));
        // no password is kept: the next start logs in with the server's token
        assertEquals("", SPUtils.getInstance("user").getString("password"));
        // Clearing App.user makes the wait below meaningful: only the splash's login with the
        // saved token can set it again.
        App.user = null;
        launch(LoadingActivity.class);
        waitUntil("the login with the saved token", () -> App.user != null);
    }

    @Test
    public void forgotLoginPassword() {
        LoginActivity login = launch(intent(LoginActivity.class).putExtra("phone", SEED_PHONE));
        click(login, R.id.forgot_password_tv);
        FindLoginPassword a = launch(started(FindLoginPassword.class));
        click(a, R.id.verify_code_btn);
        // The backend records the last code it sent to each phone, which stands in for reading the
        // SMS.
        waitUntil("the SMS code", () -> server.lastSmsCode(SEED_PHONE) != null);
        type(a, R.id.verify_code_et, server.lastSmsCode(SEED_PHONE));
        type(a, R.id.password_et, "newpass1");
        click(a, R.id.submit_btn);
        started(MainActivity.class);
        // no password is kept: the next start logs in with the token the new password came with
        assertEquals("", SPUtils.getInstance("user").getString("password"));
        launch(LoadingActivity.class);
        waitUntil("the login with the saved token", () -> App.user != null);
    }

    @Test
    public void changeLoginPassword() {
        loginSeededUser();
        SetActivity set = launch(SetActivity.class);
        click(set, R.id.login_password_tv);
        ResetLoginPasswordActivity a = launch(started(ResetLoginPasswordActivity.class));
        // The number is shown masked, keeping its first three and last four digits.
        assertEquals("138****0000", text(a, R.id.phone_tv));
        type(a, R.id.old_password_et, "wrong1");
        type(a, R.id.new_password_et, "abc12345");
        click(a, R.id.submit_btn);
        // This refusal appears inside a dialog rather than as a toast, so the latest dialog's
        // decor view is searched for the text.
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "原登录密码错误"));
        type(a, R.id.old_password_et, SEED_LOGIN_PWD);
        click(a, R.id.submit_btn);
        waitUntil("the change", a::isFinishing);
        assertEquals("", SPUtils.getInstance("user").getString("password"));
        App.user = null;
        launch(LoadingActivity.class);
        waitUntil("the login with the saved token", () -> App.user != null);
    }

    @Test
    public void settings() {
        loginSeededUser();
        SetActivity a = launch(SetActivity.class);
        SuperTextView bank = a.findViewById(R.id.bank_tv);
        // The card number is masked, and the row only fills in once the card request returns,
        // hence the wait.
        waitUntil("the card", () -> bank.getRightString().equals("622202********23334"));
        assertEquals("*三", ((SuperTextView) a.findViewById(R.id.name_tv)).getRightString());
        click(a, R.id.pay_password_tv);
        started(IdentifyActivity.class);
        // For a user with a card, pressing the bank row opens the card centre.
        click(bank);
        started(BankCardCenterActivity.class);
    }

    @Test
    public void mineTab_opensItsScreensOnlyWhenLoggedIn() {
        MainActivity main = launch(MainActivity.class);
        // While logged out, a Mine-tab entry shows a login toast and opens PhoneActivity instead
        // of its own screen.
        click(main, R.id.mine_rl);
        click(main, R.id.balance_ll);
        assertEquals("请先登录", toast());
        started(PhoneActivity.class);
        loginSeededUser();
        // A new MainActivity is launched after logging in, and the same entries now open their
        // screens.
        main = launch(MainActivity.class);
        click(main, R.id.mine_rl);
        click(main, R.id.balance_ll);
        started(BalanceActivity.class);
        click(main, R.id.invest_record_ll);
        started(InvestRecordActivity.class);
        click(main, R.id.advice_feedback);
        started(FeedbackActivity.class);
    }

    @Test
    public void logOut() {
        loginSeededUser();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.mine_rl);
        View logout = main.findViewById(R.id.logout_tv);
        // The log-out row becomes visible only after the Mine tab has loaded, so the test waits
        // for it before clicking.
        waitUntil("the logout row", logout::isShown);
        click(logout);
        // Log-out is confirmed through the sure button of the dialog it shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        View loggedOut = main.findViewById(R.id.user_no_log_rl);
        waitUntil("the logged-out header", () -> App.user == null && loggedOut.isShown());
        // Log-out also clears the saved mobile, so the next start finds no saved login.
        assertTrue(SPUtils.getInstance("user").getString("mobile").isEmpty());
    }
}
