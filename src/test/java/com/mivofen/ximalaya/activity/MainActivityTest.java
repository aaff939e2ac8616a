/*
 * Checks the main screen: its seven buttons with labels, the player bar, and the subscribed albums
 * read from OrderAlbum rows. It also checks the screen each button opens, and that subscription
 * changes made on an album detail appear when the main screen comes back. BUTTONS, LABELS and
 * SCREENS are parallel arrays: entry i of each belongs to the same button, so they must change
 * together.
 */
package com.mivofen.ximalaya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.bean.OrderAlbum;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    private static final int[] BUTTONS = {R.id.main_recommend, R.id.main_album_category,
            R.id.main_anchor_category, R.id.main_search, R.id.main_guess_like, R.id.main_favorite,
            R.id.main_play_history};
    private static final int[] LABELS = {R.string.screens_recommend, R.string.screens_album_category,
            R.string.screens_anchor_category, R.string.screens_search, R.string.screens_guess_like,
            R.string.screens_favorite, R.string.screens_play_history};
    private static final Class<?>[] SCREENS = {RecommendActivity.class, AlbumCategoryActivity.class,
            AnchorCategoryActivity.class, SearchActivity.class, PlayGuessLikeActivity.class,
            FavoriteActivity.class, PlayHistoryActivity.class};

    @Test
    public void startShowsButtonsPlayerBarAndSubscribedAlbums() {
        OrderAlbum order = new OrderAlbum();
        order.setAlbum_id(1001);
        order.setAlbum_title("Deep Space Tales");
        // Set 49 hours before now, which the expected label counts as 2 days. The extra hour keeps
        // the value clear of the day boundary while the test runs.
        order.setUpdatedAt(System.currentTimeMillis() - 2 * 86_400_000L - 3_600_000L);
        order.save();

        // Launched after the row is saved, so the screen finds it at start.
        MainActivity main = launch(MainActivity.class, null);
        idle();

        List<String> texts = texts(main.getWindow().getDecorView());
        for (int label : LABELS) {
            assertTrue(main.getString(label), texts.contains(main.getString(label)));
        }
        View bar = main.findViewById(R.id.play_or_pause);
        assertNotNull("player bar attached", bar);
        assertTrue(bar.isShown());
        // The update label is expected as the text right after the title, in the order texts walks
        // the window.
        int title = texts.indexOf("Deep Space Tales");
        assertTrue("subscribed album shown: " + texts, title >= 0);
        assertEquals("2天前更新", texts.get(title + 1));
    }

    @Test
    public void subscribedAlbumsShowWhenTheUpdateRequestFails() {
        OrderAlbum order = new OrderAlbum();
        order.setAlbum_id(999_999); // unknown to the server: the update request answers an error
        order.setAlbum_title("Gone Album");
        order.save();

        MainActivity main = launch(MainActivity.class, null);
        idle();
        // The stored title must still show even though the update request fails.
        assertTrue(texts(main.getWindow().getDecorView()).contains("Gone Album"));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = launch(MainActivity.class, null);
        // All buttons are clicked on the same main screen, reading the intent each click started
        // before the next click.
        for (int i = 0; i < BUTTONS.length; i++) {
            main.findViewById(BUTTONS[i]).performClick();
            idle();
            Intent started = nextStarted(main);
            assertNotNull(SCREENS[i].getSimpleName(), started);
            assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void subscriptionsChangedOnADetailShowRightAfterBack() throws Exception {
        // A controller is kept so the main screen can be paused, stopped and restarted around the
        // detail screen, as leaving and coming back does.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        JSONObject album = catalog("albums", null, 0).get(0);
        String title = album.getString("title");
        // The first pass subscribes, and the title must appear on return; the second pass
        // unsubscribes, and it must disappear. This order relies on starting with no subscription.
        for (boolean subscribed : new boolean[]{true, false}) {
            main.pause().stop();
            AlbumDetailActivity detail = AlbumDetailActivityTest.open(album.getLong("id"));
            click(detail.isOrdered);
            detail.finish();
            // No new create happens, so the list must be refreshed on restart or resume.
            main.restart().resume();
            idle();
            assertEquals(subscribed, texts(main.get().getWindow().getDecorView()).contains(title));
        }
    }
}
