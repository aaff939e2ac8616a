/*
 * Opens the search result screen for the single letter "e" and checks the album tab's paging and
 * its detail launch, the track tab's playback, and key handling on the tag row before the content
 * pane exists. matching picks the expected ids from the catalog through
 * LoadMoreGridsTest.matching, with a case-insensitive substring test over the named fields.
 */
package com.mivofen.ximalaya.activity;

import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.grid;
import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.itemView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.myleanback.LoadMoreGridsTest;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchResultActivityTest extends AppTestBase {

    private static final String WORD = "e";

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.SEARCH_WORD, WORD);
    }

    private static SearchResultActivity open() {
        return launch(SearchResultActivity.class, intent());
    }

    /** Ids of the catalog entries of that kind whose given fields hold WORD, any case. */
    private static List<Long> matching(String kind, String... fields) throws Exception {
        return LoadMoreGridsTest.matching(kind, o -> {
            for (String field : fields) {
                // WORD is already lower case, so lowering only the field is enough; optString
                // returns an empty string for a missing field, which never matches.
                if (o.optString(field).toLowerCase(Locale.ROOT).contains(WORD)) {
                    return true;
                }
            }
            return false;
        }, null);
    }

    @Test
    public void albumTabPagesThroughTheResultsAndOpensADetail() throws Exception {
        List<Long> expected = matching("albums", "title", "intro");
        // More than 18 matches and at most 36 mean the first page is full and a single further
        // load brings in the rest.
        assertTrue(expected.size() > 18 && expected.size() <= 36);
        SearchResultActivity a = open();
        VerticalGridView grid = grid(a.searchResultFragment.albumFragment);
        assertEquals(18, grid.getAdapter().getItemCount());

        // Selecting the last item of the first page (17 of 18) triggers the next load, after which
        // every match is shown.
        grid.setSelectedPosition(17);
        idle();
        assertEquals(expected.size(), grid.getAdapter().getItemCount());

        // The grid is scrolled back to the top so that item 1 has a bound view for itemView to
        // click.
        grid.scrollToPosition(0);
        idle();
        click(itemView(grid, 1));
        Intent started = nextStarted(a);
        assertEquals(AlbumDetailActivity.class.getName(), started.getComponent().getClassName());
        Album album = started.getParcelableExtra(AlbumDetailActivity.ALBUM);
        // Grid position 1 must match the second expected id, so the grid keeps the catalog's match
        // order across pages.
        assertEquals((long) expected.get(1), album.getId());
    }

    @Test
    public void trackTabPlaysTheClickedTrack() throws Exception {
        SearchResultActivity a = open();
        // Tab 1 of the tag row switches the content pane to the track results.
        a.searchResultFragment.tagFragment.openTabHost.setCurrentTab(1);
        idle();
        VerticalGridView grid = grid(a.searchResultFragment.trackFragment);
        assertTrue(a.searchResultFragment.trackFragment.getView().isShown());
        click(itemView(grid, 2));

        List<Track> list = XmPlayerManager.getInstance(a).getCommonTrackList().getTracks();
        // Clicking a track queues only that track, so the common track list holds exactly one
        // entry.
        assertEquals(1, list.size());
        assertEquals((long) matching("tracks", "title").get(2), list.get(0).getDataId());
        assertTrue(XmPlayerManager.getInstance(a).isPlaying());
        assertEquals(PlayingActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void keysOnTheTagRowBeforeTheContentPaneIsUpKeepTheDefaultSearch() {
        // The activity is built without launch() and idle() is never called, so the content
        // fragment has no view yet.
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class, intent())
                .create().start().resume().get();
        assertTrue(a.searchResultFragment.tagFragment.openTabHost.requestFocus());
        View tab = a.searchResultFragment.getView().findFocus();
        assertNull(a.searchResultFragment.contentFragment.getView());
        // Focus search from the focused tab must find nothing either up or down.
        assertNull(tab.focusSearch(View.FOCUS_UP));
        assertNull(tab.focusSearch(View.FOCUS_DOWN));
    }
}
