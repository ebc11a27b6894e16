package com.dalrenix.shopserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivityTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Test helper: the stand-in shop server in-process on a free port, the app's URL_BASE and APP_SECRET pointed at it,
 * the launcher activity started, and a bounded wait for Router's callbacks while the main looper idles.
 */
public final class ShopServerHarness {

    /**
     * A relative path, resolved against the JVM's working directory, so tests must run from the
     * project root.
     */
    public static final File DATA = new File("stubs/shop-server/shop-data.json");

    private ShopServerHarness() {
    }

    public static ShopServer start() throws Exception {
        // Port 0 means a free port is taken, so the base URL can only be read back after start().
        ShopServer server = new ShopServer(0, DATA);
        server.start();
        // These are static, so every later request from the app goes to this server until they are
        // set again.
        HttpRequestHandler.NetworkEnvironment.URL_BASE = server.getBaseUrl();
        HttpRequestHandler.NetworkEnvironment.APP_SECRET = server.getAppSecret();
        return server;
    }

    public static MMAppCompatActivity launch() {
        MMAppCompatActivityTest.serveAidlService();
        // setup() runs create, start, post-create, resume and visible in one go.
        return Robolectric.buildActivity(MMAppCompatActivity.class).setup().get();
    }

    /** The user with this phone logged in, as the login screen leaves it: the server's tokens kept by MMAccountManager. */
    public static void login(ShopServer server, String mobile) throws Exception {
        // Builds the password-grant call by hand and skips HTTP and the login screen. The phone
        // must belong to a user in the server's data.
        ShopServer.Call call = new ShopServer.Call();
        call.params.put("grant_type", "password");
        call.params.put("username", mobile);
        call.params.put("password", server.userByName(mobile).getString("password"));
        JSONObject tokens;
        synchronized (server) {
            tokens = (JSONObject) server.authToken(call);
        }
        // getLongValue gives 0 when expires_in is missing.
        MMAccountManager.share().setAccesstoken(tokens.getString("access_token"), tokens.getLongValue("expires_in"));
        MMAccountManager.share().setRefreshToken(tokens.getString("refresh_token"));
        MMAccountManager.share().setUserPhoneNubmer(mobile);
        MMAccountManager.share().setLoginSuccess(true);
    }

    /** The demo user of shop-data.json logged in. */
    public static void loginDemo(ShopServer server) throws Exception {
        login(server, "13800138000");
    }

    /** Starts the activity the app asked for last (as Android would) and returns it; null when none was asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws Exception {
        // getNextStartedActivity consumes the intent, so the same activity is not started twice by
        // repeated calls.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An implicit intent, such as a share chooser, has no component; it is consumed here and
        // reported as null.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        // The named class must be on the test classpath, or Class.forName throws
        // ClassNotFoundException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idles so that work the new activity posted during setup runs before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the shown view whose text (or hint) is the given one, or the nearest clickable parent; false if none. */
    public static boolean click(View root, String text) {
        View view = find(root, text);
        // Text usually sits in a non-clickable child, so the walk climbs to the first clickable
        // ancestor. If none is clickable, the topmost view is clicked anyway and true is returned.
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        // Runs what the click handler posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The first shown TextView under the view whose text (or hint) is the given one. */
    public static TextView find(View view, String text) {
        // isShown also checks every ancestor and is false for a tree that is not attached to a
        // window, so a detached root yields null.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The hint counts only while the text is empty, because only then is it what is shown.
            // contentEquals compares characters, so styled text matches its plain string.
            if (text.contentEquals(textView.getText()) || (textView.getText().length() == 0
                    && textView.getHint() != null && text.contentEquals(textView.getHint()))) {
                return textView;
            }
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order; the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Idles the main looper until the server has answered nothing new for 300 ms: the app's requests are all done. */
    public static void settle(ShopServer server) throws Exception {
        // Arrays, because the lambda may only capture effectively final locals.
        int[] last = {-1};
        long[] since = {0};
        waitFor(() -> {
            // Any change in the answered count restarts the quiet window. For example, if the
            // count goes 3 at 0 ms and 4 at 120 ms, the wait ends soon after 420 ms.
            if (server.answered != last[0]) {
                last[0] = server.answered;
                since[0] = System.currentTimeMillis();
            }
            // The result of waitFor is ignored, so after 10 s of steady traffic this returns
            // without failing.
            return System.currentTimeMillis() - since[0] > 300;
        }, 10000);
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Idles the main looper until the condition holds, for at most the given time; returns whether it held. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Idles before every check so main-thread callbacks can change the condition. The
            // condition is checked at least once, even when millis is 0.
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The pause lets the server and other background threads make progress between rounds.
            Thread.sleep(20);
        }
    }

    /** The texts (or hints) of the shown TextViews under the view, one a line. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // The hint is used only when the text is empty.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                // Each entry starts with a newline and two spaces, so a non-empty result begins
                // with a newline; nothing shown gives "".
                texts.append("\n  ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
