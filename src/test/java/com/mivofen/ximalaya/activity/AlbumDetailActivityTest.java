/*
 * Drives the album detail screen under Robolectric against the catalog the base class serves. Each
 * test opens the screen with an album id extra, acts on its views and lets the main looper run
 * with idle. It then checks the views, the player singleton, the LitePal tables or the next
 * started intent. The static helpers open, ids and clickPopupRow are reused by the announcer,
 * main, player-bar and playing screen tests, so their signatures are shared. The collect and
 * subscribe checks count rows, so they assume those tables hold no row for the album when the test
 * starts.
 */
package com.mivofen.ximalaya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.bean.FavoriteAlbum;
import com.mivofen.ximalaya.bean.OrderAlbum;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AlbumDetailActivityTest extends AppTestBase {

    /**
     * Maps tracks to their data ids in list order, so a play list can be compared with a catalog
     * id list by equals. An empty track list gives an empty result.
     */
    static List<Long> ids(List<Track> tracks) {
        List<Long> out = new ArrayList<>();
        for (Track t : tracks) {
            out.add(t.getDataId());
        }
        return out;
    }

    /** The shown popup's list: clicks its row and lets the looper run. */
    static void clickPopupRow(int row) {
        // Robolectric records the latest popup window the application showed. The assertion fails
        // early rather than clicking a row of a popup that was already dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.list_view);
        // performItemClick needs a row view, so getView builds one from the adapter with no
        // recycled view. The row index serves as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    /**
     * Starts the screen the way id-based callers do, with only the ID extra. The related-album
     * path instead passes a whole Album under ALBUM.
     */
    static AlbumDetailActivity open(long id) {
        return launch(AlbumDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlbumDetailActivity.class).putExtra(AlbumDetailActivity.ID, id));
    }

    private static JSONObject firstAlbum() throws Exception {
        // The catalog's first album, which every test here opens.
        return catalog("albums", null, 0).get(0);
    }

    /**
     * The announcer is looked up through the album's announcer field. Intro, plays and day are
     * checked loosely, by suffix or containment, because the screen adds its own wording around
     * them.
     */
    private static void assertShows(AlbumDetailActivity screen, JSONObject album) throws Exception {
        JSONObject announcer = catalog("announcers", "id", album.getLong("announcer")).get(0);
        List<String> texts = texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(album.getString("title")));
        assertEquals("主播:" + announcer.getString("nickname"), screen.anchor.getText().toString());
        assertTrue(screen.playTimes.getText().toString().contains(String.valueOf(album.getLong("plays"))));
        assertTrue(screen.intro.getText().toString().endsWith(album.getString("intro")));
        // SimpleDateFormat uses the JVM's default time zone, so the expected day is the local date
        // of updatedAt.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(album.getLong("updatedAt")));
        assertTrue(screen.state.getText().toString().contains(day));
    }

    @Test
    public void showsAlbumByIdAndRelatedAlbumOpensItsDetailByAlbum() throws Exception {
        JSONObject album = firstAlbum();
        AlbumDetailActivity screen = open(album.getLong("id"));
        assertShows(screen, album);

        // The row reports the focused child: its cover gets the focus frame, the last one loses it.
        View first = screen.recommendAlbums.getChildAt(0).findViewById(R.id.cover);
        screen.recommendAlbums.getChildAt(0).requestFocus();
        // getCreatedFromResId tells which drawable resource the background came from, so the focus
        // frame is checked by resource rather than by pixels.
        assertEquals(R.drawable.shape_focus, shadowOf(first.getBackground()).getCreatedFromResId());
        screen.recommendAlbums.getChildAt(1).requestFocus();
        assertNotEquals(R.drawable.shape_focus, shadowOf(first.getBackground()).getCreatedFromResId());

        screen.recommendAlbums.getChildAt(0).performClick();
        // Clicking a related album starts another detail screen that carries a Parcelable Album
        // under ALBUM, not an id.
        Intent next = nextStarted(screen);
        assertEquals(AlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        Album related = next.getParcelableExtra(AlbumDetailActivity.ALBUM);
        JSONObject relatedJson = catalog("albums", "id", related.getId()).get(0);
        // A related album must be a different album from the same category.
        assertFalse(related.getId() == album.getLong("id"));
        assertEquals(album.getLong("category"), relatedJson.getLong("category"));
        // Launching from the captured intent checks that the ALBUM path renders the same fields as
        // the ID path.
        assertShows(launch(AlbumDetailActivity.class, next), relatedJson);
    }

    @Test
    public void playStartsFirstPageAtTrackZeroAndOpensPlaying() throws Exception {
        long id = firstAlbum().getLong("id");
        AlbumDetailActivity screen = open(id);
        screen.play.performClick();
        idle();

        assertEquals(PlayingActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        XmPlayerManager player = XmPlayerManager.getInstance(screen);
        // The player may hold only a first page of tracks, so the expected ids are cut to the
        // played length. For example, with 40 catalog tracks and a page of 20, only the first 20
        // must match, in order.
        List<Long> played = ids(player.getCommonTrackList().getTracks());
        List<Long> expected = new ArrayList<>();
        for (JSONObject t : catalog("tracks", "album", id)) {
            expected.add(t.getLong("id"));
        }
        // Without this check, an empty play list would equal an empty sublist and pass.
        assertFalse(played.isEmpty());
        assertEquals(expected.subList(0, played.size()), played);
        assertEquals(0, player.getCurrentIndex());
        assertTrue(player.isPlaying());
    }

    @Test
    public void trackPopupPlaysChosenTrack() throws Exception {
        long id = firstAlbum().getLong("id");
        AlbumDetailActivity screen = open(id);
        // The tracks button shows a popup. Row 2 is the third track in catalog order, so both the
        // player's index and its current title must point at it.
        screen.tracksView.performClick();
        idle();
        clickPopupRow(2);

        XmPlayerManager player = XmPlayerManager.getInstance(screen);
        assertEquals(2, player.getCurrentIndex());
        assertEquals(catalog("tracks", "album", id).get(2).getString("title"),
                ((Track) player.getCurrSound()).getTrackTitle());
        assertEquals(PlayingActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Choosing a row must also dismiss the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void collectAndSubscribeToggleTheirTablesAndLabels() throws Exception {
        long id = firstAlbum().getLong("id");
        AlbumDetailActivity screen = open(id);
        // Each click writes a row keyed by album_id. The where clauses bind the id as text, hence
        // the String key.
        screen.isCollected.performClick();
        idle();
        screen.isOrdered.performClick();
        idle();
        String key = String.valueOf(id);
        assertEquals(1, DataSupport.where("album_id = ?", key).find(FavoriteAlbum.class).size());
        assertEquals(1, DataSupport.where("album_id = ?", key).find(OrderAlbum.class).size());
        assertEquals("已收藏", screen.isCollected.getText().toString());
        assertEquals("已订阅", screen.isOrdered.getText().toString());

        // A fresh screen must read the stored rows at start, so the labels survive reopening.
        // Clicking on that new screen then removes the rows.
        AlbumDetailActivity again = open(id);
        assertEquals("已收藏", again.isCollected.getText().toString());
        assertEquals("已订阅", again.isOrdered.getText().toString());
        again.isCollected.performClick();
        idle();
        again.isOrdered.performClick();
        idle();
        // findAll rather than where, so no favourite or subscription row of any album may remain.
        assertTrue(DataSupport.findAll(FavoriteAlbum.class).isEmpty());
        assertTrue(DataSupport.findAll(OrderAlbum.class).isEmpty());
        assertEquals("收藏", again.isCollected.getText().toString());
        assertEquals("订阅", again.isOrdered.getText().toString());
    }

    @Test
    public void unknownIdLeavesScreenAsItIsAndPlayWithoutTracksToasts() {
        // 999999 is taken as an id the catalog lacks. The screen keeps its empty texts and sets no
        // adapter on the related row.
        AlbumDetailActivity screen = open(999999);
        assertEquals("", screen.albumName.getText().toString());
        assertEquals("", screen.intro.getText().toString());
        assertNull(screen.recommendAlbums.getAdapter());

        // Play with no tracks only toasts.
        screen.play.performClick();
        idle();
        assertEquals("没有声音可播放", ShadowToast.getTextOfLatestToast());
        screen.tracksView.performClick();
        idle();
        // The tracks button with no tracks neither starts a screen nor shows a popup.
        assertNull(nextStarted(screen));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // With no album, collect and subscribe do nothing.
        click(screen.isCollected);
        click(screen.isOrdered);
        assertTrue(DataSupport.findAll(FavoriteAlbum.class).isEmpty());
        assertTrue(DataSupport.findAll(OrderAlbum.class).isEmpty());
    }
}
