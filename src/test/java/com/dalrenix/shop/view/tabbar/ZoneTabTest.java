/*
 * Drives the launcher's fifth tab (index 4) under Robolectric, against a local shop server that
 * each test starts and stopServer stops. zoneTab checks that tab's radio button and idles the main
 * looper so the tab fragment has a view. tap clicks an entry, and opened turns the next started
 * activity into a short name. Logged out, the header shows the not-logged-in text and entries lead
 * to login. Logged in, the header and cart badge fill from the server, and every entry is matched
 * against the screen key, extra value or web address it starts.
 */
package com.dalrenix.shop.view.tabbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.http.handler.Router;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.AddCartRequest;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The zone tab. Logged out its header asks for login; logged in userCenter fills the header and cartList the
 * cart badge, and each entry opens its screen (AppFragmentManage key) or web page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneTabTest {

    /**
     * Assigned at the start of each test, before anything can fail, because stopServer calls stop
     * on it unconditionally.
     */
    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The next screen the app asked for (skipping the permission request at start), or null. */
    public static Intent openedIntent() {
        // Intents with no component, such as an action-only permission request, are drained and
        // dropped, so the first intent naming a class is returned; null once the queue is empty.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** The screen the app asked for next: its AppFragmentManage key (and value), or the web page's address. */
    public static String opened() {
        Intent intent = openedIntent();
        if (intent == null) {
            return null;
        }
        // The key names an AppFragmentManage screen, and its value is read from GOTO_VALUE_KEY.
        // With no key, the value comes from GOTO_GOODS_KEYWORD instead.
        String key = intent.getStringExtra("GOTO_ACTITY_KEY");
        String value = intent.getStringExtra(key == null ? "GOTO_GOODS_KEYWORD" : "GOTO_VALUE_KEY");
        // With no key, the regex strips the package from the started class. A web page intent
        // therefore gives "BaseWebViewActivity" plus a space and its address, while key
        // "user_number" with value "13800138000" gives "user_number 13800138000".
        return (key == null ? intent.getComponent().getClassName().replaceAll(".*\\.", "") : key) + (value == null ? "" : " " + value);
    }

    private static View zoneTab(MMAppCompatActivity activity) {
        ((RadioButton) activity.radioGroup.getChildAt(4)).setChecked(true);
        // Idling runs the pending fragment transaction; without it fragments.get(4) may not have a
        // view yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.fragments.get(4).getView();
    }

    /**
     * Each call consumes the started intents up to and including the next one with a component, so
     * taps must be checked in the order they happen.
     */
    private static String tap(View zone, int id) {
        zone.findViewById(id).performClick();
        return opened();
    }

    @Test
    public void loggedOutHeaderOpensLogin() throws Exception {
        server = ShopServerHarness.start();
        View zone = zoneTab(ShopServerHarness.launch());

        assertTrue(ShopServerHarness.texts(zone).contains("用户未登录"));
        assertEquals("login", tap(zone, R.id.userRelativeIntegral));
        assertEquals("login", tap(zone, R.id.collectManageView));
    }

    @Test
    public void loggedInHeaderCountsAndEntries() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        AddCartRequest add = new AddCartRequest();
        add.setSku_id(102);
        add.setNumber(3);
        // added as from another device: read as a plain result, the app keeps no cart data of it
        assertTrue(CartTest.send(Router.addCart, add));
        final MMAppCompatActivity activity = ShopServerHarness.launch();
        final View zone = zoneTab(activity);

        // Header text and badge fill asynchronously from server answers, so both are polled
        // together for up to 10 seconds.
        assertTrue(ShopServerHarness.waitFor(() -> ShopServerHarness.texts(zone).contains("演示用户")
                && activity.badgeView.isShown(), 10000));
        String texts = ShopServerHarness.texts(zone);
        assertTrue(texts, texts.contains("普通会员") && texts.contains("100.00") && texts.contains("\n  200"));
        assertEquals("3", activity.badgeView.getText().toString());
        // Server-side cart of user 1 holds the quantity 3 set by the request, the same number the
        // badge shows.
        assertEquals(3, BuyState.cart(server, 1).get(0).getIntValue("number"));

        // Besides opening order_manage, this entry sets the shared static
        // MMCommConfigure.orderIndex, here to 3.
        assertEquals("order_manage", tap(zone, R.id.pendingShipRelativeLayout));
        assertEquals(3, MMCommConfigure.orderIndex);
        // entries and screens are parallel arrays: screens[i] is what tapping entries[i] must
        // open, so adding or removing an entry means changing both at the same index.
        int[] entries = {R.id.pendingCommentRelativeLayout, R.id.pendingRefundRelativeLayout, R.id.user_property,
                R.id.couponManageView, R.id.collectManageView, R.id.addressManageView, R.id.complaintManageView,
                R.id.rebateManageView, R.id.membershipManageView, R.id.profileManageView, R.id.messageManageView,
                R.id.settingLinearLayout, R.id.teamManageView, R.id.capitalManageView, R.id.auoutMeManageView};
        String[] screens = {"comment_manage", "refund_manage", "user_property",
                "coupon_manage", "collect_manage", "address_manage", "complaint_list",
                "user_myrebate", "user_number 13800138000", "user_profile", "user_message_manage",
                "setting", "BaseWebViewActivity " + MMConfigKey.kBaseWebUrlType.user_team.subUrl(),
                "BaseWebViewActivity " + MMConfigKey.kBaseWebUrlType.user_capital.subUrl(), "setting_about"};
        // A single unexpected start from one tap would shift every later comparison, because each
        // tap consumes one intent.
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i], tap(zone, entries[i]));
        }
    }
}
