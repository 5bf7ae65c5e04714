/*
 * Tests of real-name verification, bank-card binding and the pay password against the
 * BackendServer from setUp. New users come from Screens.signUp or signUpVerified, and the seeded
 * account from loginSeededUser. Refusals are checked in two ways. Local ones appear as toasts,
 * read at once. Server ones appear as text inside the latest dialog, matched by dialogShows. SMS
 * codes are read back from the server by phone number.
 */
package com.fj.fj.mine;

import static com.fj.fj.TestSupport.launch;
import static com.fj.fj.TestSupport.loginSeededUser;
import static com.fj.fj.TestSupport.waitUntil;
import static com.fj.fj.mine.Screens.click;
import static com.fj.fj.mine.Screens.shows;
import static com.fj.fj.mine.Screens.signUp;
import static com.fj.fj.mine.Screens.signUpVerified;
import static com.fj.fj.TestSupport.started;
import static com.fj.fj.TestSupport.text;
import static com.fj.fj.mine.Screens.toast;
import static com.fj.fj.mine.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendServer.SEED_PAY_PWD;
import static stub.backend.BackendServer.SEED_PHONE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.allen.library.SuperTextView;
import com.fj.fj.R;
import com.fj.fj.TestSupport;
import com.fj.fj.base.App;
import com.fj.fj.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** Real name, bank card and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Checks only the most recent dialog; it must be showing and its window's views must contain
     * the text.
     */
    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    @Test
    public void realName_andARefusedIdNumber() {
        signUp(server, "13900000001");
        RealnameActivity a = launch(started(RealnameActivity.class));
        type(a, R.id.name_et, "李四");
        // A ten-digit ID number is refused locally, since the toast is read without waiting.
        type(a, R.id.id_num_et, "1101011990");
        click(a, R.id.submit_btn);
        assertEquals("请输入正确的身份证号码", toast());
        // the seeded user's number is taken
        type(a, R.id.id_num_et, "110101199003071233");
        click(a, R.id.submit_btn);
        waitUntil("the server's refusal", () -> dialogShows("该身份证号已被认证"));
        // A well-formed, unused number is accepted: the user becomes verified under the typed name
        // and moves on to binding a card.
        type(a, R.id.id_num_et, "110101199001011234");
        click(a, R.id.submit_btn);
        started(BindCardActivity.class);
        assertTrue(App.user.isIsverify());
        assertEquals("李四", App.user.getUserName());
    }

    @Test
    public void bindCardThroughTheBankList() {
        signUpVerified(server, "13900000001");
        SetActivity set = launch(SetActivity.class);
        // signUpVerified yields a verified user with no card, which the settings row shows.
        waitUntil("no card", () -> "未绑定".equals(((SuperTextView) set.findViewById(R.id.bank_tv)).getRightString()));
        click(set, R.id.bank_tv);
        BindCardActivity a = launch(started(BindCardActivity.class));
        click(a, R.id.select_bank_ll);
        Intent pick = started(SelectBankActivity.class);
        // The picker is built by hand from the started intent, and its result is handed back to
        // BindCardActivity through receiveResult. Robolectric does not pass results between
        // activities by itself.
        Activity banks = Robolectric.buildActivity(SelectBankActivity.class, pick).setup().get();
        ViewGroup rows = banks.findViewById(R.id.select_bank_rv);
        // The backend's bank list has fifteen entries; the seventh row is the one whose name is
        // asserted.
        waitUntil("the banks", () -> rows.getChildCount() == 15);
        click(rows.getChildAt(6));
        assertEquals("工商银行", shadowOf(banks).getResultIntent().getStringExtra("bankName"));
        shadowOf(a).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("工商银行", text(a, R.id.bank_name_tv));
        type(a, R.id.card_num_et, "6222021001110000001");
        type(a, R.id.phone_et, "13900000002");
        // The code goes to the phone typed on the card form, not to the account's own number.
        click(a, R.id.verify_code_btn);
        waitUntil("the SMS code", () -> server.lastSmsCode("13900000002") != null);
        type(a, R.id.verify_code_et, server.lastSmsCode("13900000002"));
        click(a, R.id.submit_btn);
        started(SetPayPasswordActivity.class);
        assertTrue(App.user.isHavebindcard());
    }

    @Test
    public void seeTheBoundCard() {
        loginSeededUser();
        BankCardCenterActivity a = launch(BankCardCenterActivity.class);
        waitUntil("the card", () -> a.findViewById(R.id.card_info_ll).isShown());
        assertEquals("工商银行", text(a, R.id.bank_name_tv));
        // The card number is shown in groups of four, with the middle digits masked.
        assertEquals("6222 02** **** **23 334", text(a, R.id.bank_num_tv));
        assertFalse(a.findViewById(R.id.no_card_rl).isShown());
    }

    @Test
    public void setPayPassword() {
        signUpVerified(server, "13900000001");
        SetPayPasswordActivity a = launch(SetPayPasswordActivity.class);
        type(a, R.id.pay_password_et, "123456");
        // A confirmation that differs from the password is refused locally with a toast.
        type(a, R.id.pay_password_et1, "654321");
        click(a, R.id.set_btn);
        assertEquals("交易密码和确认密码需一致", toast());
        type(a, R.id.pay_password_et1, "123456");
        click(a, R.id.set_btn);
        // Success shows a dialog with an image, and pressing that image leads on to MainActivity.
        waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content_iv) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.content_iv));
        started(MainActivity.class);
        assertTrue(App.user.isHavesetpaypwd());
    }

    @Test
    public void resetPayPasswordThroughTheIdentityCheck() {
        loginSeededUser();
        SetActivity set = launch(SetActivity.class);
        click(set, R.id.pay_password_tv);
        IdentifyActivity id = launch(started(IdentifyActivity.class));
        type(id, R.id.et_name, "李四");
        type(id, R.id.et_id_card, "110101199003071233");
        click(id, R.id.bt_next_step);
        // the server compares what was typed and refuses; it sends no name or ID number back
        waitUntil("the server's refusal", () -> dialogShows("认证信息有误,请核对后重新输入"));
        // Only the name is retyped; the ID number typed before stays in its field.
        type(id, R.id.et_name, "张三");
        click(id, R.id.bt_next_step);
        ResetTradePwdActivity a = launch(started(ResetTradePwdActivity.class));
        click(a, R.id.tv_getConfirmCode);
        waitUntil("the SMS code", () -> server.lastSmsCode(SEED_PHONE) != null);
        type(a, R.id.et_confirmCode, server.lastSmsCode(SEED_PHONE));
        type(a, R.id.et_new_pwd, "654321");
        click(a, R.id.bt_sure);
        waitUntil("the reset", a::isFinishing);
        assertEquals("交易密码密码设置成功", toast());
    }

    @Test
    public void changePayPassword() {
        loginSeededUser();
        ResetPayPasswordActivity a = launch(ResetPayPasswordActivity.class);
        assertEquals("138****0000", text(a, R.id.phone_tv));
        // A wrong old password is refused by the server in a dialog, after which the seeded pay
        // password succeeds.
        type(a, R.id.old_password_et, "000000");
        type(a, R.id.new_password_et, "654321");
        click(a, R.id.submit_btn);
        waitUntil("the refusal", () -> dialogShows("原支付密码错误"));
        type(a, R.id.old_password_et, SEED_PAY_PWD);
        click(a, R.id.submit_btn);
        waitUntil("the change", a::isFinishing);
        assertEquals("支付密码修改成功", toast());
    }

    @Test
    public void findPayPasswordBySmsCode() {
        FindPayPassword a = launch(FindPayPassword.class);
        type(a, R.id.phone_et, SEED_PHONE);
        click(a, R.id.verify_code_btn);
        waitUntil("the SMS code", () -> server.lastSmsCode(SEED_PHONE) != null);
        // Picks a code that cannot match the one sent: 111111 if the server sent 000000, and
        // 000000 otherwise.
        type(a, R.id.verify_code_et, "000000".equals(server.lastSmsCode(SEED_PHONE)) ? "111111" : "000000");
        type(a, R.id.password_et, "654321");
        click(a, R.id.submit_btn);
        // The refusal is matched on just part of the dialog's text.
        waitUntil("the refusal", () -> dialogShows("验证码"));
        // The real code is typed, and the new password field still holds 654321.
        type(a, R.id.verify_code_et, server.lastSmsCode(SEED_PHONE));
        click(a, R.id.submit_btn);
        waitUntil("the new pay password", a::isFinishing);
        assertEquals("支付密码设置成功", toast());
    }
}
