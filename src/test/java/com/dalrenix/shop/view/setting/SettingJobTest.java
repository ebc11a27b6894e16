/*
 * Walks the settings screen reached from the zone tab for a logged-in user against a started
 * ShopServer, checking both toasts and the server's account and feedback records. setting starts
 * the server, logs in by mobile, and waits for the zone tab to show the user before tapping the
 * setting entry. submitPassword drives either password page, taking the SMS code the server last
 * sent to that mobile. As the checks show, 13800138000 has login and pay password 123456, while
 * 13900139000's pay password is first set here.
 */
package com.dalrenix.shop.view.setting;

import static com.dalrenix.shop.view.user.LoginJobTest.advance;
import static com.dalrenix.shop.view.user.LoginJobTest.assertToast;
import static com.dalrenix.shop.view.user.LoginJobTest.confirm;
import static com.dalrenix.shop.view.user.LoginJobTest.tap;
import static com.dalrenix.shop.view.user.LoginJobTest.type;
import static com.dalrenix.shop.view.user.LoginJobTest.until;
import static com.dalrenix.shop.view.user.LoginJobTest.zoneTab;
import static com.dalrenix.shop.view.user.LoginJobTest.zoneTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.AccountStore;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Settings (zone tab → 设置): cache, about, feedback, login password, pay password, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The setting screen of this logged-in user (the zone tab first fetches the user centre). */
    private Activity setting(String mobile) throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.login(server, mobile);
        MMAppCompatActivity zone = zoneTab();
        // The zone tab fetches the user centre. Waiting for either seeded user's name makes sure
        // it has loaded before the setting entry is tapped.
        assertTrue(until(() -> zoneTexts(zone).contains("演示用户") || zoneTexts(zone).contains("李四")));
        tap(zone, R.id.settingLinearLayout);
        return ShopServerHarness.next();
    }

    /** Opens a password page of the setting screen, has its code sent and typed, types the password and its confirmation and submits. */
    private void submitPassword(Activity setting, int entry, String mobile, String password, String confirm) throws Exception {
        tap(setting, entry);
        Activity page = ShopServerHarness.next();
        tap(page, R.id.captchaLinearLayout);
        // The code can be read only after the server has sent it, so lastSmsCode is polled until
        // it is non-null.
        assertTrue(until(() -> server.lastSmsCode(mobile) != null));
        type(page, R.id.captchaEditText, server.lastSmsCode(mobile));
        type(page, R.id.passwordEditText, password);
        type(page, R.id.confirmPasswordEditText, confirm);
        tap(page, R.id.submitButton);
    }

    @Test
    public void cacheAboutFeedbackAndLoginPassword() throws Exception {
        // A 2048-byte file is put in the cache dir before the app is launched, so the cache size
        // shown ends in KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.img").toPath(), new byte[2048]);
        Activity setting = setting("13800138000");
        TextView cache = (TextView) setting.findViewById(R.id.cacheTextView);
        assertTrue(cache.getText().toString(), cache.getText().toString().endsWith("KB"));
        tap(setting, R.id.cacheClearLinearLayout);
        confirm();
        // Clearing empties the cache dir and blanks the size text.
        assertEquals(0, setting.getCacheDir().listFiles().length);
        assertEquals("", cache.getText().toString());

        tap(setting, R.id.aboutLinearLayout);
        Activity about = ShopServerHarness.next();
        // The about page shows its text only once loaded, so the wait is for the service phone
        // number.
        assertTrue(until(() -> ShopServerHarness.texts(about.getWindow().getDecorView()).contains("400-000-0000")));

        tap(setting, R.id.feedbackLinearLayout);
        Activity feedback = ShopServerHarness.next();
        type(feedback, R.id.feedbackTitleEditText, "配送");
        type(feedback, R.id.feedbackContentEditText, "希望支持晚上送货");
        tap(feedback, R.id.feedbackSubmitButton);
        assertToast("感谢您的反馈");
        assertEquals("希望支持晚上送货", ServerReads.list(server, "feedbacks").getJSONObject(0).getString("content"));

        // On the login-password page the first field takes the old password, 123456, and the
        // second takes the new one, pass99, which the server then stores. A wrong old password
        // gives 原密码错误, as the last test shows.
        submitPassword(setting, R.id.loginPasswordLinearLayout, "13800138000", "123456", "pass99");
        assertToast("登录密码已修改");
        assertEquals("pass99", AccountStore.user(server, "13800138000").getString("password"));
    }

    @Test
    public void payPasswordIsSetTheFirstTimeThenChanged() throws Exception {
        Activity setting = setting("13900139000");
        // user is read once and checked after each submit, so the checks rely on the server
        // updating this object in place.
        JSONObject user = AccountStore.user(server, "13900139000");
        for (String pay : new String[]{"246810", "135790"}) {
            submitPassword(setting, R.id.payPasswordLinearLayout, "13900139000", pay, pay);
            // The first submit sets the pay password and the second changes it, with
            // surplus_password becoming 1 either way.
            assertToast(pay.equals("246810") ? "支付密码已设置" : "支付密码已修改");
            assertEquals(pay, user.getString("pay_password"));
            assertEquals(1, user.getIntValue("surplus_password"));
            advance(1000);
        }
    }

    @Test
    public void logOutShowsTheLoggedOutZoneAndLoginIsAskedFor() throws Exception {
        Activity setting = setting("13800138000");
        tap(setting, R.id.logoutButton);
        confirm();
        // Logging out starts another activity, so the test polls until one has started.
        assertTrue(until(() -> ShopServerHarness.next() != null));
        assertFalse(MMAccountManager.share().isLoginSuccess());
        MMAppCompatActivity zone = zoneTab();
        assertTrue(zoneTexts(zone).contains("用户未登录"));
        // When logged out, tapping the address entry opens a screen that shows the login button.
        tap(zone, R.id.addressManageView);
        assertTrue(ShopServerHarness.next().findViewById(R.id.loginButton).isShown());
    }

    @Test
    public void wrongOldPasswordMismatchedPayPasswordAndEmptyFeedbackAreRefused() throws Exception {
        Activity setting = setting("13800138000");
        submitPassword(setting, R.id.loginPasswordLinearLayout, "13800138000", "bad000", "pass99");
        assertToast("原密码错误");

        // The pay-password page compares its two fields. Mismatched values are refused, and the
        // stored pay password stays 123456.
        submitPassword(setting, R.id.payPasswordLinearLayout, "13800138000", "111111", "222222");
        assertToast("两次输入的支付密码不一致");
        assertEquals("123456", AccountStore.user(server, "13800138000").getString("pay_password"));

        tap(setting, R.id.feedbackLinearLayout);
        tap(ShopServerHarness.next(), R.id.feedbackSubmitButton);
        assertToast("反馈信息不能为空");
        // Passes only if the feedbacks list is empty, so the blank form sent nothing.
        assertNull(ServerReads.list(server, "feedbacks").isEmpty() ? null : "sent");
    }
}
