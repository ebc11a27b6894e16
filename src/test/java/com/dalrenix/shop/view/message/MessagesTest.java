/*
 * Drives the message centre and push handling against a fresh ShopServer per test. The first test
 * builds each screen from the last intent the app asked for, through nextScreen, and keeps the
 * controllers. It reads a message, then resumes the earlier screens to check that the unread
 * counts drop on the type list and in the application's count. The second test sends push
 * broadcasts: with no base fragment, one is saved until the main screen starts, and then each push
 * is routed, or not, by its type.
 */
package com.dalrenix.shop.view.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dalrenix.comm.view.MMContentCompatActivity;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMViewSington;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivityTest;
import com.dalrenix.shop.view.tabbar.ZoneTabTest;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The message centre from the home tab's message button (unread counts per type, a message read, the counts
 * and the home tab's count drop), and push messages delivered to MyMessageReceiver routed through HBMessageJumpManage.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Assigned as each test's first step and stopped in the after-hook.
     */
    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the screen the app asked for last, keeping its controller (to come back to it later). */
    private static ActivityController<MMContentCompatActivity> nextScreen() {
        // Takes the queued intent off the queue, so every call moves on to the next screen; every
        // screen here is an MMContentCompatActivity chosen by the intent's extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MMContentCompatActivity> screen = Robolectric.buildActivity(MMContentCompatActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static boolean shows(final View view, final String text) throws Exception {
        return ShopServerHarness.waitFor(() -> ShopServerHarness.texts(view).contains(text), 10000);
    }

    private static void tapItem(MMContentCompatActivity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // getChildAt counts the rows that have been laid out, so the position must be a row that
        // is currently visible.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readingAMessageLowersTheCounts() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivityTest.serveAidlService();
        ActivityController<MMAppCompatActivity> launcher = Robolectric.buildActivity(MMAppCompatActivity.class).setup();
        final HBMainApplication application = (HBMainApplication) RuntimeEnvironment.getApplication();
        // The demo user starts with 2 unread messages: one order notice and one system notice.
        assertTrue(ShopServerHarness.waitFor(() -> application.getUserMessageCount() == 2, 10000));

        launcher.get().findViewById(R.id.messageButton).performClick();
        ActivityController<MMContentCompatActivity> types = nextScreen();
        View typesView = types.get().findViewById(R.id.listview);
        // The type list has four rows; only types with unread messages show a count in parentheses
        // under their title.
        assertTrue(shows(typesView, "订单通知 (1)\n  您的订单已发货\n  退款通知\n  优惠券通知\n  系统通知 (1)\n  欢迎加入达伦商城"));

        // Position 3 is the fourth row, the system notices.
        tapItem(types.get(), 3);
        ActivityController<MMContentCompatActivity> messages = nextScreen();
        View messagesView = messages.get().findViewById(R.id.listview);
        assertTrue(shows(messagesView, "欢迎加入达伦商城\n  未读"));
        tapItem(messages.get(), 0);
        assertTrue(shows(messagesView, "欢迎加入达伦商城\n  已读"));
        // Only message 1, the one tapped, is marked read on the server; message 2 stays unread.
        assertTrue(ServerReads.find(server, "messages", 1).getBooleanValue("read"));
        assertFalse(ServerReads.find(server, "messages", 2).getBooleanValue("read"));

        // Closing the message screen and resuming the type list makes it reload, and the system
        // row's count is gone.
        messages.pause().stop().destroy();
        types.pause().resume();
        assertTrue(shows(typesView, "系统通知\n  欢迎加入达伦商城"));
        launcher.pause().resume();
        // Resuming the main screen reloads the application's count, which goes from 2 down to 1.
        assertTrue(ShopServerHarness.waitFor(() -> application.getUserMessageCount() == 1, 10000));
    }

    private static void push(String extraMap) {
        // A notification-opened broadcast with the push's extraMap, which the app's receiver
        // handles synchronously once the main looper has been idled.
        Intent intent = new Intent("com.alibaba.sdk.android.push.NOTIFICATION_OPENED");
        intent.putExtra("title", "达伦商城");
        intent.putExtra("extraMap", extraMap);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushMessageKeptUntilStartThenRouted() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        // With no base fragment there is nowhere to route the push yet, so the receiver saves its
        // extraMap instead.
        MMViewSington.getInstance().updateBaseFragment(null);
        String link = "{\"type\":\"url\",\"text\":\"https://m.shop.example/member/collect/goods.html\"}";
        push(link);
        assertEquals(link, MMAccountManager.share().getPushMessageSave());

        ShopServerHarness.launch();
        // Starting the main screen routes the saved url push to the collect_manage screen (the key
        // has a trailing space as it stands) and sets the saved value to "0".
        assertEquals("collect_manage ", ZoneTabTest.opened());
        assertEquals("0", MMAccountManager.share().getPushMessageSave());

        push("{\"type\":\"text\",\"text\":\"您有一条新消息\"}");
        // With the main screen up, a text push is routed at once to user_message.
        assertEquals("user_message ", ZoneTabTest.opened());

        push("{\"type\":\"coupon\",\"text\":\"新优惠券\"}");
        // A push of type coupon opens no screen.
        assertNull(ZoneTabTest.opened());
    }
}
