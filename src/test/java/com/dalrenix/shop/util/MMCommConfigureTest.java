/*
 * Checks the one-second tap guard on Robolectric's shadow clock: true after a long gap, false 500
 * ms later, and true again 1100 ms after the first call.
 */
package com.dalrenix.shop.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * MMCommConfigure.isTemporaryInvalid：提交、分享等按钮的防重复点击（1 秒内第二次点击无效）。
 */
@RunWith(RobolectricTestRunner.class)
public class MMCommConfigureTest {

    @Test
    public void secondTapWithinOneSecondIsRefusedThenAllowedAgain() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertTrue(MMCommConfigure.isTemporaryInvalid());
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        assertFalse(MMCommConfigure.isTemporaryInvalid());
        // At 6100 ms this call is 600 ms after the refused call but 1100 ms after the accepted
        // one, so a refused call must not restart the window.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertTrue(MMCommConfigure.isTemporaryInvalid());
    }
}
