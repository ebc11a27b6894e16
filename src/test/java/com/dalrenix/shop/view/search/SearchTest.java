/*
 * Checks keyword search under Robolectric against a started ShopServer, from the home tab and from
 * a shop page. openSearch taps the home tab's search box and returns the search activity that
 * starts. The first test checks an empty search, a keyword search, the history tag it leaves and
 * clearing that history. The second test reaches the same search through a goods detail and its
 * shop.
 */
package com.dalrenix.shop.view.search;

import static com.dalrenix.shop.view.goods.GoodsDetailTest.shows;
import static com.dalrenix.shop.view.goods.GoodsDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalrenix.shop.R;
import com.dalrenix.shop.view.goods.GoodsDetailTest;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search from the home tab's search box: a keyword opens its goods list, the history tag searches again, clearing empties it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The search screen opened from the home tab's search box. */
    private static View openSearch(View home) throws Exception {
        tap(home, R.id.searchEditText);
        return ShopServerHarness.next().getWindow().getDecorView();
    }

    @Test
    public void keywordHistoryAndClear() throws Exception {
        server = ShopServerHarness.start();
        View home = ShopServerHarness.launch().fragments.get(0).getView();
        assertTrue(shows(home, "纯棉圆领T恤"));
        View search = openSearch(home);
        tap(search, R.id.searchButton);
        // An empty search only shows a toast.
        assertEquals("请输入搜索内容", ShopServerHarness.toast());
        // peekNextStartedActivity leaves the queue as it is. Either nothing started, or what
        // started carries no GOTO_ACTITY_KEY extra, so no result list was opened.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue(last == null || last.getStringExtra("GOTO_ACTITY_KEY") == null);

        ((EditText) search.findViewById(R.id.searchEditText)).setText("衬衫");
        tap(search, R.id.searchButton);
        Activity list = ShopServerHarness.next();
        assertTrue(shows(list.getWindow().getDecorView(), "商务长袖衬衫"));
        // The T恤 shown on the home tab must be absent here, which shows that the results are
        // filtered by the keyword.
        assertFalse(ShopServerHarness.texts(list.getWindow().getDecorView()).contains("纯棉圆领T恤"));

        search = openSearch(home);
        // The keyword just searched appears as a history tag on a fresh search screen, and tapping
        // it searches again.
        assertTrue(ShopServerHarness.click(search, "衬衫"));
        assertTrue(shows(ShopServerHarness.next().getWindow().getDecorView(), "商务长袖衬衫"));
        search = openSearch(home);
        tap(search, R.id.history_clear_tv);
        // After clearing, the tag is gone both here and on a search screen opened anew, so the
        // clearing lasts beyond this screen.
        assertTrue(ShopServerHarness.find(search, "衬衫") == null);
        assertTrue(ShopServerHarness.find(openSearch(home), "衬衫") == null);
    }

    @Test
    public void shopSearchFromTheShopPage() throws Exception {
        server = ShopServerHarness.start();
        View detail = GoodsDetailTest.openFromHome("直筒牛仔裤").getWindow().getDecorView();
        assertTrue(shows(detail, "达伦旗舰店"));
        tap(detail, R.id.gotoShopView);
        View shop = ShopServerHarness.next().getWindow().getDecorView();
        tap(shop, R.id.searchEditText);
        View search = ShopServerHarness.next().getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.searchEditText)).setText("衬衫");
        tap(search, R.id.searchButton);
        View list = ShopServerHarness.next().getWindow().getDecorView();
        assertTrue(shows(list, "商务长袖衬衫"));
        // The shop search must also filter out the jeans the detail page was opened from.
        assertFalse(ShopServerHarness.texts(list).contains("直筒牛仔裤"));
    }
}
