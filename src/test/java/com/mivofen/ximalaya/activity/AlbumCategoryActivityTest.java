/*
 * Checks the album category screen against the catalog. The expected categories, tags and albums
 * are computed from the JSON with the base class helpers and compared with what the screen's grids
 * and tag row show. The grid helpers come from LoadMoreGridsTest.
 */
package com.mivofen.ximalaya.activity;

import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.assertSixColumnsFit;
import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.grid;
import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.ids;
import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.matching;
import static org.junit.Assert.*;

import android.content.Intent;
import androidx.leanback.widget.VerticalGridView;

import com.mivofen.ximalaya.AppTestBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class AlbumCategoryActivityTest extends AppTestBase {

    /** The catalog's albums of that category and tag, most played first (the screen's dimension). */
    static List<Long> albums(long category, String tag) throws Exception {
        // An album counts when its category field equals the id and its tags array contains the
        // tag.
        return matching("albums", o -> o.optLong("category") == category
                && strings(o, "tags").contains(tag), "plays");
    }

    static List<String> strings(JSONObject o, String name) {
        List<String> out = new ArrayList<>();
        // The named array must be present, because optJSONArray returns null for a missing one and
        // length() then throws.
        for (int i = 0; i < o.optJSONArray(name).length(); i++) {
            out.add(o.optJSONArray(name).optString(i));
        }
        return out;
    }

    static List<Long> idsOf(String array) throws Exception {
        List<Long> out = new ArrayList<>();
        for (JSONObject o : catalog(array, null, 0)) {
            out.add(o.optLong("id"));
        }
        return out;
    }

    @Test
    public void pickingACategoryLoadsItsTagsAndTheFirstTagsAlbums() throws Exception {
        AlbumCategoryActivity a = launch(AlbumCategoryActivity.class, new Intent());
        List<JSONObject> categories = catalog("categories", null, 0);
        // Selecting the second category goes through the grid's selection path, and idle() then
        // lets the tag and album replies arrive.
        grid(a.categoryVerticalGridFragment).setSelectedPosition(1);
        idle();
        JSONObject second = categories.get(1);
        List<String> tags = strings(second, "tags");
        assertEquals(tags, texts(a.showTagFragment.getView()));
        assertEquals(albums(second.getLong("id"), tags.get(0)), ids(grid(a.albumsFragment)));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        AlbumCategoryActivity a = launch(AlbumCategoryActivity.class, new Intent());
        JSONObject first = catalog("categories", null, 0).get(0);
        List<Long> all = albums(first.getLong("id"), strings(first, "tags").get(0));
        VerticalGridView albums = grid(a.albumsFragment);
        // The first page holds 18 albums, so the chosen category and tag need at least that many
        // in the catalog, or subList throws.
        assertEquals(all.subList(0, 18), ids(albums));
        assertSixColumnsFit(albums);
        // Position 17 is the last loaded item. Selecting it makes the screen ask for the next
        // page, after which the grid holds every matching album.
        albums.setSelectedPosition(17);
        idle();
        assertEquals(all, ids(albums));
    }

    @Test
    public void backStepsFocusFromAlbumsToTagsToCategoriesThenLeaves() {
        AlbumCategoryActivity a = launch(AlbumCategoryActivity.class, new Intent());
        assertTrue(a.albumsFragment.getView().requestFocus());
        // Each back press moves focus one pane to the left, and only once the category grid has
        // focus does a press finish the activity.
        a.onBackPressed();
        assertTrue(a.showTagFragment.getView().hasFocus());
        a.onBackPressed();
        assertTrue(a.categoryVerticalGridFragment.getView().hasFocus());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void anotherCatalogChangesTheCategories() throws Exception {
        // The catalog is set before launch because the screen's first requests are made while it
        // starts; the @After method restores the run's catalog afterwards.
        useCatalog(resource("/tiny-catalog.json"));
        AlbumCategoryActivity a = launch(AlbumCategoryActivity.class, new Intent());
        assertEquals(idsOf("categories"), ids(grid(a.categoryVerticalGridFragment)));
        assertEquals(strings(catalog("categories", null, 0).get(0), "tags"), texts(a.showTagFragment.getView()));
        assertEquals(idsOf("albums"), ids(grid(a.albumsFragment)));
    }
}
