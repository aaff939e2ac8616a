/*
 * Drives the recommendation screen under Robolectric against the test catalog and checks its tag
 * row, its album grid, paging and the album-detail launch. rankOfTag builds each expected grid
 * from the screen's own tags list and myTagsMap joined with the catalog's ranks, so no test
 * hard-codes album ids. Tests that change tabs or scroll call idle() before reading the grid so
 * that queued work has run.
 */
package com.mivofen.ximalaya.activity;

import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.grid;
import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.ids;
import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.itemView;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.widget.VerticalGridView;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RecommendActivityTest extends AppTestBase {

    /** The album ids of the catalog's rank whose title the screen maps to tag i. */
    static List<Long> rankOfTag(int i) throws Exception {
        // An entry counts only when it maps to tag i and its key equals a rank's title, so a tag
        // with no matching rank gives an empty list. Ids keep the map's iteration order, then the
        // order of the rank's albums array.
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<String, String> e : RecommendActivity.myTagsMap.entrySet()) {
            // The ranks are fetched again for every map entry, and every rank is tried against
            // every entry.
            for (JSONObject rank : catalog("ranks", null, 0)) {
                if (e.getValue().equals(RecommendActivity.tags.get(i)) && rank.getString("title").equals(e.getKey())) {
                    for (int k = 0; k < rank.getJSONArray("albums").length(); k++) {
                        ids.add(rank.getJSONArray("albums").getLong(k));
                    }
                }
            }
        }
        return ids;
    }

    @Test
    public void tagsShowAndTheFirstTagsRankFillsTheGrid() throws Exception {
        RecommendActivity a = launch(RecommendActivity.class, new Intent());
        assertEquals(RecommendActivity.tags, texts(a.recommendTagFragment.getView()));
        // Only the first 24 ids are expected after launch, and subList throws unless the first
        // tag's rank holds at least 24 albums.
        assertEquals(rankOfTag(0).subList(0, 24), ids(grid(a.recommendAlbumsVerticalGridFragment)));
    }

    @Test
    public void switchingTagReloadsTheGrid() throws Exception {
        RecommendActivity a = launch(RecommendActivity.class, new Intent());
        a.recommendTagFragment.openTabHost.setCurrentTab(1);
        idle();
        // Here the whole rank is expected, not a first page, so the catalog's rank for tag 1 must
        // fit in what the grid shows after one switch.
        assertEquals(rankOfTag(1), ids(grid(a.recommendAlbumsVerticalGridFragment)));
    }

    /** Only the rank of the tag chosen last shows, whatever replies were still on their way. */
    @Test
    public void tagsSwitchedBeforeTheRepliesShowTheLastTagsRankOnly() throws Exception {
        RecommendActivity a = launch(RecommendActivity.class, new Intent());
        a.recommendTagFragment.openTabHost.setCurrentTab(1);
        // Both switches happen before idle(), so two loads are pending at once and only tag 2's
        // reply may reach the grid.
        a.recommendTagFragment.openTabHost.setCurrentTab(2);
        idle();
        assertEquals(rankOfTag(2), ids(grid(a.recommendAlbumsVerticalGridFragment)));
        // The second round ends on tag 1, which the first round had already left, so late replies
        // for tags 1 and 2 are both still pending here.
        a.recommendTagFragment.openTabHost.setCurrentTab(1);
        a.recommendTagFragment.openTabHost.setCurrentTab(2);
        a.recommendTagFragment.openTabHost.setCurrentTab(1);
        idle();
        assertEquals(rankOfTag(1), ids(grid(a.recommendAlbumsVerticalGridFragment)));
    }

    @Test
    public void theLastRowLoadsTheNextPage() throws Exception {
        RecommendActivity a = launch(RecommendActivity.class, new Intent());
        // Position 18 is selected after the first 24 albums are shown, and the next page must
        // load; afterwards the grid is expected to hold tag 0's whole rank.
        grid(a.recommendAlbumsVerticalGridFragment).setSelectedPosition(18);
        idle();
        assertEquals(rankOfTag(0), ids(grid(a.recommendAlbumsVerticalGridFragment)));
    }

    /** The rank list answers only after the user left and the screen saved its state. */
    @Test
    public void rankReplyAfterTheStateIsSavedStillAddsTheTags() {
        ActivityController<RecommendActivity> c = Robolectric.buildActivity(RecommendActivity.class, new Intent());
        // The lifecycle runs all the way to saveInstanceState before idle(), so any reply queued
        // at launch is handled after the state was saved.
        c.create().start().resume().pause().stop().saveInstanceState(new Bundle());
        idle();
        // The activity's field and the fragment manager must agree on the fragment attached under
        // R.id.fragment_tag.
        assertSame(c.get().recommendTagFragment, c.get().getFragmentManager().findFragmentById(R.id.fragment_tag));
    }

    @Test
    public void clickOpensAlbumDetail() throws Exception {
        RecommendActivity a = launch(RecommendActivity.class, new Intent());
        VerticalGridView albums = grid(a.recommendAlbumsVerticalGridFragment);
        itemView(albums, 2).performClick();
        Intent next = nextStarted(a);
        assertEquals(AlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        // The Album parcelled into the intent must carry the same id as the item at position 2 of
        // the grid.
        assertEquals(ids(albums).get(2).longValue(), ((Album) next.getParcelableExtra(AlbumDetailActivity.ALBUM)).getId());
    }
}
