/*
 * Checks the guess-like playing screen, which plays unplayed favourite tracks first and otherwise
 * a whole catalog album. Favourites are seeded as FavoriteTrack rows with a played flag. The last
 * played favourite's id sits in SharedPreferencesUtil under LAST_ID; the screen resumes from it
 * and updates it as tracks play. playList, tracksByAlbum and playingAlbum let a test tell which
 * album's full track list the player holds.
 */
package com.mivofen.ximalaya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.bean.FavoriteTrack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class PlayGuessLikeActivityTest extends AppTestBase {

    /**
     * Preference key for the last played favourite id; the test reads and writes it directly, so
     * it must match the key the screen uses.
     */
    private static final String LAST_ID = "last_play_favorite_track_id";

    private static XmPlayerManager player() {
        return XmPlayerManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Ids of the player's current list, in play order.
     */
    private static List<Long> playList() {
        List<Long> ids = new ArrayList<>();
        for (Track track : player().getCommonTrackList().getTracks()) {
            ids.add(track.getDataId());
        }
        return ids;
    }

    /** Catalog album id to its track ids, in catalog order. */
    private static Map<Long, List<Long>> tracksByAlbum() throws Exception {
        // Built in one pass, so each album's tracks keep catalog order. The HashMap gives no order
        // among albums.
        JSONArray tracks = catalog().getJSONArray("tracks");
        Map<Long, List<Long>> byAlbum = new HashMap<>();
        for (int i = 0; i < tracks.length(); i++) {
            byAlbum.computeIfAbsent(tracks.getJSONObject(i).getLong("album"), k -> new ArrayList<>())
                    .add(tracks.getJSONObject(i).getLong("id"));
        }
        return byAlbum;
    }

    /** The album whose whole track list is playing, or fails. */
    private static long playingAlbum() throws Exception {
        // Matches by exact list equality, so a partial album or a mixed list falls through to the
        // error.
        for (Map.Entry<Long, List<Long>> album : tracksByAlbum().entrySet()) {
            if (album.getValue().equals(playList())) {
                return album.getKey();
            }
        }
        throw new AssertionError("not an album's tracks: " + playList());
    }

    /**
     * Saves a favourite row with only its id and played flag set.
     */
    private static void favourite(long id, boolean played) {
        FavoriteTrack track = new FavoriteTrack();
        track.setDataId(id);
        track.setHasPlayed(played);
        track.save();
    }

    private static boolean played(long id) {
        // Reads the first row with that dataId; it throws if the track was never favourited.
        return DataSupport.where("dataId = ?", "" + id).find(FavoriteTrack.class).get(0).isHasPlayed();
    }

    @Test
    public void unplayedFavouritesPlayFirstFromTheSavedTrackAndAreMarkedPlayed() throws Exception {
        List<Long> ids = null;
        // Keeps the last album found with at least four tracks. If none has four, ids stays null
        // and the test fails.
        for (List<Long> album : tracksByAlbum().values()) {
            ids = album.size() >= 4 ? album : ids;
        }
        // Track 0 is already played, so only tracks 1 to 3 are unplayed favourites and form the
        // list.
        favourite(ids.get(0), true);
        for (long id : ids.subList(1, 4)) {
            favourite(id, false);
        }
        // The saved id is track 2, the middle of the unplayed list, so playback must start there
        // rather than at track 1.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).saveLong(LAST_ID, ids.get(2));
        ActivityController<PlayGuessLikeActivity> screen =
                Robolectric.buildActivity(PlayGuessLikeActivity.class, new Intent()).setup();
        idle();

        assertEquals(ids.subList(1, 4), playList());
        assertEquals((long) ids.get(2), player().getCurrSound().getDataId());
        assertTrue(player().isPlaying());
        // Starting a track marks it played, while track 3 waits unmarked.
        assertTrue(played(ids.get(2)));
        assertFalse(played(ids.get(3)));

        // Next moves to track 3, which is then marked played.
        screen.get().findViewById(R.id.next_track).performClick();
        idle();
        assertTrue(played(ids.get(3)));
        // Destroying the screen stores the last played favourite, now track 3.
        screen.pause().stop().destroy();
        assertEquals((long) ids.get(3),
                SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getLong(LAST_ID));
    }

    @Test
    public void withoutUnplayedFavouritesAGuessLikeAlbumPlays() throws Exception {
        // The only favourite is already played, so no unplayed favourite remains.
        favourite(tracksByAlbum().values().iterator().next().get(0), true);
        launch(PlayGuessLikeActivity.class, new Intent());
        // playingAlbum throws unless the whole list is one catalog album.
        playingAlbum();
        assertTrue(player().isPlaying());
    }

    /** A server with no albums to guess: one answer, then the screen waits, playing nothing. */
    @Test
    public void anEmptyGuessLikeAnswerIsNotAskedForAgain() throws Exception {
        useCatalog(resource("/empty-catalog.json"));
        // The screen is only created, and the loop runs at most ten tasks. A screen that kept
        // asking again would leave the looper busy and fail the next assertion.
        Robolectric.buildActivity(PlayGuessLikeActivity.class, new Intent()).create();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int task = 0; task < 10 && !main.isIdle(); task++) {
            main.runOneTask();
        }
        assertTrue(main.isIdle());
        assertNull(player().getCurrSound());
    }

    @Test
    public void nextPastTheListsEndMovesToAnotherAlbum() throws Exception {
        PlayGuessLikeActivity screen = launch(PlayGuessLikeActivity.class, new Intent());
        long first = playingAlbum();
        // Jumps to the list's last track so next has nothing left after it.
        player().play(player().getCommonTrackList().getTracks().size() - 1);
        screen.findViewById(R.id.next_track).performClick();
        idle();
        assertNotEquals(first, playingAlbum());
        assertTrue(player().isPlaying());
    }
}
