/*
 * Drives the cart tab end to end. cartTab logs a user in on the server, adds skus through the same
 * AddCartRequest the goods page sends, launches the tab activity and selects the fourth tab. Each
 * check clicks a control found through inRow or allCheckbox and waits for the shown total to
 * change. It then reads the server's cart or checkout through BuyState, so the screen and the
 * server are checked together. The server is started in each test and stopped by stopServer after
 * it.
 */
package com.dalrenix.shop.view.tabbar;

import static com.dalrenix.shopserver.ShopServerHarness.click;
import static com.dalrenix.shopserver.ShopServerHarness.texts;
import static com.dalrenix.shopserver.ShopServerHarness.toast;
import static com.dalrenix.shopserver.ShopServerHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.AddCartRequest;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** The cart tab against the stand-in server (a tall screen, so that both shops' rows are laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CartTest {

    /**
     * Phone number both tests log in with through ShopServerHarness.login.
     */
    public static final String DEMO = "13800138000";

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Sends this request as the app's screens do and waits for the answer: whether it was a success. */
    public static boolean send(Router router, BaseRequest request) throws Exception {
        // Index 0 is set on any answer and ends the wait; index 1 is set only on success. An array
        // lets the anonymous callback write them.
        final boolean[] answered = {false, false};
        router.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onSuccess(BaseResult result, String message) {
                // The success flag is written before the done flag that waitFor polls.
                answered[1] = true;
                answered[0] = true;
            }

            @Override
            public void onFailure(int code, String message) {
                answered[0] = true;
            }
        });
        // The wait's result is not checked: after 5000 ms with no answer, send returns false, just
        // as on a failure.
        waitFor(() -> answered[0], 5000);
        return answered[1];
    }

    /** The user with this phone logged in with these skus in the cart (as the goods page's 加入购物车 sends them), the cart tab shown. */
    public static View cartTab(ShopServer server, String mobile, int... skuIds) throws Exception {
        ShopServerHarness.login(server, mobile);
        // Duplicate ids add the same sku again; the five 102s in the over-stock test give one row
        // with number 5.
        for (int skuId : skuIds) {
            AddCartRequest request = new AddCartRequest();
            request.setSku_id(skuId);
            send(Router.addCart, request);
        }
        final MMAppCompatActivity main = ShopServerHarness.launch();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(3)).setChecked(true);
        // With skus, the wait also needs a price sign, so that the cart list has loaded; with
        // none, the view existing is enough.
        waitFor(() -> main.fragments.get(3).getView() != null
                && (skuIds.length == 0 || texts(main.fragments.get(3).getView()).contains("¥")), 10000);
        return main.fragments.get(3).getView();
    }

    /** The app's next activity, once it has asked for one (answers arrive on the main looper); system intents (a permission request) skipped. */
    public static <T extends Activity> T nextStarted() throws Exception {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            // Intents with no component are implicit ones, such as a permission request. They are
            // dropped so that only an activity the app started explicitly ends the wait.
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        }, 5000);
        return ShopServerHarness.next();
    }

    /** The 全选 checkbox beside the total (the shop headers' checkboxes share its id). */
    static View allCheckbox(View cart) {
        // Searches only the bottom bar that holds the total, since
        // cart.findViewById(R.id.checkbox) could return a shop header's checkbox, which shares the
        // id.
        ViewGroup bottom = (ViewGroup) cart.findViewById(R.id.totalTextView).getParent();
        for (int i = 0; ; i++) {
            if (bottom.getChildAt(i).getId() == R.id.checkbox) {
                return bottom.getChildAt(i);
            }
        }
    }

    /** The view with this id in the cart row (or shop header) showing this text. */
    static View inRow(View cart, String text, int id) {
        // Climbs from the text's view until an ancestor contains the id. The first such ancestor
        // is the row or header, so its own control is returned and not another row's.
        View view = ShopServerHarness.find(cart, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    @Test
    public void quantitySelectDeleteAndCheckout() throws Exception {
        server = ShopServerHarness.start();
        // Skus 101 and 401 come from the two shops checked below, and together they total ¥328.00.
        final View cart = cartTab(server, DEMO, 101, 401);
        final MMAppCompatActivity main = (MMAppCompatActivity) cart.getContext();
        assertTrue(texts(cart), texts(cart).contains("达伦旗舰店") && texts(cart).contains("达伦家居馆") && texts(cart).contains("¥328.00"));
        assertEquals("2", main.badgeView.getText().toString());

        // Plus, then minus, on the T-shirt row: ¥387.00 − ¥328.00 gives its unit price of ¥59.00,
        // and the server's number is back to 1.
        inRow(cart, "纯棉圆领T恤", R.id.addButton).performClick();
        assertTrue(waitFor(() -> texts(cart).contains("¥387.00"), 5000));
        inRow(cart, "纯棉圆领T恤", R.id.minusButton).performClick();
        assertTrue(waitFor(() -> texts(cart).contains("¥328.00"), 5000));
        assertEquals(1, BuyState.cart(server).get(0).getIntValue("number"));

        // Unchecking the 达伦家居馆 header leaves only the T-shirt selected, so ¥328.00 − ¥59.00 =
        // ¥269.00 was that shop's pan.
        inRow(cart, "达伦家居馆", R.id.checkbox).performClick();
        assertTrue(waitFor(() -> texts(cart).contains("¥59.00"), 5000));
        assertTrue(!BuyState.cart(server).get(1).getBooleanValue("selected"));
        // 全选 reselects both rows. The pan's own checkbox then deselects just the pan, so cart
        // entry 0 stays selected and entry 1 does not.
        allCheckbox(cart).performClick();
        assertTrue(waitFor(() -> texts(cart).contains("¥328.00"), 5000));
        inRow(cart, "不粘炒锅 32cm", R.id.checkbox).performClick();
        assertTrue(waitFor(() -> texts(cart).contains("¥59.00"), 5000));
        assertTrue(BuyState.cart(server).get(0).getBooleanValue("selected") && !BuyState.cart(server).get(1).getBooleanValue("selected"));

        inRow(cart, "不粘炒锅 32cm", R.id.delButton).performClick();
        // Deletion waits on a confirm dialog, whose 确定 button is found by its text in the latest
        // dialog's window.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(waitFor(() -> !texts(cart).contains("不粘炒锅 32cm"), 5000));
        assertEquals(1, BuyState.cart(server).size());
        assertEquals("1", main.badgeView.getText().toString());

        // Checkout opens the next activity and sends only the selected T-shirt line, sku 101, to
        // the server.
        cart.findViewById(R.id.goCheckOutButton).performClick();
        Activity confirm = nextStarted();
        assertTrue(waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("纯棉圆领T恤"), 10000));
        assertEquals(101, BuyState.checkout(server).getJSONArray("lines").getJSONObject(0).getIntValue("sku_id"));
    }

    @Test
    public void overStockRefusedNothingSelectedNotSentAndDeleteAll() throws Exception {
        server = ShopServerHarness.start();
        // Five adds of sku 102 make one row with number 5. One more plus is refused with 库存不足, and
        // the server keeps 5.
        final View cart = cartTab(server, DEMO, 102, 102, 102, 102, 102);
        final MMAppCompatActivity main = (MMAppCompatActivity) cart.getContext();
        inRow(cart, "纯棉圆领T恤", R.id.addButton).performClick();
        assertTrue(waitFor(() -> "库存不足".equals(toast()), 5000));
        assertEquals(5, BuyState.cart(server).get(0).getIntValue("number"));

        // All rows start selected, so 全选 deselects everything. The total becomes ¥0.00, and
        // checkout then only shows a toast, leaving the server's checkout null.
        allCheckbox(cart).performClick();
        assertTrue(waitFor(() -> texts(cart).contains("¥0.00"), 5000));
        assertTrue(!BuyState.cart(server).get(0).getBooleanValue("selected"));
        cart.findViewById(R.id.goCheckOutButton).performClick();
        assertTrue(waitFor(() -> "选择您要结算的商品".equals(toast()), 2000));
        assertEquals(null, BuyState.checkout(server));

        // The nav delete removes every row after confirmation, and then neither the badge nor the
        // total is shown.
        cart.findViewById(R.id.navDeleteButton).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(waitFor(() -> BuyState.cart(server).isEmpty() && !texts(cart).contains("纯棉圆领T恤"), 5000));
        assertTrue(!main.badgeView.isShown());
        assertTrue(!cart.findViewById(R.id.totalTextView).isShown());
    }
}
