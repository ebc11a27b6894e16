/*
 * Covers third-party sign-in against a fresh test server. A test sets what the WeChat or QQ
 * platform reports as the signed-in user and taps that button on the login screen. It then expects
 * either a direct login or a bind form asking for a phone and an SMS code. The @After method
 * clears both platforms' users so one test's sign-in never carries into the next.
 */
package com.dalrenix.shop.view.user;

import static com.dalrenix.shop.view.user.LoginJobTest.tap;
import static com.dalrenix.shop.view.user.LoginJobTest.type;
import static com.dalrenix.shop.view.user.LoginJobTest.until;
import static com.dalrenix.shop.view.user.LoginJobTest.zoneTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** Third-party login: WeChat sign-in → shareLogin; not bound → bind a phone (verifyPhoneNumber, sendSMS, shareBind). */
@RunWith(RobolectricTestRunner.class)
public class ShareLoginJobTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
        Platform.setAuthorizedUserForTest(Wechat.NAME, null);
        Platform.setAuthorizedUserForTest(QQ.NAME, null);
    }

    private Activity login() throws Exception {
        tap(zoneTab(), R.id.addressManageView);
        return ShopServerHarness.next();
    }

    @Test
    public void wechatAccountIsBoundToAPhoneThenLogsStraightIn() throws Exception {
        server = ShopServerHarness.start();
        // The unionid given here is what the server later keeps as the user's wechat_openid.
        Platform.setAuthorizedUserForTest(Wechat.NAME, "{\"unionid\":\"wx-union-1\",\"nickname\":\"微信用户\"}");
        Activity login = login();
        tap(login, R.id.loginWechatButton);
        // With no account bound to this unionid, the screen shows the bind form, recognised by its
        // submit button.
        assertTrue(until(() -> login.findViewById(R.id.submitButton) != null));
        type(login, R.id.accountEditText, "13800138000");
        // The first submit sends a code to the phone; the second, with that code typed, binds the
        // account and finishes the login screen.
        tap(login, R.id.submitButton);
        assertTrue(until(() -> server.lastSmsCode("13800138000") != null));
        type(login, R.id.captchaEditText, server.lastSmsCode("13800138000"));
        tap(login, R.id.submitButton);
        assertTrue(until(login::isFinishing));
        assertEquals("wx-union-1", AccountStore.user(server, "13800138000").getString("wechat_openid"));
        assertTrue(AccountStore.holdsToken(server, MMAccountManager.share().getAccesstoken()));

        // Clearing the login flag makes the second WeChat tap prove that the now bound unionid
        // logs in straight away, with no bind form before the screen finishes.
        MMAccountManager.share().setLoginSuccess(false);
        Activity again = login();
        tap(again, R.id.loginWechatButton);
        assertTrue(until(again::isFinishing));
        assertTrue(MMAccountManager.share().isLoginSuccess());
        assertTrue(AccountStore.holdsToken(server, MMAccountManager.share().getAccesstoken()));
    }

    @Test
    public void cancelledSignInSendsNothingAndAnUnregisteredPhoneOffersRegistering() throws Exception {
        server = ShopServerHarness.start();
        Activity login = login();
        // No QQ user is set, so the sign-in acts as cancelled: the login flag stays false and the
        // stored open id stays empty.
        tap(login, R.id.loginQQButton);
        assertFalse(MMAccountManager.share().isLoginSuccess());
        assertEquals("", MMAccountManager.share().getUserOpenId());

        Platform.setAuthorizedUserForTest(QQ.NAME, "{\"userID\":\"qq-7\"}");
        tap(login, R.id.loginQQButton);
        assertTrue(until(() -> login.findViewById(R.id.submitButton) != null));
        // This phone is not in the server data, so submitting it yields a dialog offering to
        // register instead of sending a code.
        type(login, R.id.accountEditText, "13700137000");
        tap(login, R.id.submitButton);
        // Waits until the latest dialog shows the register button's text, then checks its message.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null
                && ShopServerHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("去注册")));
        assertTrue(ShopServerHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该手机号尚未注册"));
    }
}
