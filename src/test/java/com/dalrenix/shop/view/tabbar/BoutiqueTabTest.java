/*
 * Logs in the demo user, launches the tab activity and checks its second tab (index 1). Once that
 * tab's fragment shows the tea item, the test checks that the jeans item is also listed. Tapping
 * the tea item must then start an activity whose GOTO_VALUE_KEY extra is "501". The server is
 * started inside the test and stopped by stopServer after it.
 */
package com.dalrenix.shop.view.tabbar;

import static com.dalrenix.shop.view.goods.GoodsDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrenix.shop.R;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The boutique tab shows its own template page (m_best) from the server; its goods open goods detail. */
@RunWith(RobolectricTestRunner.class)
public class BoutiqueTabTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void templatePageAndItemTap() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivity main = ShopServerHarness.launch();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(1)).setChecked(true);
        // Idling the main looper runs the fragment transaction and the posted work that the tab
        // switch queued, before the tab's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View boutique = main.fragments.get(1).getView();
        assertTrue(shows(boutique, "明前龙井 250g"));
        assertTrue(ShopServerHarness.texts(boutique).contains("直筒牛仔裤"));
        // ShopServerHarness.click returns whether it found and clicked the text, so a missing item
        // fails here rather than at the intent check.
        assertTrue(ShopServerHarness.click(boutique, "明前龙井 250g"));
        assertEquals("501", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("GOTO_VALUE_KEY"));
    }
}
