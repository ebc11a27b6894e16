/*
 * Runs the forgotten-password flow against the local server. forgetPhone opens login by tapping a
 * zone-tab entry while logged out, then the forget screen, and keeps the login screen for later.
 * resetScreen enters the demo phone, submits, waits until the server has recorded an SMS code, and
 * types the new password twice. Tests then submit the right or a wrong code, and check the toast,
 * the password stored on the server and which password login accepts.
 */
package com.dalrenix.shop.view.user;

import static com.dalrenix.shop.view.user.LoginJobTest.advance;
import static com.dalrenix.shop.view.user.LoginJobTest.assertToast;
import static com.dalrenix.shop.view.user.LoginJobTest.tap;
import static com.dalrenix.shop.view.user.LoginJobTest.type;
import static com.dalrenix.shop.view.user.LoginJobTest.until;
import static com.dalrenix.shop.view.user.LoginJobTest.zoneTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shopserver.AccountStore;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password (login → 忘记密码): verifyPhoneNumber, sendSMS, resetPassword; then only the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobTest {

    private ShopServer server;
    /**
     * Kept so the test can log in on it after the forget screen finishes.
     */
    private Activity login;

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity forgetPhone() throws Exception {
        server = ShopServerHarness.start();
        // Logged out, zone entries lead to login; the address entry is just a convenient one.
        tap(zoneTab(), R.id.addressManageView);
        login = ShopServerHarness.next();
        tap(login, R.id.forgetButton);
        return ShopServerHarness.next();
    }

    /** The reset screen for the demo user, its code sent, both new passwords typed. */
    private Activity resetScreen(Activity forget) throws Exception {
        type(forget, R.id.accountEditText, "13800138000");
        // The same submit button first verifies the phone and requests a code; tapped again once a
        // code is typed, it asks for the reset.
        tap(forget, R.id.submitButton);
        // A non-null code for the phone shows the server received the send request.
        assertTrue(until(() -> server.lastSmsCode("13800138000") != null));
        type(forget, R.id.passwordEditText, "new888");
        type(forget, R.id.confirmPasswordEditText, "new888");
        return forget;
    }

    @Test
    public void newPasswordLogsInAndTheOldIsRefused() throws Exception {
        Activity forget = resetScreen(forgetPhone());
        type(forget, R.id.captchaEditText, server.lastSmsCode("13800138000"));
        tap(forget, R.id.submitButton);
        assertToast("密码已重置，请重新登录");
        // Advances the app clock by one second so the delayed close of the forget screen runs.
        advance(1000);
        assertTrue(forget.isFinishing());
        // The server stores the password as given, so the new one can be compared directly.
        assertEquals("new888", AccountStore.user(server, "13800138000").getString("password"));

        type(login, R.id.accountEditText, "13800138000");
        type(login, R.id.passwordEditText, "123456");
        tap(login, R.id.loginButton);
        // The old password 123456 is refused after the reset.
        assertToast("用户名或密码错误");
        type(login, R.id.passwordEditText, "new888");
        tap(login, R.id.loginButton);
        assertTrue(until(login::isFinishing));
        assertTrue(MMAccountManager.share().isLoginSuccess());
    }

    @Test
    public void unregisteredPhoneAndWrongCodeAreRefused() throws Exception {
        Activity forget = forgetPhone();
        type(forget, R.id.accountEditText, "13700137000");
        tap(forget, R.id.submitButton);
        assertToast("该手机号尚未注册");

        resetScreen(forget);
        // Picks a code that differs from the real one: "000000" unless that is the real code, in
        // which case "111111".
        type(forget, R.id.captchaEditText, "000000".equals(server.lastSmsCode("13800138000")) ? "111111" : "000000");
        tap(forget, R.id.submitButton);
        assertToast("验证码错误");
        // The wrong code left the stored password unchanged.
        assertEquals("123456", AccountStore.user(server, "13800138000").getString("password"));
    }
}
