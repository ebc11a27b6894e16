/*
 * Drives the app against a running ShopServer from ShopServerHarness. One test waits for the home
 * tab to show server data and for an AppUpdateDialog fragment. The other walks through tabs,
 * login, coupons, a goods page and add-to-cart by dispatching real touch events. Every touch goes
 * through touch(window, scope, view): it scrolls the target into sight, checks with
 * assertControlsUsable that each shown control under scope is usable, and then taps the target's
 * centre. Both tests share the server field, and stopServer stops it after each one.
 */
package com.dalrenix.shop.view.tabbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dalrenix.comm.dialog.AppUpdateDialog;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.view.user.LoginJobTest;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The start against the stand-in server: the home tab shows the server's data, and the update dialog opens because the
 * data file's version (2.0.0) is newer than the app's (1.0.0). On a phone of 360 by 740 dp every control of the screens
 * within a few touches of the start has a size, lies on the screen (or in what scrolls) and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWithServerTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeTabFilledFromTheServerAndUpdateDialogShown() throws Exception {
        server = ShopServerHarness.start();
        final MMAppCompatActivity activity = ShopServerHarness.launch();
        // The first entry of activity.fragments is taken as the home tab. Its view is captured
        // once and read again on every poll.
        final View home = activity.fragments.get(0).getView();

        // waitFor polls the callable with a limit of 10000 and returns false if it never holds,
        // which fails the assertion.
        assertTrue(ShopServerHarness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShopServerHarness.texts(home).contains("纯棉圆领T恤");
            }
        }, 10000));
        assertTrue(ShopServerHarness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Here the update dialog is found as a fragment in the support FragmentManager,
                // while the second test finds it through ShadowDialog.
                for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof AppUpdateDialog) {
                        return true;
                    }
                }
                return false;
            }
        }, 10000));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhoneOf360By740dpReachesTheControlsByTouch() throws Exception {
        server = ShopServerHarness.start();
        MMAppCompatActivity main = ShopServerHarness.launch();
        View window = main.getWindow().getDecorView();
        // The dialog must be showing, not just created, before its button is touched through the
        // dialog's own decor view.
        assertTrue(LoginJobTest.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog update = ShadowDialog.getLatestDialog();
        touch(update.getWindow().getDecorView(), "以后再说");
        assertFalse(update.isShowing());

        String[] tabs = {"首页", "精品", "淘一淘", "购物车", "我的"};
        // The loop starts at 1, so the first tab is never touched. After each touch the adapter's
        // current tab must equal the index: touching "购物车" must give 3.
        for (int i = 1; i < tabs.length; i++) {
            touch(window, tabs[i]);
            assertEquals(i, main.getTabAdapter().getCurrentTab());
        }
        // The address row opens a new activity, and it is expected to be the login screen, as the
        // typing below assumes.
        touch(window, "收货地址");
        Activity login = ShopServerHarness.next();
        View loginWindow = login.getWindow().getDecorView();
        // Touching the account field before typing also checks every control of the login window.
        touch(loginWindow, LoginJobTest.view(login, R.id.accountEditText));
        LoginJobTest.type(login, R.id.accountEditText, "13800138000");
        LoginJobTest.type(login, R.id.passwordEditText, "123456");
        touch(loginWindow, LoginJobTest.view(login, R.id.loginButton));
        // Login counts as done once the login activity finishes and the account manager reports
        // success.
        assertTrue(LoginJobTest.until(login::isFinishing));
        assertTrue(MMAccountManager.share().isLoginSuccess());

        // window is reassigned because the later touches go to the zone tab's decor view.
        MMAppCompatActivity zone = LoginJobTest.zoneTab();
        window = zone.getWindow().getDecorView();
        assertTrue(LoginJobTest.until(() -> LoginJobTest.zoneTexts(zone).contains("演示用户")));
        touch(window, "我的优惠券");
        Activity coupons = ShopServerHarness.next();
        // settle(server) runs after each new screen opens and before the screen is touched or
        // checked.
        ShopServerHarness.settle(server);
        touch(coupons.getWindow().getDecorView(), "返回");
        assertTrue(coupons.isFinishing());

        touch(window, "首页");
        ShopServerHarness.settle(server);
        touch(window, "商务长袖衬衫");
        Activity goods = ShopServerHarness.next();
        ShopServerHarness.settle(server);
        View goodsWindow = goods.getWindow().getDecorView();
        touch(goodsWindow, "加入购物车");
        View spec = goodsWindow.findViewById(R.id.specBottomLinearLayout);
        assertTrue(spec.isShown());
        // The scope is the spec sheet, so only the sheet's controls are checked, while the page
        // under it may be covered.
        touch(goodsWindow, spec, spec.findViewById(R.id.addCartButton));
        assertTrue(LoginJobTest.until(() -> "已加入购物车".equals(ShopServerHarness.toast())));
    }

    /** Checks every control on the screen, then touches the shown view with this text (or its clickable parent) at its centre. */
    private static void touch(View window, String text) {
        // find returns the shown view with this text. A label inside a row is often not clickable
        // itself, so the loop climbs to the nearest clickable ancestor. It stops at the view root,
        // whose parent is not a View.
        View view = ShopServerHarness.find(window, text);
        assertNotNull(text + " is not shown", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text + " takes no touch", view.isClickable());
        touch(window, view);
    }

    private static void touch(View window, View view) {
        touch(window, window, view);
    }

    /** Checks the controls under scope (the sheet or dialog on top, or the whole window), then touches the view at its centre. */
    private static void touch(View window, View scope, View view) {
        // immediate = true asks the scrolling parents to bring the whole view into sight at once,
        // before positions are measured.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // until is given a condition that is already true. It sits between the scroll and the
        // checks, and again after the touch.
        LoginJobTest.until(() -> true);
        assertControlsUsable(window, scope);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // This is the centre in window coordinates. A 200×96 px view at (40, 600) gives (140.0,
        // 648.0).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Only the right and bottom edges are compared, because the location is never negative for
        // a view that was scrolled into sight.
        assertTrue(describe(view) + " is not on the screen", x < window.getWidth() && y < window.getHeight());
        LoginJobTest.pause();
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one downTime and one point, with UP 50 ms later, so the view gets a
        // tap and not a move.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        LoginJobTest.until(() -> true);
    }

    /** Every shown control has a size, lies inside its parents up to what scrolls, and where it is in sight a touch reaches it. */
    private static void assertControlsUsable(View window, View view) {
        // A hidden view is skipped together with its subtree. A shown list or RecyclerView is not
        // checked as a control, but its children are.
        if (!view.isShown() || view instanceof AbsListView || view instanceof RecyclerView) {
            if (view instanceof ViewGroup && view.isShown()) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    assertControlsUsable(window, ((ViewGroup) view).getChildAt(i));
                }
            }
            return;
        }
        // EditTexts and CompoundButtons count as controls even when they are not clickable.
        if (view.isClickable() || view instanceof EditText || view instanceof CompoundButton) {
            assertTrue(describe(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // The walk checks each ancestor up to the first one that scrolls. The view's rectangle
            // in that ancestor's coordinates must lie within its bounds, with 1 px to spare on
            // each side: a left edge of -1 passes and -2 fails.
            for (Object parent = view.getParent(); parent instanceof ViewGroup && !scrolls((View) parent); parent = ((View) parent).getParent()) {
                ViewGroup group = (ViewGroup) parent;
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                group.offsetDescendantRectToMyCoords(view, rect);
                assertTrue(describe(view) + " is off the screen", new Rect(-1, -1, group.getWidth() + 1, group.getHeight() + 1).contains(rect));
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            Rect visible = new Rect();
            // A view whose centre is scrolled or clipped out of sight is not hit-tested.
            boolean inSight = view.getGlobalVisibleRect(visible) && visible.contains(x, y);
            View reached = target(window, x, y);
            if (inSight) {
                // The touch may land on the view itself, on a clickable child of it, or on a
                // clickable ancestor. Any other view, or none, means the control is covered.
                assertTrue(describe(view) + " is covered by " + describe(reached), reached != null && (within(reached, view) || within(view, reached)));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertControlsUsable(window, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof AbsListView || view instanceof ViewPager;
    }

    /** The clickable view that a touch at this point of the window goes to: the topmost child first, as Android dispatches. */
    private static View target(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The bounds use window coordinates, like the point being tested. An invisible view, or a
        // point outside the view, takes no touch.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, because later children are drawn on top. A
            // child that returns null lets the ones below it, and then this view, take the touch.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View reached = target(((ViewGroup) view).getChildAt(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean within(View ancestor, View view) {
        // The walk starts at view itself, so a view counts as within itself.
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        // Only ids above 0xFFFFFF are looked up by resource entry name. Smaller ids add nothing to
        // the description.
        String id = view.getId() > 0xFFFFFF ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        CharSequence text = view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : "";
        return view.getClass().getSimpleName() + id + (text.length() > 0 ? " '" + text + "'" : "");
    }
}
