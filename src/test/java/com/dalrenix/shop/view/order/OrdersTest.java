/*
 * Drives the demo user's orders page under Robolectric against a started ShopServer, and checks
 * each order action both on screen and in the server's stored order. ordersPage logs in, checks
 * the fifth bottom tab and taps its all-orders entry. tab switches the ViewPager and waits until
 * that page's list shows. inRow and viewIn find controls inside list rows and dialogs, and
 * confirmDialog and confirmPassword answer the dialog an action opened. Each test assigns the
 * server field first, and stopServer relies on that.
 */
package com.dalrenix.shop.view.order;

import static com.dalrenix.shopserver.ShopServerHarness.click;
import static com.dalrenix.shopserver.ShopServerHarness.texts;
import static com.dalrenix.shopserver.ShopServerHarness.toast;
import static com.dalrenix.shopserver.ShopServerHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.webkit.WebView;

import com.dalrenix.shop.R;
import com.dalrenix.shop.view.collect.CollectionsTest;
import com.dalrenix.shop.view.pay.HBPayConfirmCompatActivity;
import com.dalrenix.shop.view.tabbar.CartTest;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The demo user's seeded orders (one in each state) from the zone tab, and the actions on them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersTest {

    /**
     * Order numbers of the seeded orders, one per state, which the tests look up on the server
     * through BuyState.order.
     */
    static final String UNPAID = "2026121009000001", UNSHIPPED = "2026120810000002", SHIPPED = "2026120711000003",
            FINISHED = "2026120112000004";

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The demo user's orders page, opened from the zone tab's 全部订单. */
    static FragmentActivity ordersPage(ShopServer server) throws Exception {
        // The login is given to the harness before launch. The tab checked next is child 4 of
        // tabs_rg, and its fragment is fragments.get(4).
        ShopServerHarness.loginDemo(server);
        final MMAppCompatActivity main = ShopServerHarness.launch();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(4)).setChecked(true);
        // Checking the radio button only asks for the fragment, and its view is created later.
        // This poll, of up to 5000 ms, waits for the view before the entry inside it is tapped.
        waitFor(() -> main.fragments.get(4).getView() != null, 5000);
        main.fragments.get(4).getView().findViewById(R.id.allOrderLinearLayout).performClick();
        // The tap starts a new activity, and CartTest.nextStarted returns it as the type the
        // caller expects.
        return CartTest.nextStarted();
    }

    /** The orders page's tab (0 全部 … 4 已完成) shown, once its list has come. */
    static View tab(final FragmentActivity orders, final int index, final String expected) throws Exception {
        ((ViewPager) orders.findViewById(R.id.vp)).setCurrentItem(index);
        // This is the tag FragmentPagerAdapter gives each page (android:switcher:<pager
        // id>:<position>), so index 2 on pager vp finds the third page's fragment.
        final String tag = "android:switcher:" + R.id.vp + ":" + index;
        // The pages are children of HBOrderManageFragment, so they are looked up in its child
        // fragment manager, not the activity's.
        final FragmentManager pages = CollectionsTest.fragment(orders.getSupportFragmentManager(), HBOrderManageFragment.class).getChildFragmentManager();
        // The wait passes only once the page exists, has a view and shows the expected text, which
        // shows that its list has arrived; otherwise the assert fails after 5000 ms.
        assertTrue(waitFor(() -> pages.findFragmentByTag(tag).getView() != null
                && texts(pages.findFragmentByTag(tag).getView()).contains(expected), 5000));
        return pages.findFragmentByTag(tag).getView();
    }

    /** The view with this id in the list row showing this text. */
    static View inRow(View list, String text, int id) {
        // Starts at the view showing the text and climbs through its parents until one contains
        // the id, which is the row. The climb assumes that the text is shown and that some
        // ancestor holds the id.
        View view = ShopServerHarness.find(list, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Taps 确定 in the latest dialog, choosing its list's item first when it has a list. */
    static void confirmDialog(int item) {
        // Only the most recent dialog is read, so the action that opens it must come just before
        // this call.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = viewIn(root, ListView.class);
        // Callers pass -1 where they expect no list. The index is used only when a ListView is
        // found, and its choice must be made before 确定.
        if (list != null) {
            list.performItemClick(null, item, item);
        }
        click(root, "确定");
    }

    /** The first view of this type under the view, or null. */
    static <T extends View> T viewIn(View view, Class<T> type) {
        // Depth-first in child order, so the first match in layout order wins. A view that is not
        // a ViewGroup ends the loop at once.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = viewIn(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listedByStateAndMovedByTheirActions() throws Exception {
        server = ShopServerHarness.start();
        FragmentActivity orders = ordersPage(server);
        // The 全部 tab is waited on for 已关闭 and then checked for every other state label, so all
        // seeded states are listed together.
        View all = tab(orders, 0, "已关闭");
        assertTrue(texts(all).contains("待付款") && texts(all).contains("待发货") && texts(all).contains("待收货") && texts(all).contains("已完成"));

        View unpaid = tab(orders, 1, "商务长袖衬衫");
        // The right button of the unpaid row opens the pay page, which must show ¥198.00. The
        // unpaid view obtained earlier is still the one tapped afterwards.
        inRow(unpaid, "商务长袖衬衫", R.id.rightOrderButton).performClick();
        HBPayConfirmCompatActivity pay = CartTest.nextStarted();
        assertTrue(waitFor(() -> texts(pay.getWindow().getDecorView()).contains("¥198.00"), 5000));
        inRow(unpaid, "商务长袖衬衫", R.id.leftOrderButton).performClick();
        // Item 0 of the cancel dialog's reason list is chosen. The server then holds state 4 and
        // that reason, 我不想买了, and the row leaves the list.
        confirmDialog(0);
        assertTrue(waitFor(() -> !texts(unpaid).contains("商务长袖衬衫"), 5000));
        assertEquals(4, BuyState.order(server, UNPAID).getIntValue("state"));
        assertEquals("我不想买了", BuyState.order(server, UNPAID).getString("cancel_reason"));

        View unshipped = tab(orders, 2, "明前龙井 250g");
        inRow(unshipped, "明前龙井 250g", R.id.rightOrderButton).performClick();
        // The urge dialog has no list, and success shows only on the server, as urged becoming
        // true.
        confirmDialog(-1);
        assertTrue(waitFor(() -> BuyState.order(server, UNSHIPPED).getBooleanValue("urged"), 5000));

        View shipped = tab(orders, 3, "不粘炒锅 32cm");
        inRow(shipped, "不粘炒锅 32cm", R.id.rightOrderButton).performClick();
        // Confirming receipt asks for the pay password, 123456 for the demo user. The order's
        // state becomes 3, and it leaves the 待收货 list.
        confirmPassword("123456");
        assertTrue(waitFor(() -> !texts(shipped).contains("不粘炒锅 32cm"), 5000));
        assertEquals(3, BuyState.order(server, SHIPPED).getIntValue("state"));

        View finished = tab(orders, 4, "直筒牛仔裤");
        inRow(finished, "直筒牛仔裤", R.id.leftOrderButton).performClick();
        // Deleting the finished order removes it from the server, so BuyState.order returns null.
        // The pan now showing in this tab shows that the earlier receipt moved it to 已完成.
        confirmDialog(-1);
        assertTrue(waitFor(() -> !texts(finished).contains("直筒牛仔裤"), 5000));
        assertNull(BuyState.order(server, FINISHED));
        assertTrue(texts(finished).contains("不粘炒锅 32cm"));
    }

    @Test
    public void detailDelayedAndShippingQueried() throws Exception {
        server = ShopServerHarness.start();
        FragmentActivity orders = ordersPage(server);
        // Tapping the goods area opens the order detail inside the same activity, so the test
        // reads that activity's decor view rather than a new activity.
        inRow(tab(orders, 3, "不粘炒锅 32cm"), "不粘炒锅 32cm", R.id.orderGoodsLinearLayout).performClick();
        final View page = orders.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(page).contains("收货人：张三") && texts(page).contains("待收货"), 5000));

        page.findViewById(R.id.delayButton).performClick();
        // The first choice of the delay dialog is checked on the server as delay_days equal to 3.
        confirmDialog(0);
        assertTrue(waitFor(() -> BuyState.order(server, SHIPPED).getIntValue("delay_days") == 3, 5000));

        page.findViewById(R.id.queryButton).performClick();
        // The web view may be added after the tap, so the wait covers both its presence and a
        // first URL load.
        assertTrue(waitFor(() -> page.findViewById(R.id.webview) != null
                && shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl() != null, 5000));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The tracking URL must carry the order number, a 32-hex-digit ticket and uid 1, in that
        // order, and the URL itself is the failure message.
        assertTrue(url, url.matches(".*order_sn=" + SHIPPED + "&ticket=[0-9a-f]{32}&uid=1"));
    }

    @Test
    public void actionsTheOrderNoLongerAllowsRefused() throws Exception {
        server = ShopServerHarness.start();
        FragmentActivity orders = ordersPage(server);
        View unshipped = tab(orders, 2, "明前龙井 250g");
        // The urge is sent twice. The second one is refused with the toast checked below.
        for (int i = 0; i < 2; i++) {
            inRow(unshipped, "明前龙井 250g", R.id.rightOrderButton).performClick();
            confirmDialog(-1);
        }
        assertTrue(waitFor(() -> "已提醒过商家发货，请耐心等待".equals(toast()), 5000));

        View shipped = tab(orders, 3, "不粘炒锅 32cm");
        inRow(shipped, "不粘炒锅 32cm", R.id.rightOrderButton).performClick();
        // A wrong pay password leaves the shipped order unchanged at state 2.
        confirmPassword("654321");
        assertTrue(waitFor(() -> "支付密码错误".equals(toast()), 5000));
        assertEquals(2, BuyState.order(server, SHIPPED).getIntValue("state"));
    }

    /** Types the pay password into the 确认收货 dialog and taps 确定. */
    static void confirmPassword(String password) throws Exception {
        // The dialog may not be up yet when the tap returns, so the wait holds until the latest
        // dialog exists and contains an EditText.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && viewIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class) != null, 5000));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        viewIn(root, EditText.class).setText(password);
        click(root, "确定");
    }
}
