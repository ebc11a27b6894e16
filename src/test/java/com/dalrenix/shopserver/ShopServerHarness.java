package com.dalrenix.shopserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivityTest;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Test helper: the stand-in shop server in-process on a free port, the app's URL_BASE and APP_SECRET pointed at it,
 * the launcher activity started, and a bounded wait for Router's callbacks while the main looper idles.
 */
public final class ShopServerHarness {

    public static final File DATA = new File("stubs/shop-server/shop-data.json");

    private ShopServerHarness() {
    }

    public static ShopServer start() throws Exception {
        ShopServer server = new ShopServer(0, DATA);
        server.start();
        HttpRequestHandler.NetworkEnvironment.URL_BASE = server.getBaseUrl();
        HttpRequestHandler.NetworkEnvironment.APP_SECRET = server.getAppSecret();
        return server;
    }

    public static MMAppCompatActivity launch() {
        MMAppCompatActivityTest.serveAidlService();
        return Robolectric.buildActivity(MMAppCompatActivity.class).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most the given time; returns whether it held. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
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
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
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
