/*
 * Checks the announcer detail screen opened with a Parcelable Announcer, built from the catalog
 * the way the announcer grids send it. The tests cover the profile texts, the favourite toggle
 * stored in FavoriteAnnouncer, the row of that announcer's albums, and the tracks popup that hands
 * the list to the player. The @Before method builds the announcer and launches a fresh screen for
 * every test. albumIds gives that announcer's catalog albums in catalog order, for the row and
 * track checks.
 */
package com.mivofen.ximalaya.activity;

import static com.mivofen.ximalaya.activity.AlbumDetailActivityTest.clickPopupRow;
import static com.mivofen.ximalaya.activity.AlbumDetailActivityTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.bean.FavoriteAnnouncer;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

public class AnchorDetailActivityTest extends AppTestBase {
    /**
     * Catalog record of the announcer under test; open sets it before each test.
     */
    private JSONObject json;
    private AnchorDetailActivity screen;

    /** Opens the announcer of the catalog's first album, as the announcer grids pass it. */
    @Before
    public void open() throws Exception {
        // The announcer is the one behind the first album, so it has at least one album and the
        // album row is never empty.
        json = catalog("announcers", "id", catalog("albums", null, 0).get(0).getLong("announcer")).get(0);
        // Only the fields the screen shows are copied into the Announcer; the rest keep their
        // defaults.
        Announcer announcer = new Announcer();
        announcer.setAnnouncerId(json.getLong("id"));
        announcer.setNickname(json.getString("nickname"));
        announcer.setFollowerCount(json.getLong("followers"));
        announcer.setVdesc(json.getString("vdesc"));
        screen = launch(AnchorDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AnchorDetailActivity.class).putExtra(AnchorDetailActivity.ANCHOR, announcer));
    }

    /**
     * Ids of the catalog albums whose announcer field is this announcer, in catalog order. The
     * row's size and first item are checked against it.
     */
    private List<Long> albumIds() throws Exception {
        List<Long> ids = new ArrayList<>();
        for (JSONObject album : catalog("albums", "announcer", json.getLong("id"))) {
            ids.add(album.getLong("id"));
        }
        return ids;
    }

    @Test
    public void showsProfile() throws Exception {
        assertEquals(json.getString("nickname"), screen.albumName.getText().toString());
        assertEquals("粉丝:" + json.getLong("followers"), screen.anchor.getText().toString());
        assertTrue(screen.intro.getText().toString().endsWith(json.getString("vdesc")));
    }

    @Test
    public void collectTogglesFavoriteAnnouncer() {
        // optLong would give 0 for a missing id, but open already read it with getLong, so the id
        // is present here.
        String id = String.valueOf(json.optLong("id"));
        screen.isCollected.performClick();
        idle();
        // The where clause binds announcerId as text, which is why the id was turned into a
        // String.
        assertEquals(1, DataSupport.where("announcerId = ?", id).find(FavoriteAnnouncer.class).size());
        assertEquals("已收藏", screen.isCollected.getText().toString());
        screen.isCollected.performClick();
        idle();
        assertTrue(DataSupport.findAll(FavoriteAnnouncer.class).isEmpty());
        assertEquals("收藏", screen.isCollected.getText().toString());
    }

    @Test
    public void albumRowOpensAlbum() throws Exception {
        // The row shows every album of the announcer, one adapter item each.
        assertEquals(albumIds().size(), screen.albums.getAdapter().getItemCount());
        screen.albums.getChildAt(0).performClick();
        Intent next = nextStarted(screen);
        assertEquals(AlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        Album album = next.getParcelableExtra(AlbumDetailActivity.ALBUM);
        assertEquals(albumIds().get(0), Long.valueOf(album.getId()));
    }

    @Test
    public void tracksPopupPlaysTrack() throws Exception {
        screen.tracksView.performClick();
        idle();
        // The last row is chosen so the check covers the far end of the list. With five tracks,
        // row 4 must become current index 4.
        int row = screen.tracks.size() - 1;
        clickPopupRow(row);

        XmPlayerManager player = XmPlayerManager.getInstance(screen);
        assertEquals(row, player.getCurrentIndex());
        // The player's list is the screen's own tracks list in the same order, so the row index
        // and the player index agree.
        assertEquals(ids(screen.tracks), ids(player.getCommonTrackList().getTracks()));
        long played = ((Track) player.getCurrSound()).getDataId();
        // The tracks may come from any of the announcer's albums, so the played track is only
        // checked to belong to one of them.
        assertTrue(albumIds().contains(catalog("tracks", "id", played).get(0).getLong("album")));
        assertEquals(PlayingActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
