/*
 * Collects a goods item and its shop on the goods page, then opens the zone tab's collection
 * screen, where the goods and shop lists are separate fragments found by class. From there it adds
 * the goods to the cart, opens the goods and the shop, and uncollects both. The server's cart and
 * its "collects" and "shop_collects" lists are checked along the way.
 */
package com.dalrenix.shop.view.collect;

import static com.dalrenix.shop.view.goods.GoodsDetailTest.openFromHome;
import static com.dalrenix.shop.view.goods.GoodsDetailTest.shows;
import static com.dalrenix.shop.view.goods.GoodsDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrenix.shop.R;
import com.dalrenix.shop.view.shop.HBShopHomeDetailFragment;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The goods and shop collected on goods detail, listed from the zone tab's "我的关注"; add to cart, open, uncollect. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void collectedGoodsAndShopListedAddedToCartAndUncollected() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        View detail = openFromHome("纯棉圆领T恤").getWindow().getDecorView();
        assertTrue(shows(detail, "关注店铺"));
        tap(detail, R.id.collectLinearLayout);
        tap(detail, R.id.collectShopView);
        // The button text turning to "已关注店铺" shows the shop collect went through.
        assertTrue(shows(detail, "已关注店铺"));

        // Checking the fifth radio button selects the zone tab; the looper is run so its fragment
        // is built before its view is used.
        MMAppCompatActivity main = ShopServerHarness.launch();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(4)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(main.fragments.get(4).getView(), R.id.collectManageView);
        FragmentActivity collect = ShopServerHarness.next();
        // Both lists live in one activity, each in its own fragment.
        final View goods = view(collect.getSupportFragmentManager(), HBGoodsCollectFragment.class);
        final View shops = view(collect.getSupportFragmentManager(), HBShopCollectFragment.class);
        assertTrue(shows(goods, "纯棉圆领T恤"));
        // The shop row shows one follower, which is the collect made above.
        assertTrue(shows(shops, "1人关注"));

        tap(goods, R.id.addCartLinearLayout);
        assertTrue(ShopServerHarness.waitFor(() -> "已加入购物车".equals(ShopServerHarness.toast()), 10000));
        // The toast is polled for up to 10000 ms; after it, the cart of user 1 holds SKU 101 as
        // its first line.
        assertEquals(101, BuyState.cart(server, 1).get(0).getIntValue("sku_id"));
        assertTrue(ShopServerHarness.click(goods, "纯棉圆领T恤"));
        // The goods row starts goods detail with its id as a string extra, while the shop row
        // below opens the shop page as a fragment inside this activity with an int argument.
        assertEquals("101", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("GOTO_VALUE_KEY"));
        assertTrue(ShopServerHarness.click(shops, "达伦旗舰店"));
        assertEquals(1, fragment(collect.getSupportFragmentManager(), HBShopHomeDetailFragment.class).getArguments().getInt("GOTO_VALUE_KEY"));

        tap(goods, R.id.delete);
        assertTrue(ShopServerHarness.waitFor(() -> !ShopServerHarness.texts(goods).contains("纯棉圆领T恤"), 10000));
        tap(shops, R.id.delete);
        assertTrue(ShopServerHarness.waitFor(() -> !ShopServerHarness.texts(shops).contains("达伦旗舰店"), 10000));
        // Both uncollects reached the server: its two collection lists are empty.
        assertEquals(0, ServerReads.list(server, "collects").size());
        assertEquals(0, ServerReads.list(server, "shop_collects").size());
    }

    static View view(FragmentManager manager, Class<?> type) {
        return fragment(manager, type).getView();
    }

    /** The first fragment of this class in the manager (child fragments searched too), or null. */
    public static Fragment fragment(FragmentManager manager, Class<?> type) {
        // A null fragment list is treated as empty, and null entries are skipped.
        for (Fragment fragment : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
            // A matching fragment is returned; otherwise its child fragments are searched before
            // its next sibling, so the first match is found depth-first.
            Fragment found = fragment == null ? null : type.isInstance(fragment) ? fragment
                    : fragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
