package com.dalrenix.shop.view.tabbar;

import static com.dalrenix.shop.view.goods.GoodsDetailJob8Test.shows;
import static com.dalrenix.shop.view.goods.GoodsDetailJob8Test.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalrenix.shop.R;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the home tab's blocks from the server, their taps, the free-design form and the city choice. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJob3Test {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void blocksFromTheServer() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivity main = ShopServerHarness.launch();
        View home = main.fragments.get(0).getView();
        assertTrue(shows(home, "纯棉圆领T恤"));
        ShopServerHarness.waitFor(() -> false, 3000);
        System.out.println("DBG" + ShopServerHarness.texts(main.getWindow().getDecorView()));
    }
}
