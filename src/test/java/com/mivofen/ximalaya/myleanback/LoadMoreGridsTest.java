/*
 * Tests paging in the leanback grids by launching each screen, setting a grid's selected position
 * and calling idle(), which handles the page request and its reply before the assertions. Expected
 * contents come from the JSON catalog: matching filters one of its arrays and can sort it by a
 * key, and found applies the search match. ids turns a grid's adapter into ids by binding every
 * position. Several tests make two selections, or change the query, before idle(), so that a
 * second request or a late reply falls into the same looper run. useCatalog switches the catalog
 * the screens are served from, so where that call stands against idle() decides which catalog a
 * request meets.
 */
package com.mivofen.ximalaya.myleanback;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.activity.AlbumCategoryActivity;
import com.mivofen.ximalaya.activity.AnchorCategoryActivity;
import com.mivofen.ximalaya.activity.RecommendActivity;
import com.mivofen.ximalaya.activity.SearchResultActivity;
import com.mivofen.ximalaya.fragment.RecommendTagFragment;
import com.mivofen.ximalaya.fragment.SearchResultFragment;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The load-more rules of the grids, through the screens that host them. Also the grid and catalog
 * helpers the screen tests of this part share.
 */
public class LoadMoreGridsTest extends AppTestBase {

    /** The rule of all five grids: a selection in the last row (position + 6 >= count) loads a page. */
    @Test
    public void onlyTheLastRowLoadsTheNextPage() {
        AlbumCategoryActivity a = launch(AlbumCategoryActivity.class, new Intent());
        VerticalGridView albums = grid(a.albumsFragment);
        int shown = albums.getAdapter().getItemCount();
        // shown - 7 gives position + 6 = shown - 1, one short of the rule. shown - 6 meets it
        // exactly, so the two selections sit on either side of the boundary.
        albums.setSelectedPosition(shown - 7);
        idle();
        assertEquals(shown, albums.getAdapter().getItemCount());
        albums.setSelectedPosition(shown - 6);
        idle();
        // Only growth is checked here, not the size of the page that came.
        assertTrue(albums.getAdapter().getItemCount() > shown);
    }

    /** Recommend, at its last page: a last-row selection shakes the item instead; position 0 never. */
    @Test
    public void recommendShakesPastTheLastPageButNotAtPositionZero() {
        Activity a = launch(RecommendActivity.class, new Intent());
        ((RecommendTagFragment) a.getFragmentManager().findFragmentById(R.id.fragment_tag)).openTabHost.setCurrentTab(3);
        // idle() lets the tab's content load. Tab 3 is the one already at its last page, so no
        // further page can come.
        idle();
        VerticalGridView albums = grid(a.getFragmentManager().findFragmentById(R.id.fragment_content));
        int count = albums.getAdapter().getItemCount();
        // The selection of a laid-out item is reported at once; the shake ends while the looper runs.
        albums.setSelectedPosition(count - 1);
        assertNotNull(itemView(albums, count - 1).getAnimation());
        // Position 0 is selected straight after the last item, with no idle() between, and still
        // gets no animation.
        albums.setSelectedPosition(0);
        assertNull(itemView(albums, 0).getAnimation());
        idle();
        // The count is unchanged, so the last-row selection at the last page loaded nothing.
        assertEquals(count, albums.getAdapter().getItemCount());
    }

    /** Search grids page while fewer than the total are shown; a tab shown again starts at page 1. */
    @Test
    public void searchGridsPageAndStartAgainWhenShownAgain() throws Exception {
        Activity a = launch(SearchResultActivity.class, new Intent().putExtra("search_word", "e"));
        SearchResultFragment f = (SearchResultFragment) a.getFragmentManager().findFragmentById(android.R.id.content);
        // Albums match on title or intro and tracks on title only, lowercased and kept in catalog
        // order, which is the order the search grids show.
        List<Long> albums = matching("albums", o -> o.optString("title").toLowerCase().contains("e")
                || o.optString("intro").toLowerCase().contains("e"));
        List<Long> tracks = matching("tracks", o -> o.optString("title").toLowerCase().contains("e"));
        // The first page holds 18 items. Selecting 12 meets the last-row rule (12 + 6 = 18).
        assertEquals(albums.subList(0, 18), ids(grid(f.albumFragment)));
        grid(f.albumFragment).setSelectedPosition(12);
        idle();
        // One more page shows the whole album match list, so the second page brought all the rest
        // of it.
        assertEquals(albums, ids(grid(f.albumFragment)));

        f.tagFragment.openTabHost.setCurrentTab(1);
        idle();
        assertEquals(tracks.subList(0, 18), ids(grid(f.trackFragment)));
        grid(f.trackFragment).setSelectedPosition(12);
        idle();
        // Tracks have at least 36 matches, so their second page is a full 18.
        assertEquals(tracks.subList(0, 36), ids(grid(f.trackFragment)));

        // Switching away and back drops the loaded pages, so each tab shows page 1 again.
        f.tagFragment.openTabHost.setCurrentTab(0);
        idle();
        assertEquals(albums.subList(0, 18), ids(grid(f.albumFragment)));
        f.tagFragment.openTabHost.setCurrentTab(1);
        idle();
        assertEquals(tracks.subList(0, 18), ids(grid(f.trackFragment)));
    }

    /** Two last-row selections before the reply: the next page comes, once, in all six paged grids. */
    @Test
    public void aSecondSelectionWaitsForThePageOnItsWay() throws Exception {
        // Doubling gives every grid below enough items for two full pages.
        useCatalog(doubledCatalog());
        Predicate<JSONObject> hotOfCategory1 = o -> o.optLong("category") == 1 && o.optJSONArray("tags").toString().contains("热门");
        AlbumCategoryActivity albums = launch(AlbumCategoryActivity.class, new Intent());
        // The category grid orders by plays, highest first. 36 is two pages of 18, so the second
        // selection added no third page.
        assertEquals(matching("albums", hotOfCategory1, "plays").subList(0, 36), twoSelectionsInTheLastRow(grid(albums.albumsFragment), 12));
        AnchorCategoryActivity anchors = launch(AnchorCategoryActivity.class, new Intent());
        assertEquals(36, twoSelectionsInTheLastRow(grid(anchors.anchorsFragment), 12).size());
        Activity recommend = launch(RecommendActivity.class, new Intent());
        // Recommend pages hold 24, so 18 is its first last-row position (17 + 6 = 23 < 24, 18 + 6
        // = 24), and two pages make 48.
        assertEquals(48, twoSelectionsInTheLastRow(grid(recommend.getFragmentManager().findFragmentById(R.id.fragment_content)), 18).size());
        Activity search = launch(SearchResultActivity.class, new Intent().putExtra("search_word", "e"));
        SearchResultFragment f = (SearchResultFragment) search.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(found("albums", "e").subList(0, 36), twoSelectionsInTheLastRow(grid(f.albumFragment), 12));
        f.tagFragment.openTabHost.setCurrentTab(1);
        idle();
        assertEquals(found("tracks", "e").subList(0, 36), twoSelectionsInTheLastRow(grid(f.trackFragment), 12));
        SearchOutVerticalGridFragment out = new SearchOutVerticalGridFragment();
        // A bare Activity hosts the fragment. commitNow creates its view before loadData and
        // grid() need it.
        launch(Activity.class, null).getFragmentManager().beginTransaction().add(android.R.id.content, out).commitNow();
        out.loadData(1, "热门");
        idle();
        // This grid keeps catalog order, with no sort key.
        assertEquals(matching("albums", hotOfCategory1).subList(0, 36), twoSelectionsInTheLastRow(grid(out), 12));
    }

    /** Selects in the row before the last, then twice in the last row, then runs the replies. */
    private static List<Long> twoSelectionsInTheLastRow(VerticalGridView grid, int position) {
        // Selecting the row before the last lays out the grid without asking for a page: with 18
        // shown, 11 + 6 = 17.
        grid.setSelectedPosition(position - 1);
        idle();
        // There is no idle() between the two last-row selections, so the second meets the first
        // one's request still on its way. A page loaded twice would make the list longer than two
        // pages.
        grid.setSelectedPosition(position);
        grid.setSelectedPosition(position + 1);
        idle();
        return ids(grid);
    }

    /** A new query started before the old one's reply shows its own results only. */
    @Test
    public void aReplyToAnEarlierQueryIsDropped() throws Exception {
        Predicate<JSONObject> hotOfCategory2 = o -> o.optLong("category") == 2 && o.optJSONArray("tags").toString().contains("热门");
        SearchOutVerticalGridFragment out = new SearchOutVerticalGridFragment();
        launch(Activity.class, null).getFragmentManager().beginTransaction().add(android.R.id.content, out).commitNow();
        // Both calls run before idle(), so the reply for category 1 arrives after category 2 was
        // asked for.
        out.loadData(1, "悬疑");
        out.loadData(2, "热门");
        idle();
        // The whole category 2 list is expected, with no category 1 album in it.
        assertEquals(matching("albums", hotOfCategory2), ids(grid(out)));

        AlbumCategoryActivity albums = launch(AlbumCategoryActivity.class, new Intent());
        albums.albumsFragment.loadData(1, "悬疑");
        albums.albumsFragment.loadData(2, "热门");
        idle();
        assertEquals(matching("albums", hotOfCategory2, "plays"), ids(grid(albums.albumsFragment)));
        AnchorCategoryActivity anchors = launch(AnchorCategoryActivity.class, new Intent());
        // The tag is the same and only the category differs, so only category 2's announcers may
        // show, ordered by followers.
        anchors.anchorsFragment.loadData(1, "最多粉丝");
        anchors.anchorsFragment.loadData(2, "最多粉丝");
        idle();
        assertEquals(matching("announcers", o -> o.optLong("vcategory") == 2, "followers"), ids(grid(anchors.anchorsFragment)));

        Activity search = launch(SearchResultActivity.class, new Intent().putExtra("search_word", "e"));
        SearchResultFragment f = (SearchResultFragment) search.getFragmentManager().findFragmentById(android.R.id.content);
        // the album tab left while its next page is on the way starts again at page 1
        grid(f.albumFragment).setSelectedPosition(12);
        f.tagFragment.openTabHost.setCurrentTab(1);
        // Any child fragment transaction the tab switch queued runs now, ahead of the reply.
        f.getChildFragmentManager().executePendingTransactions();
        idle();
        f.tagFragment.openTabHost.setCurrentTab(0);
        idle();
        assertEquals(found("albums", "e").subList(0, 18), ids(grid(f.albumFragment)));
        grid(f.albumFragment).setSelectedPosition(12);
        // reSearch comes before idle(), so the page asked for with the word e must not join the
        // results for o.
        f.albumFragment.reSearch("o");
        idle();
        assertEquals(found("albums", "o").subList(0, 18), ids(grid(f.albumFragment)));
        f.tagFragment.openTabHost.setCurrentTab(1);
        idle();
        grid(f.trackFragment).setSelectedPosition(12);
        f.trackFragment.reSearch("a");
        idle();
        assertEquals(found("tracks", "a").subList(0, 18), ids(grid(f.trackFragment)));
    }

    /** A failed page hides the spinner and is asked for again by the next last-row selection. */
    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        AlbumCategoryActivity a = launch(AlbumCategoryActivity.class, new Intent());
        VerticalGridView albums = grid(a.albumsFragment);
        // the next page's category is unknown to the server at that moment
        useCatalog(resource("/tiny-catalog.json"));
        albums.setSelectedPosition(12);
        idle();
        // The swap back comes after idle(), so the failed reply has already been handled.
        useCatalog(null);
        assertFalse(a.albumsFragment.isProgressBarShowing());
        // 13 + 6 = 19 still meets the rule for 18 shown, so the same page is asked for again.
        albums.setSelectedPosition(13);
        idle();
        // 22 is the first page's 18 plus 4 albums from the retried page.
        assertEquals(22, albums.getAdapter().getItemCount());

        // an empty search text, which the server answers with an error
        Activity search = launch(SearchResultActivity.class, new Intent().putExtra("search_word", ""));
        SearchResultFragment f = (SearchResultFragment) search.getFragmentManager().findFragmentById(android.R.id.content);
        assertFalse(f.albumFragment.isProgressBarShowing());
        // The track tab, first shown here, sends its own search and must hide its spinner on the
        // error too.
        f.tagFragment.openTabHost.setCurrentTab(1);
        idle();
        assertFalse(f.trackFragment.isProgressBarShowing());
    }

    /** The sample catalog with each album and announcer twice (copies' ids + 100000, also in the ranks), as a file. */
    private static File doubledCatalog() throws Exception {
        JSONObject c = catalog();
        for (String name : new String[]{"albums", "announcers"}) {
            JSONArray array = c.getJSONArray(name);
            // n is read once, before the copies are appended. Reading array.length() on every turn
            // would reach the copies and never end, and the rank loop below uses the same guard.
            for (int i = 0, n = array.length(); i < n; i++) {
                // Each copy is parsed from the original's text, so setting its id leaves the
                // original's id as it was.
                array.put(new JSONObject(array.getJSONObject(i).toString()).put("id", array.getJSONObject(i).getLong("id") + 100000));
            }
        }
        // The rank lists get the copies' ids as well, so every rank names each album and its copy.
        for (int i = 0; i < c.getJSONArray("ranks").length(); i++) {
            JSONArray ids = c.getJSONArray("ranks").getJSONObject(i).getJSONArray("albums");
            for (int k = 0, n = ids.length(); k < n; k++) {
                ids.put(ids.getLong(k) + 100000);
            }
        }
        // The file is temporary and deleted when the JVM exits normally.
        File file = File.createTempFile("doubled-catalog", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), c.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Ids of the albums (title or intro) or tracks (title) that hold word, any case, in catalog order. */
    private static List<Long> found(String array, String word) throws Exception {
        // The word itself is not lowercased, so it only matches when given in lower case. Tracks
        // have no intro, which adds just an empty string after the space.
        return matching(array, o -> (o.optString("title") + " " + o.optString("intro")).toLowerCase().contains(word));
    }

    // ---- helpers shared by the tests of this part ----

    public static VerticalGridView grid(Fragment fragment) {
        // The fragment's view must already exist. The grid is found by leanback's browse_grid id.
        return (VerticalGridView) fragment.getView().findViewById(androidx.leanback.R.id.browse_grid);
    }

    /** Every item the grid's adapter holds, in order (bound one by one, visible or not). */
    public static List<Object> items(RecyclerView grid) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is made and bound for every position instead of reading the grid's
            // children, so items never laid out are counted too. The adapter must hand out
            // ItemBridgeAdapter holders.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((ItemBridgeAdapter.ViewHolder) holder).getItem());
        }
        return out;
    }

    /** The ids of the grid's albums, announcers, tracks or categories. */
    public static List<Long> ids(RecyclerView grid) {
        List<Long> out = new ArrayList<>();
        for (Object o : items(grid)) {
            // Any item that is not an album, announcer or track is cast to HeaderItem, so an
            // unknown type fails with a ClassCastException.
            out.add(o instanceof Album ? ((Album) o).getId()
                    : o instanceof Announcer ? ((Announcer) o).getAnnouncerId()
                    : o instanceof Track ? ((Track) o).getDataId() : ((HeaderItem) o).getId());
        }
        return out;
    }

    /** The presenter view of a laid-out item (the one its click and shake act on). */
    public static View itemView(VerticalGridView grid, int position) {
        // Only laid-out positions have a holder. For any other position
        // findViewHolderForAdapterPosition gives null and this throws.
        return ((ItemBridgeAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(position)).getViewHolder().view;
    }

    /** The sixth card stands in the first card's row and ends inside the window. */
    public static void assertSixColumnsFit(VerticalGridView grid) {
        int[] first = new int[2];
        int[] sixth = new int[2];
        itemView(grid, 0).getLocationInWindow(first);
        View card = itemView(grid, 5);
        card.getLocationInWindow(sixth);
        // The same y means the sixth card shares the first card's row. The edge check then needs,
        // for example, x 1500 plus width 300 to be at most a 1920-wide root view.
        assertEquals(first[1], sixth[1]);
        assertTrue(sixth[0] + card.getWidth() <= card.getRootView().getWidth());
    }

    /** Ids of the catalog's objects of that array passing the filter, largest key first. */
    public static List<Long> matching(String array, Predicate<JSONObject> filter, String sortKey) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : catalog(array, null, 0)) {
            if (filter.test(o)) {
                list.add(o);
            }
        }
        if (sortKey != null) {
            // The order is descending by sortKey. A missing key counts as 0 and goes last, and
            // List.sort is stable, so ties keep catalog order.
            list.sort(Comparator.comparingLong((JSONObject o) -> o.optLong(sortKey)).reversed());
        }
        List<Long> ids = new ArrayList<>();
        for (JSONObject o : list) {
            ids.add(o.optLong("id"));
        }
        return ids;
    }

    static List<Long> matching(String array, Predicate<JSONObject> filter) throws Exception {
        // With no sort key, catalog order is kept.
        return matching(array, filter, null);
    }
}
