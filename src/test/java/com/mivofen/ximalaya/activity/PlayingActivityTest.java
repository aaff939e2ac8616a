/*
 * Checks the full playing screen reached from an album detail's Play. It covers play and pause,
 * next and previous with one history row per track, seeking by key, the mode cycle, favouriting,
 * following the player only while alive, and the play list popup. @Before plays the catalog's
 * first album and builds the screen from the intent the detail started, so every test starts on
 * track 0 with the player playing. @After pauses the screen unless a test already destroyed it.
 */
package com.mivofen.ximalaya.activity;

import static com.mivofen.ximalaya.activity.AlbumDetailActivityTest.clickPopupRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.bean.FavoriteTrack;
import com.mivofen.ximalaya.bean.PlayHistory;
import com.mivofen.ximalaya.util.ToolUtil;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PlayingActivityTest extends AppTestBase {
    private ActivityController<PlayingActivity> controller;
    private PlayingActivity screen;
    private XmPlayerManager player;
    private List<JSONObject> tracks;

    /** Clicks through the four modes from list order and back, checking mode and toast each time. */
    static void assertModeCycle(View button, XmPlayerManager player) {
        String[] labels = button.getResources().getStringArray(R.array.play_mode_str);
        PlayMode[] next = {PlayMode.PLAY_MODEL_LIST_LOOP, PlayMode.PLAY_MODEL_SINGLE_LOOP,
                PlayMode.PLAY_MODEL_RANDOM, PlayMode.PLAY_MODEL_LIST};
        assertEquals(PlayMode.PLAY_MODEL_LIST, player.getPlayMode());
        for (int i = 0; i < next.length; i++) {
            click(button);
            assertEquals(next[i], player.getPlayMode());
            assertEquals(labels[(i + 1) % labels.length], ShadowToast.getTextOfLatestToast());
        }
    }

    /** Plays the catalog's first album from its detail screen and opens the screen it starts. */
    @Before
    public void open() throws Exception {
        long album = catalog("albums", null, 0).get(0).getLong("id");
        tracks = catalog("tracks", "album", album);
        AlbumDetailActivity detail = AlbumDetailActivityTest.open(album);
        click(detail.play);
        Intent intent = nextStarted(detail);
        // The controller is kept so tests and close can drive the screen's lifecycle.
        controller = Robolectric.buildActivity(PlayingActivity.class, intent).setup();
        idle();
        screen = controller.get();
        player = XmPlayerManager.getInstance(screen);
    }

    /** Pausing ends the screen's background-changing thread (a test may have closed it already). */
    @After
    public void close() {
        if (!screen.isDestroyed()) {
            controller.pause();
        }
    }

    private String title(int index) throws Exception {
        return tracks.get(index).getString("title");
    }

    @Test
    public void playPauseNextPrevKeepOneHistoryRowPerTrack() throws Exception {
        assertEquals(title(0), screen.trackName.getText().toString());
        click(screen.playOrPause);
        assertFalse(player.isPlaying());
        click(screen.playOrPause);
        assertTrue(player.isPlaying());

        click(screen.nextSound);
        assertEquals(1, player.getCurrentIndex());
        assertEquals(title(1), screen.trackName.getText().toString());
        click(screen.preSound);
        assertEquals(0, player.getCurrentIndex());
        assertEquals(title(0), screen.trackName.getText().toString());
        // At index 0 there is no previous track, so the previous button is disabled.
        assertFalse(screen.preSound.isEnabled());

        Set<Long> history = new HashSet<>();
        for (PlayHistory row : DataSupport.findAll(PlayHistory.class)) {
            // Set.add returns false on a repeat, so a second history row for the same track fails
            // here. Track 0 was played twice but must have one row.
            assertTrue(history.add(row.getDataId()));
        }
        assertEquals(Set.of(tracks.get(0).getLong("id"), tracks.get(1).getLong("id")), history);
    }

    @Test
    public void seekBarKeySeeksByPercent() throws Exception {
        // A right key from 40 moves the bar past 40. The expected position is that percent of the
        // duration, plus the 1000 the clock then runs, formatted by ToolUtil.formatTime. For
        // example, a duration of 200000 at 45 percent gives 90000, then 91000.
        screen.seekBar.setProgress(40);
        screen.seekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int percent = screen.seekBar.getProgress();
        assertTrue(percent > 40);
        idleFor(1000);
        int duration = tracks.get(0).getInt("duration");
        assertEquals(ToolUtil.formatTime((int) (duration * (percent / 100f)) + 1000),
                screen.currentPos.getText().toString());
    }

    @Test
    public void modeButtonCyclesWithToast() {
        assertModeCycle(screen.playModel, player);
    }

    @Test
    public void favouriteButtonTogglesFavoriteTrack() throws Exception {
        click(screen.isCollect);
        List<FavoriteTrack> rows = DataSupport.findAll(FavoriteTrack.class);
        assertEquals(1, rows.size());
        // The stored dataId is the first track's catalog id, the one playing.
        assertEquals(tracks.get(0).getLong("id"), rows.get(0).getDataId());
        click(screen.isCollect);
        assertTrue(DataSupport.findAll(FavoriteTrack.class).isEmpty());
    }

    @Test
    public void aClosedScreenNoLongerFollowsThePlayer() throws Exception {
        controller.pause().stop().destroy();
        // After destroy, the screen's track name stays at track 0 even though the player moved on.
        player.playNext();
        assertEquals(title(0), screen.trackName.getText().toString());
    }

    @Test
    public void playListPopupPlaysRow() throws Exception {
        click(screen.trackList);
        // Row 2 of the play list popup becomes player index 2 and the screen's title.
        clickPopupRow(2);
        assertEquals(2, player.getCurrentIndex());
        assertEquals(title(2), screen.trackName.getText().toString());
    }
}
