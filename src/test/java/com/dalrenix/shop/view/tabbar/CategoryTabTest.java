/*
 * Opens the category screen from the home tab's 全部分类 entry and checks it by text. It checks the
 * top categories first, then the children loaded after clickItem picks 家居. Last comes the goods
 * list opened from 锅具, which must hold the pan and not the T-shirt. clickItem is also used by
 * HomeTabTest for its city and dialog lists.
 */
package com.dalrenix.shop.view.tabbar;

import static com.dalrenix.shop.view.goods.GoodsDetailTest.openFromHome;
import static com.dalrenix.shop.view.goods.GoodsDetailTest.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category screen from the home tab's "全部分类": top categories, a pick loads its children with theirs, a third-level class opens its goods list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void topCategoriesChildrenAndGoodsList() throws Exception {
        server = ShopServerHarness.start();
        final View root = openFromHome("全部分类").getWindow().getDecorView();
        assertTrue(shows(root, "T恤"));
        assertTrue(ShopServerHarness.texts(root).contains("牛仔裤"));
        clickItem(root, "家居");
        assertTrue(shows(root, "锅具"));
        assertTrue(ShopServerHarness.texts(root).contains("厨具"));
        assertTrue(ShopServerHarness.click(root, "锅具"));
        Activity list = ShopServerHarness.next();
        assertTrue(shows(list.getWindow().getDecorView(), "不粘炒锅 32cm"));
        assertTrue(!ShopServerHarness.texts(list.getWindow().getDecorView()).contains("纯棉圆领T恤"));
    }

    /** Taps the row of an AdapterView (ListView, GridView) that shows this text. */
    public static void clickItem(View root, String text) {
        View row = ShopServerHarness.find(root, text);
        // Climbs to the direct child of the AdapterView, because performItemClick needs that row
        // and its position, not the inner text view.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // An item click may post work, such as loading children; idling runs that work before the
        // caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
