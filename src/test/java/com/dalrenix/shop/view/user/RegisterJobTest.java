/*
 * Drives registration end to end against an in-process test server. fillRegister starts a fresh
 * server, opens the login screen from the zone tab and switches it to the register form. It then
 * fills in the phone, requests a code, types matching passwords and ticks the agreement. One test
 * reads the agreement, submits the sent code and expects the new account to be stored and logged
 * in; the other expects an already held phone and a mismatched code to be refused.
 */
package com.dalrenix.shop.view.user;

import static com.dalrenix.shop.view.user.LoginJobTest.advance;
import static com.dalrenix.shop.view.user.LoginJobTest.assertToast;
import static com.dalrenix.shop.view.user.LoginJobTest.tap;
import static com.dalrenix.shop.view.user.LoginJobTest.type;
import static com.dalrenix.shop.view.user.LoginJobTest.until;
import static com.dalrenix.shop.view.user.LoginJobTest.view;
import static com.dalrenix.shop.view.user.LoginJobTest.zoneTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shopserver.AccountStore;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register (login → 注册): the agreement from userProtocol, sendSMS, register, then the new user logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The register screen (from the zone tab's login) filled for this phone, its code sent. */
    private Activity fillRegister(String mobile) throws Exception {
        server = ShopServerHarness.start();
        tap(zoneTab(), R.id.addressManageView);
        Activity login = ShopServerHarness.next();
        tap(login, R.id.registerButton);
        type(login, R.id.accountEditText, mobile);
        // Tapping the code area asks the server to send a code; the wait ends once the server has
        // recorded one for this phone, so the code typed later exists.
        tap(login, R.id.captchaLinearLayout);
        assertTrue(until(() -> server.lastSmsCode(mobile) != null));
        type(login, R.id.passwordEditText, "abc123");
        type(login, R.id.confirmPasswordEditText, "abc123");
        ((CheckBox) view(login, R.id.checkbox)).setChecked(true);
        return login;
    }

    @Test
    public void registeredUserIsLoggedIn() throws Exception {
        Activity register = fillRegister("13700137000");
        tap(register, R.id.agreementButton);
        // The agreement arrives as HTML data loaded into the WebView, so the test waits for that
        // load before checking the text for the agreement's title.
        assertTrue(until(() -> shadowOf((WebView) view(register, R.id.webview)).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf((WebView) view(register, R.id.webview)).getLastLoadDataWithBaseURL().data.contains("达伦商城用户协议"));
        // Back leaves the agreement; the form keeps the typed values that the next steps submit.
        register.onBackPressed();

        type(register, R.id.captchaEditText, server.lastSmsCode("13700137000"));
        tap(register, R.id.registerButton);
        assertToast("注册成功");
        assertEquals("abc123", AccountStore.user(server, "13700137000").getString("password"));
        // Advancing the clock one second lets the step queued after success run; it asks for
        // another activity, which must finish by itself, leaving this phone and a token the server
        // holds.
        advance(1000);
        Activity login = ShopServerHarness.next();
        assertTrue(until(login::isFinishing));
        assertEquals("13700137000", MMAccountManager.share().getUserPhoneNubmer());
        assertTrue(AccountStore.holdsToken(server, MMAccountManager.share().getAccesstoken()));
    }

    @Test
    public void wrongCodeAndRegisteredPhoneAreRefused() throws Exception {
        Activity register = fillRegister("13800138000");
        // 13800138000 is the demo user's phone in the server data, so even a correct code is
        // refused as already registered.
        type(register, R.id.captchaEditText, server.lastSmsCode("13800138000"));
        tap(register, R.id.registerButton);
        assertToast("该手机号已注册");

        type(register, R.id.accountEditText, "13700137000");
        tap(register, R.id.captchaLinearLayout);
        // The code field still holds the code sent to the first phone, which does not match the
        // one now sent to 13700137000, so the server reports a wrong code and creates no user.
        tap(register, R.id.registerButton);
        assertToast("验证码错误");
        assertNull(AccountStore.user(server, "13700137000"));
    }
}
