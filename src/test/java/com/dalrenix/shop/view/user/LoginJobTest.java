/*
 * Tests password and SMS-code login, token refresh and the handling of an expired token, and
 * supplies static helpers used by the other account tests. view looks for an id in the topmost
 * fragment that has it, since several screens stack fragments in one activity. tap and tapRight
 * reset the app's double-tap guard by reflection before clicking. until wraps
 * ShopServerHarness.waitFor with a 10-second limit and is also called with an always-true
 * condition after actions. Tests check toasts, MMAccountManager's login state and the tokens the
 * server holds.
 */
package com.dalrenix.shop.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.AccountStore;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Login: from the zone tab, password and SMS-code login (tokens kept across a restart), token refresh,
 * 401 answers opening login; errors: empty phone, wrong password, wrong code.
 * Its static helpers are shared by the other account tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    // ---- helpers shared by the account tests

    /** The view with this id in the topmost fragment that holds one (screens stack fragments in one activity). */
    public static View view(Activity activity, int id) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Walks from the last fragment backward, taking the last added as topmost. A null list,
        // null fragments and fragments without views are skipped, and the fallback searches the
        // whole activity, which may return null.
        for (int i = fragments == null ? -1 : fragments.size() - 1; i >= 0; i--) {
            View view = fragments.get(i) == null || fragments.get(i).getView() == null ? null : fragments.get(i).getView().findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return activity.findViewById(id);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    /** Taps the view with this id (after a user's pause) and idles the main looper. */
    public static void tap(Activity activity, int id) {
        pause();
        view(activity, id).performClick();
        // The condition is always true, so this never waits out the 10-second limit.
        until(() -> true);
    }

    /** Lets this much of the app's clock pass (delayed messages, timers) on the main looper. */
    public static void advance(long millis) {
        // idleFor moves Robolectric's main-looper clock forward and runs messages due in that
        // span; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A user's pause between taps: past the app's 1-second double-tap guard (whose last tap may be on an earlier test's clock). */
    public static void pause() {
        try {
            // The private static lastTemporaryTime is set to 0 so the next tap counts as well over
            // a second after the last. If the field is renamed or removed, this throws an
            // AssertionError.
            Field last = MMCommConfigure.class.getDeclaredField("lastTemporaryTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the shown title bar's right button (确定). */
    public static void tapRight(Activity activity) {
        pause();
        // click returns false when no view shows the text, so a missing button fails here.
        assertTrue(ShopServerHarness.click(activity.getWindow().getDecorView(), "确定"));
    }

    public static boolean until(Callable<Boolean> condition) {
        try {
            // Checked exceptions from waitFor or the condition are rethrown as AssertionError, so
            // callers need no throws clause.
            return ShopServerHarness.waitFor(condition, 10000);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void assertToast(String text) {
        // The message includes the actual latest toast to show what appeared instead.
        assertTrue("toast " + text + ", was " + ShopServerHarness.toast(), until(() -> text.equals(ShopServerHarness.toast())));
    }

    /** Taps 确定 in the latest dialog. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(ShopServerHarness.click(dialog.getWindow().getDecorView(), "确定"));
    }

    /** The launcher on its zone tab. */
    public static MMAppCompatActivity zoneTab() {
        MMAppCompatActivity activity = ShopServerHarness.launch();
        ((RadioButton) ((RadioGroup) activity.findViewById(R.id.tabs_rg)).getChildAt(4)).setChecked(true);
        until(() -> true);
        return activity;
    }

    public static String zoneTexts(MMAppCompatActivity activity) {
        return ShopServerHarness.texts(activity.fragments.get(4).getView());
    }

    // ---- tests

    @Test
    public void passwordLoginFromTheZoneTabKeepsTheUserAcrossARestart() throws Exception {
        server = ShopServerHarness.start();
        MMAppCompatActivity zone = zoneTab();
        assertTrue(zoneTexts(zone).contains("用户未登录"));
        tap(zone, R.id.addressManageView);
        Activity login = ShopServerHarness.next();

        type(login, R.id.accountEditText, "13800138000");
        type(login, R.id.passwordEditText, "wrong1");
        tap(login, R.id.loginButton);
        assertToast("用户名或密码错误");
        assertFalse(MMAccountManager.share().isLoginSuccess());

        type(login, R.id.passwordEditText, "123456");
        tap(login, R.id.loginButton);
        // A successful login closes the login screen.
        assertTrue(until(login::isFinishing));
        assertTrue(MMAccountManager.share().isLoginSuccess());
        assertEquals("13800138000", MMAccountManager.share().getUserPhoneNubmer());
        // The token the device stored is one the server issued.
        assertTrue(AccountStore.holdsToken(server, MMAccountManager.share().getAccesstoken()));

        // A second launch reads the saved tokens; the header filling with the user's name shows
        // the login survived the restart.
        MMAppCompatActivity restarted = zoneTab();
        assertTrue(until(() -> zoneTexts(restarted).contains("演示用户")));
    }

    @Test
    public void smsCodeLoginAndItsErrors() throws Exception {
        server = ShopServerHarness.start();
        tap(zoneTab(), R.id.addressManageView);
        Activity login = ShopServerHarness.next();
        tap(login, R.id.sms_radio);

        tap(login, R.id.getVerifyBt);
        assertToast("请输入手机号");
        // An empty phone is refused before any request, so the server has no code for it.
        assertTrue(server.lastSmsCode("13800138000") == null);

        type(login, R.id.accountEditText, "13800138000");
        tap(login, R.id.getVerifyBt);
        assertToast("已发送");
        String code = server.lastSmsCode("13800138000");
        // Picks a code that surely differs from the one sent.
        type(login, R.id.verifyEditText, code.equals("111111") ? "222222" : "111111");
        tap(login, R.id.loginButton);
        assertToast("验证码错误");

        type(login, R.id.verifyEditText, code);
        tap(login, R.id.loginButton);
        assertTrue(until(login::isFinishing));
        assertTrue(AccountStore.holdsToken(server, MMAccountManager.share().getAccesstoken()));
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndA401OpensLogin() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        String oldRefresh = MMAccountManager.share().getRefreshToken();
        // The token is stored again with 1 as its second argument, and the real 1100 ms sleep lets
        // that lapse on the app's side. expireAccessTokens makes the server refuse the old token
        // too, so the next launch must refresh.
        MMAccountManager.share().setAccesstoken(MMAccountManager.share().getAccesstoken(), 1);
        server.expireAccessTokens();
        Thread.sleep(1100);

        MMAppCompatActivity refreshed = zoneTab();
        assertTrue(until(() -> zoneTexts(refreshed).contains("演示用户")));
        assertTrue(AccountStore.holdsToken(server, MMAccountManager.share().getAccesstoken()));
        // The refresh also replaced the refresh token.
        assertNotEquals(oldRefresh, MMAccountManager.share().getRefreshToken());

        // This time the app's stored token is not marked lapsed, so it is sent as is. The server
        // refusing it logs the user out and starts the login screen.
        server.expireAccessTokens();
        zoneTab();
        // peek does not consume the intent, so next() below can still return the login screen.
        assertTrue(until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertFalse(MMAccountManager.share().isLoginSuccess());
        Activity login = ShopServerHarness.next();
        assertTrue(login.findViewById(R.id.loginButton).isShown());
    }
}
