package com.dalrenix.shop.view.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the orders from the zone tab, by state, and the actions on them. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJob14Test {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ordersListedFromTheZoneTab() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivity main = ShopServerHarness.launch();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(4)).setChecked(true);
        ShopServerHarness.waitFor(() -> main.fragments.get(4).getView() != null, 5000);
        main.fragments.get(4).getView().findViewById(R.id.allOrderLinearLayout).performClick();
        Activity orders = ShopServerHarness.next();
        final View root = orders.getWindow().getDecorView();
        assertTrue(ShopServerHarness.waitFor(() -> ShopServerHarness.texts(root).contains("明前龙井 250g"), 10000));
        System.out.println(ShopServerHarness.texts(root));
    }
}
