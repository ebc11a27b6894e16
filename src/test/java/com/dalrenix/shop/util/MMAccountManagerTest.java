/*
 * Each test writes through one MMAccountManager and reads through a fresh one from restart(), so
 * only values stored in SharedPreferences count.
 */
package com.dalrenix.shop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MMAccountManager：登录信息存在 SharedPreferences 里，重启（新实例）后仍在；access token 过期后读为空，
 * Router 据此用 refresh token 刷新；退出登录清掉 token 与购物车。
 */
@RunWith(RobolectricTestRunner.class)
public class MMAccountManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private MMAccountManager restart() {
        MMAccountManager manager = new MMAccountManager();
        // init reads the stored values back, as happens after an app restart.
        manager.init(app);
        return manager;
    }

    @Test
    public void loginSurvivesRestartAndAccessTokenExpires() throws InterruptedException {
        MMAccountManager before = restart();
        // The access token is valid for 1 second, and the 1100 ms sleep below passes that.
        before.setAccesstoken("a1", 1);
        before.setRefreshToken("r1");
        before.setLoginSuccess(true);
        before.setCartListData("{\"number\":3}");

        MMAccountManager after = restart();
        assertTrue(after.isLoginSuccess());
        assertEquals("a1", after.getAccesstoken());
        assertEquals(3, after.getCartListResult().getNumber());

        Thread.sleep(1100);
        // An expired access token reads as the empty string, while the refresh token is kept.
        assertEquals("", after.getAccesstoken());
        assertEquals("r1", after.getRefreshToken());
    }

    @Test
    public void logoutClearsTokensAndCart() {
        MMAccountManager manager = restart();
        manager.setAccesstoken("a1", 3600);
        manager.setRefreshToken("r1");
        manager.setLoginSuccess(true);
        manager.setCartListData("{\"number\":3}");

        // Logging out is setLoginSuccess(false), which clears the tokens and the cart.
        manager.setLoginSuccess(false);

        MMAccountManager after = restart();
        assertFalse(after.isLoginSuccess());
        assertEquals("", after.getAccesstoken());
        assertEquals("", after.getRefreshToken());
        // The cart reads as null, not as an empty result.
        assertNull(after.getCartListResult());
    }
}
