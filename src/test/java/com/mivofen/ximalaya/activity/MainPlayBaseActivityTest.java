/*
 * Checks the player bar on the main screen: the play mode cycle, favouriting the current sound
 * into FavoriteTrack, and following the player only while the screen lives. It also checks what
 * happens when a sound ends in single loop and in list order. Sounds are started through the album
 * detail screen's Play, so the player singleton holds that album's list for the rest of the test.
 */
package com.mivofen.ximalaya.activity;

import static com.mivofen.ximalaya.activity.PlayingActivityTest.assertModeCycle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.bean.FavoriteTrack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen's player bar, with nothing played yet until a test plays an album. */
public class MainPlayBaseActivityTest extends AppTestBase {
    /**
     * Opened before each test and never closed by it, so it is the screen that should follow the
     * player.
     */
    private MainActivity main;

    @Before
    public void open() {
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void modeButtonCyclesAndWraps() {
        // Runs the shared mode cycle from the playing screen test against this bar's mode button.
        assertModeCycle(main.playModel, XmPlayerManager.getInstance(main));
    }

    @Test
    public void collectWithNoSoundToasts() {
        click(main.isCollect);
        assertEquals("当前没有播放的声音", ShadowToast.getTextOfLatestToast());
        assertTrue(DataSupport.findAll(FavoriteTrack.class).isEmpty());
    }

    /** Plays the catalog's first album with its detail screen's Play, as a user does. */
    private Track playFirstAlbum() throws Exception {
        // Playing through the detail screen gives the player a real album list. The current sound
        // is then read back from the singleton.
        click(AlbumDetailActivityTest.open(catalog("albums", null, 0).get(0).getLong("id")).play);
        return (Track) XmPlayerManager.getInstance(main).getCurrSound();
    }

    @Test
    public void favStoresTheTracksTitleAndCover() throws Exception {
        Track track = playFirstAlbum();
        click(main.isCollect);
        List<FavoriteTrack> rows = DataSupport.findAll(FavoriteTrack.class);
        assertEquals(1, rows.size());
        assertEquals(track.getTrackTitle(), rows.get(0).getTrackTitle());
        assertEquals(track.getCoverUrlLarge(), rows.get(0).getCoverUrlLarge());
    }

    @Test
    public void aMainScreenCreatedWhileASoundPlaysCollectsIt() throws Exception {
        Track track = playFirstAlbum();
        // A main screen created after playback began must take the current sound at creation
        // rather than wait for the next change.
        MainActivity again = launch(MainActivity.class, null);
        // Clearing toasts first means a null latest toast proves the collect click raised none.
        ShadowToast.reset();
        click(again.isCollect);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(track.getDataId(), DataSupport.findAll(FavoriteTrack.class).get(0).getDataId());
    }

    @Test
    public void aClosedMainScreenNoLongerFollowsThePlayer() throws Exception {
        // A second main screen is built and destroyed before anything plays. Its title text must
        // stay as it was when the player changes.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class, null).setup();
        String before = closed.get().soundName.getText().toString();
        closed.pause().stop().destroy();
        Track track = playFirstAlbum();
        assertEquals(before, closed.get().soundName.getText().toString());
        assertEquals(track.getTrackTitle(), main.soundName.getText().toString());
    }

    @Test
    public void aSoundThatEndsRepeatsInSingleLoopAndMovesOnInListOrder() throws Exception {
        Track track = playFirstAlbum();
        XmPlayerManager player = XmPlayerManager.getInstance(main);
        player.setPlayMode(PlayMode.PLAY_MODEL_SINGLE_LOOP);
        // Seeking one second before the end and then advancing the clock by one second lets the
        // sound end.
        player.seekTo(track.getDuration() - 1000);
        idleFor(1000);
        // In single loop the same track restarts at index 0; in list order playback moves on to
        // index 1.
        assertEquals(0, player.getCurrentIndex());
        assertTrue(player.isPlaying());
        player.setPlayMode(PlayMode.PLAY_MODEL_LIST);
        player.seekTo(track.getDuration() - 1000);
        idleFor(1000);
        assertEquals(1, player.getCurrentIndex());
    }
}
