/*
 * Runs the third tab's specials against the server. taoTab launches the tab activity on that tab
 * and waits for the video special, and item finds a list item by its title. Likes, the image and
 * video detail pages and the comment page are checked both on screen and in the server's specials
 * and special_comments tables through ServerReads. When logged out, a like or a comment must open
 * login instead; opensLogin consumes that login intent so the next started activity can be read.
 */
package com.dalrenix.shop.view.tabbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shop.R;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;
import com.dalrenix.shopserver.ServerReads;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The tao tab's specials (image and video), their likes, detail pages and comments. */
@RunWith(RobolectricTestRunner.class)
public class SpecialsTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls for up to 10 s for the text anywhere under the view, so a screen still waiting for the
     * server does not fail at once.
     */
    static boolean shows(final View view, final String text) throws Exception {
        return ShopServerHarness.waitFor(() -> ShopServerHarness.texts(view).contains(text), 10000);
    }

    static boolean showsIn(final Activity activity, final int id, final String text) throws Exception {
        // contentEquals compares with the TextView's CharSequence as it is; only an exact match
        // ends the wait, so "13" does not match "130".
        return ShopServerHarness.waitFor(() -> text.contentEquals(((TextView) activity.findViewById(id)).getText()), 10000);
    }

    static JSONObject lastComment(ShopServer server) {
        // The newest comment is the last entry in the server's list.
        JSONArray comments = ServerReads.list(server, "special_comments");
        return comments.getJSONObject(comments.size() - 1);
    }

    /** The list item (of the shown category's list) whose title is the given one. */
    static View item(View root, String title) {
        View view = ShopServerHarness.find(root, title);
        // Climbs to the ancestor that holds the detail area; that ancestor is the whole item, so
        // its like and detail views can be found inside it.
        while (view.findViewById(R.id.ll_video_detil) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The launcher's third tab, 淘一淘: the special categories as tabs, the first one's list shown. */
    static View taoTab(ShopServer server) throws Exception {
        MMAppCompatActivity main = ShopServerHarness.launch();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(2)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getWindow().getDecorView();
        // The video special's title shows that the first category's list has loaded.
        assertTrue(shows(tab, "一条牛仔裤的三种穿法"));
        return tab;
    }

    @Test
    public void taoTabListsSpecialsAndTheirLikes() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        View tab = taoTab(server);
        String texts = ShopServerHarness.texts(tab);
        assertTrue(texts, texts.contains("推荐") && texts.contains("穿搭") && texts.contains("夏日T恤怎么搭"));

        // Liking the image special (id 1) raises its count to 13, on screen and on the server; the
        // detail page's favour button then takes it back to 12.
        item(tab, "夏日T恤怎么搭").findViewById(R.id.ll_image_like).performClick();
        assertTrue(ShopServerHarness.waitFor(() -> ShopServerHarness.texts(item(tab, "夏日T恤怎么搭")).contains("13"), 10000));
        assertEquals(13, ServerReads.find(server, "specials", 1).getIntValue("count_liked"));

        item(tab, "夏日T恤怎么搭").findViewById(R.id.ll_video_detil).performClick();
        Activity image = ShopServerHarness.next();
        assertTrue(shows(image.getWindow().getDecorView(), "纯棉圆领T恤"));
        assertTrue(showsIn(image, R.id.tv_favour_count, "13"));
        image.findViewById(R.id.rl_favour).performClick();
        assertTrue(showsIn(image, R.id.tv_favour_count, "12"));
        assertEquals(12, ServerReads.find(server, "specials", 1).getIntValue("count_liked"));
    }

    /** The video special's page (player, goods, like), its comments (one added), and the page reopened. */
    @Test
    public void videoPageLikeAndComments() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        View tab = taoTab(server);
        item(tab, "一条牛仔裤的三种穿法").findViewById(R.id.ll_video_detil).performClick();
        Activity video = ShopServerHarness.next();
        assertTrue(shows(video.getWindow().getDecorView(), "直筒牛仔裤"));
        assertTrue(showsIn(video, R.id.video_detil_title, "一条牛仔裤的三种穿法"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the page starts the video after 150 ms
        assertTrue(((StandardGSYVideoPlayer) video.findViewById(R.id.videoplayer_detil)).isInPlayingState());
        video.findViewById(R.id.rl_dianzan).performClick();
        // Liking the video special raises its count to 31, from the 30 that the logged-out test
        // reads.
        assertTrue(showsIn(video, R.id.video_coent_like, "31"));

        video.findViewById(R.id.comment_detil).performClick();
        Activity comments = ShopServerHarness.next();
        ((EditText) comments.findViewById(R.id.et_comment_text)).setText("裤型很好看");
        comments.findViewById(R.id.comment_submit).performClick();
        // The posted comment appears under the demo user's name 演示用户 and is the server's last
        // special comment.
        assertTrue(shows(comments.getWindow().getDecorView(), "演示用户"));
        assertTrue(ShopServerHarness.texts(comments.getWindow().getDecorView()).contains("裤型很好看"));
        assertEquals("裤型很好看", lastComment(server).getString("content"));

        // Reopening the video page from the same tab shows one comment and keeps the like count of
        // 31.
        item(tab, "一条牛仔裤的三种穿法").findViewById(R.id.ll_video_detil).performClick();
        Activity reopened = ShopServerHarness.next();
        assertTrue(showsIn(reopened, R.id.video_comment_cotent, "1"));
        assertTrue(showsIn(reopened, R.id.video_coent_like, "31"));
    }

    /** The login screen the app opened last (a 401 answer opens it), after the app's 2 s guard between openings. */
    static boolean opensLogin() throws Exception {
        // Waits for a started intent aimed at login, then takes it off the queue so that a later
        // ShopServerHarness.next() sees the activity started after it.
        return ShopServerHarness.waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return intent != null && "login".equals(intent.getStringExtra("GOTO_ACTITY_KEY"));
        }, 10000) && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null;
    }

    /** Logged out, a like and a comment open login and change nothing; an empty comment can't be sent. */
    @Test
    public void loggedOutLikeAndCommentOpenLoginEmptyCommentNotSent() throws Exception {
        server = ShopServerHarness.start();
        View tab = taoTab(server);
        // 2100 ms passes the app's 2 s guard, so this opening of login is not suppressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        item(tab, "一条牛仔裤的三种穿法").findViewById(R.id.ll_video_like).performClick();
        assertTrue(opensLogin());
        // The like was not sent: the video special's count stays at 30.
        assertEquals(30, ServerReads.find(server, "specials", 2).getIntValue("count_liked"));

        item(tab, "一条牛仔裤的三种穿法").findViewById(R.id.ll_video_detil).performClick();
        ShopServerHarness.next().findViewById(R.id.comment_detil).performClick();
        Activity comments = ShopServerHarness.next();
        // With no text the submit button is disabled, so an empty comment cannot be sent.
        assertFalse(comments.findViewById(R.id.comment_submit).isEnabled());
        ((EditText) comments.findViewById(R.id.et_comment_text)).setText("想买");
        // Waits out the guard again, since the like has just opened login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        comments.findViewById(R.id.comment_submit).performClick();
        assertTrue(opensLogin());
        // The server still holds its 3 comments.
        assertEquals(3, ServerReads.list(server, "special_comments").size());
    }
}
