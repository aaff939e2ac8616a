/*
 * Hosts androidx fragments that no app screen hosts, each added under android.R.id.content of a
 * bare FragmentActivity, and checks them against the catalog: the paged announcer grid, a
 * category's most-played albums, and the two category lists. CategoryScreen gives the category
 * lists the layout of the category screens, so a click can fill a real tag pane. select and fields
 * build each expected page: catalog rows filtered by one key, sorted by a count in descending
 * order, then sliced into pages of twelve.
 */
package com.mivofen.ximalaya.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.VerticalGridView;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.activity.AnchorDetailActivity;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * 13: the androidx fragments that no screen hosts, each in a plain FragmentActivity (the category
 * lists also in one laid out like the category screens).
 */
public class UnhostedFragmentsTest extends AppTestBase {

    /** A screen laid out like the category screens: category pane, tag pane, content pane. */
    public static class CategoryScreen extends FragmentActivity implements ShowTagFragment.TagChangeListener {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The category-screen layout supplies the R.id.fragment_category and R.id.fragment_tag
            // containers that clickingACategoryShowsItsTagsInTheTagPane uses.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_show_category);
        }

        /**
         * The tag change is ignored, because the test reads the tag pane's views directly.
         */
        @Override
        public void tagChangeListener(String tag) {
        }
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = launch(FragmentActivity.class, null);
        // commitNow attaches the fragment at once, so fragment.getView() is non-null as soon as
        // host returns.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Catalog objects of array `name` whose `key` equals value, sorted by `sortKey` descending (stable). */
    private static List<JSONObject> select(String name, String key, long value, String sortKey) throws Exception {
        List<JSONObject> out = catalog(name, key, value);
        // List.sort is stable, so rows with equal counts keep their catalog order; optLong yields
        // 0 for rows missing the field.
        out.sort((a, b) -> Long.compare(b.optLong(sortKey), a.optLong(sortKey)));
        return out;
    }

    private static List<String> fields(List<JSONObject> objects, String field, int from, int to) {
        List<String> out = new ArrayList<>();
        // The end index is clamped to the list size, so a partial last page works: with 30 rows,
        // from 24 to 36 gives rows 24 to 29.
        for (JSONObject o : objects.subList(from, Math.min(to, objects.size()))) {
            out.add(o.optString(field));
        }
        return out;
    }

    private static List<String> nicknames(GridView grid) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        // A grid without an adapter yields an empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((Announcer) adapter.getItem(i)).getNickname());
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    @Test
    public void anchorsFragmentPagesWithItsButtonsAndOpensTheClickedAnnouncer() throws Exception {
        long vcategory = catalog().getJSONArray("vcategories").getJSONObject(0).getLong("id");
        List<JSONObject> byFollowers = select("announcers", "vcategory", vcategory, "followers");
        // This is ceiling division by the page size of twelve: 25 announcers give (25 + 11) / 12 =
        // 3 pages.
        int pages = (byFollowers.size() + 11) / 12;
        assertTrue("sample needs two pages", pages >= 2);
        AnchorsFragment fragment = AnchorsFragment.newInstance((int) vcategory, 3);
        FragmentActivity activity = host(fragment);
        idle();
        View root = fragment.getView();
        // The announcer grid reuses the R.id.grid_view_suggest_word id.
        GridView grid = root.findViewById(R.id.grid_view_suggest_word);

        assertEquals(fields(byFollowers, "nickname", 0, 12), nicknames(grid));
        assertTrue(texts(root).contains(byFollowers.get(0).getString("nickname")));
        assertEquals("1", text(root, R.id.tv_current_page));
        assertEquals(String.valueOf(pages), text(root, R.id.tv_total_page));

        click(root, R.id.bt_next_page);
        assertEquals("2", text(root, R.id.tv_current_page));
        assertEquals(fields(byFollowers, "nickname", 12, 24), nicknames(grid));

        // Position 0 on page 2 is index 12 of the sorted list, because each page starts at (page -
        // 1) * 12.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent detail = nextStarted(activity);
        assertEquals(AnchorDetailActivity.class.getName(), detail.getComponent().getClassName());
        Announcer opened = detail.getParcelableExtra("announcer");
        assertEquals("page 2's first announcer", byFollowers.get(12).getLong("id"), opened.getAnnouncerId());

        click(root, R.id.bt_pre_page);
        assertEquals("1", text(root, R.id.tv_current_page));
        assertEquals(fields(byFollowers, "nickname", 0, 12), nicknames(grid));
    }

    @Test
    public void anchorsPagingStopsAtPageOneAtTheLastPageAndBeforeTheFirstAnswer() throws Exception {
        long vcategory = catalog().getJSONArray("vcategories").getJSONObject(0).getLong("id");
        List<JSONObject> byFollowers = select("announcers", "vcategory", vcategory, "followers");
        int pages = (byFollowers.size() + 11) / 12;
        AnchorsFragment fragment = AnchorsFragment.newInstance((int) vcategory, 3);
        host(fragment);
        View root = fragment.getView();
        // No idle() has run since host(), so the first page has not been answered and this click
        // must be ignored.
        click(root, R.id.bt_next_page); // page 1 not answered yet: ignored
        assertEquals("1", text(root, R.id.tv_current_page));
        click(root, R.id.bt_pre_page); // on page 1: ignored
        assertEquals("1", text(root, R.id.tv_current_page));
        GridView grid = root.findViewById(R.id.grid_view_suggest_word);
        assertEquals(fields(byFollowers, "nickname", 0, 12), nicknames(grid));

        // From page 1, pages - 1 clicks reach the last page and the extra click must be ignored;
        // with 3 pages the clicks go to 2, to 3, then stay on 3.
        for (int i = 1; i <= pages; i++) {
            click(root, R.id.bt_next_page);
        }
        assertEquals("on the last page next is ignored", String.valueOf(pages), text(root, R.id.tv_current_page));
        // On the last page fields clamps the end, so a short last page is expected as it is.
        assertEquals(fields(byFollowers, "nickname", (pages - 1) * 12, pages * 12), nicknames(grid));
    }

    @Test
    public void recommendAlbumsFragmentShowsItsGroupsMostPlayedAlbums() throws Exception {
        JSONArray categories = catalog().getJSONArray("categories");
        // newInstance takes the category's position in the array, not its id, so the id for the
        // expected albums is read at that same position.
        int pos = categories.length() - 1;
        List<JSONObject> group = select("albums", "category", categories.getJSONObject(pos).getLong("id"), "plays");
        RecommendAlbumsFragment fragment = RecommendAlbumsFragment.newInstance(pos);
        host(fragment);
        idle();
        GridView grid = fragment.getView().findViewById(R.id.grid_view_suggest_word);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((Album) grid.getAdapter().getItem(i)).getAlbumTitle());
        }
        // The grid must show the first twelve of the category's albums by plays, in that order.
        assertEquals(fields(group, "title", 0, 12), titles);
        assertTrue(texts(fragment.getView()).contains(titles.get(0)));
    }

    @Test
    public void categoryFragmentsListTheCatalogCategories() throws Exception {
        JSONArray categories = catalog().getJSONArray("categories");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < categories.length(); i++) {
            names.add(categories.getJSONObject(i).getString("name"));
        }
        // Both category fragments go through the same checks, and the simple class name in the
        // message identifies the one that failed.
        for (Fragment fragment : new Fragment[]{new ShowCategoryFragment(), new AnchorCategoryFragment()}) {
            host(fragment);
            idle();
            assertEquals(fragment.getClass().getSimpleName(), names, texts(fragment.getView()));
        }
    }

    @Test
    public void clickingACategoryShowsItsTagsInTheTagPane() throws Exception {
        JSONArray categories = catalog().getJSONArray("categories");
        for (Fragment fragment : new Fragment[]{new ShowCategoryFragment(), new AnchorCategoryFragment()}) {
            FragmentActivity screen = launch(CategoryScreen.class, null);
            // The fragment goes into fragment_category of CategoryScreen, so its clicks can reach
            // the fragment_tag pane beside it.
            screen.getSupportFragmentManager().beginTransaction().add(R.id.fragment_category, fragment).commitNow();
            idle();
            VerticalGridView list = fragment.getView().findViewById(R.id.lv_category);
            // List rows 1 and 2 line up with the categories at the same index, and each click must
            // replace the tag pane with that category's tags.
            for (int row = 1; row <= 2; row++) {
                click(list.getChildAt(row));
                List<String> tags = new ArrayList<>();
                JSONArray names = categories.getJSONObject(row).getJSONArray("tags");
                for (int i = 0; i < names.length(); i++) {
                    tags.add(names.getString(i));
                }
                assertEquals(fragment.getClass().getSimpleName(), tags, texts(screen.findViewById(R.id.fragment_tag)));
            }
        }
    }

    @Test
    public void categoryFragmentsTakeAnEmptyCategoryListWhileFocused() throws Exception {
        // For this test the catalog is swapped for one with no categories.
        useCatalog(resource("/empty-catalog.json"));
        for (Fragment fragment : new Fragment[]{new ShowCategoryFragment(), new AnchorCategoryFragment()}) {
            host(fragment);
            VerticalGridView list = fragment.getView().findViewById(R.id.lv_category);
            // Focus is requested before idle(), so the empty reply arrives while the list holds
            // focus, and the list must keep that focus with no items.
            assertTrue(list.requestFocus());
            idle();
            assertEquals(0, list.getAdapter().getItemCount());
            assertTrue(list.hasFocus());
        }
    }
}
