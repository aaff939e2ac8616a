/*
 * Seeds the favourite and play-history tables through the beans' save() and checks what the
 * favourites and history screens list, what clicking a card opens or plays, the empty-state text,
 * and the play button both screens get from PlayButtonActivity. A card is found by its visible
 * text and clicked through the nearest view with a click listener, so only the card's text is
 * needed. Playback is checked through XmPlayerManager's current sound, track list and index.
 */
package com.mivofen.ximalaya.myleanback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.activity.AnchorDetailActivity;
import com.mivofen.ximalaya.activity.FavoriteActivity;
import com.mivofen.ximalaya.activity.PlayButtonActivity;
import com.mivofen.ximalaya.activity.PlayHistoryActivity;
import com.mivofen.ximalaya.activity.PlayingActivity;
import com.mivofen.ximalaya.bean.FavoriteAnnouncer;
import com.mivofen.ximalaya.bean.FavoriteTrack;
import com.mivofen.ximalaya.bean.PlayHistory;
import com.mivofen.ximalaya.fragment.UnhostedFragmentsTest;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** 10 Favourites, 11 Play history and 12 their play button. */
public class FavoriteAndHistoryTest extends AppTestBase {

    /** Clicks the card that shows text: the nearest clickable view holding it. */
    private static void clickCard(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("card " + text, view);
        // The climb starts at the matching text view itself, so a text view with its own listener
        // is clicked directly.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches as well as a
        // plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // The search goes depth first in child order and stops at the first match.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean emptyTextShown(Activity activity) {
        return activity.findViewById(R.id.screens_empty_text).getVisibility() == View.VISIBLE;
    }

    private static void assertOpened(Activity from, Class<?> screen) {
        Intent started = nextStarted(from);
        assertNotNull(screen.getSimpleName() + " opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static long playingId(Activity activity) {
        // The current sound is cast to Track, so the player must be playing a Track when this is
        // called.
        return ((Track) XmPlayerManager.getInstance(activity).getCurrSound()).getDataId();
    }

    @Test
    public void favouritesShowAnnouncersThenTracksAndOpenOrPlayThem() throws Exception {
        JSONObject announcer = catalog().getJSONArray("announcers").getJSONObject(0);
        JSONArray tracks = catalog().getJSONArray("tracks");
        FavoriteAnnouncer followed = new FavoriteAnnouncer();
        followed.setAnnouncerId(announcer.getLong("id"));
        followed.setNickname(announcer.getString("nickname"));
        followed.setKind("announcer");
        followed.save();
        for (int i = 0; i < 2; i++) {
            FavoriteTrack track = new FavoriteTrack();
            track.setDataId(tracks.getJSONObject(i).getLong("id"));
            track.setTrackTitle(tracks.getJSONObject(i).getString("title"));
            track.save();
        }

        FavoriteActivity screen = launch(FavoriteActivity.class, null);
        List<String> texts = texts(screen.getWindow().getDecorView());
        String second = tracks.getJSONObject(1).getString("title");
        // The two track titles must come right after the announcer's nickname in view order, so
        // the announcer is listed before the tracks.
        int first = texts.indexOf(announcer.getString("nickname"));
        assertTrue(texts.toString(), first >= 0);
        assertEquals(Arrays.asList(tracks.getJSONObject(0).getString("title"), second),
                texts.subList(first + 1, first + 3));
        assertTrue(!emptyTextShown(screen));

        clickCard(screen, announcer.getString("nickname"));
        Intent detail = nextStarted(screen);
        assertEquals(AnchorDetailActivity.class.getName(), detail.getComponent().getClassName());

        clickCard(screen, second);
        assertOpened(screen, PlayingActivity.class);
        assertEquals(tracks.getJSONObject(1).getLong("id"), playingId(screen));
        // Clicking the second track queues both favourite tracks and plays the clicked one.
        assertEquals(2, XmPlayerManager.getInstance(screen).getCommonTrackList().getTracks().size());
    }

    @Test
    public void historyShowsNewestFirstWithCatalogTitlesAndPlaysTheClickedTrack() throws Exception {
        JSONArray tracks = catalog().getJSONArray("tracks");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            // as the players save it: the id and the date only
            PlayHistory row = new PlayHistory();
            row.setDataId(tracks.getJSONObject(i).getLong("id"));
            // The offsets make row 1 the newest: row 0 is 120000 ms old, row 1 is 1000 ms old and
            // row 2 is 240000 ms old, so the expected order is 1, 0, 2.
            row.setDate(new Date(now - (i == 1 ? 1000 : 60_000 * (i + 2))));
            row.save();
        }

        PlayHistoryActivity screen = launch(PlayHistoryActivity.class, null);
        List<String> texts = texts(screen.getWindow().getDecorView());
        String newest = tracks.getJSONObject(1).getString("title");
        int at = texts.indexOf(newest);
        assertTrue(texts.toString(), at >= 0);
        // The rows store no titles, so the shown titles must come from the catalog by id.
        assertEquals(Arrays.asList(newest, tracks.getJSONObject(0).getString("title"),
                tracks.getJSONObject(2).getString("title")), texts.subList(at, at + 3));
        assertTrue(!emptyTextShown(screen));

        clickCard(screen, tracks.getJSONObject(2).getString("title"));
        assertOpened(screen, PlayingActivity.class);
        assertEquals(tracks.getJSONObject(2).getLong("id"), playingId(screen));
        // The clicked track is third in the list, so the player's queue index must be 2.
        assertEquals(2, XmPlayerManager.getInstance(screen).getCurrentIndex());
    }

    @Test
    public void emptyTablesShowTheEmptyText() {
        assertTrue(emptyTextShown(launch(FavoriteActivity.class, null)));
        assertTrue(emptyTextShown(launch(PlayHistoryActivity.class, null)));
    }

    @Test
    public void playButtonOfBothScreensOpensPlaying() {
        // Both screens share the inPlayButton field from PlayButtonActivity, so one loop covers
        // both.
        for (Class<? extends PlayButtonActivity> type : Arrays.asList(FavoriteActivity.class, PlayHistoryActivity.class)) {
            PlayButtonActivity screen = launch(type, null);
            screen.inPlayButton.performClick();
            assertOpened(screen, PlayingActivity.class);
        }
    }
}
