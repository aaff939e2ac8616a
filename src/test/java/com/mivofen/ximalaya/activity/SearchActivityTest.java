/*
 * Exercises the search screen's on-screen keypad and its letter popup, the switch between the
 * suggestion pane and the hot-word and history pane, and the launch of the result screen from a
 * suggestion or a history entry. Stored history is read straight from SharedPreferencesUtil under
 * SearchActivity.SEARCH_HISTORY_KEY, so a test can seed it before launch and check what each
 * search wrote. The letter popup is found through Robolectric's shadow of the application, which
 * returns the popup window shown most recently.
 */
package com.mivofen.ximalaya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.R;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SearchActivityTest extends AppTestBase {

    private static void click(SearchActivity a, int id) {
        click(a.findViewById(id));
    }

    private static String input(SearchActivity a) {
        return ((TextView) a.findViewById(R.id.input)).getText().toString();
    }

    /** True when the suggestion pane shows in place of hot words and history. */
    private static boolean suggesting(SearchActivity a) {
        // isShown is true only when the view and all its ancestors are visible, so a pane hidden
        // through its container also counts as not shown.
        return a.suggestWordFragment.getView().isShown() && !a.hotAndHistorySearchFragment.getView().isShown();
    }

    private static List<String> history() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication())
                .getArrayList(SearchActivity.SEARCH_HISTORY_KEY);
    }

    private static GridView historyGrid(SearchActivity a) {
        return (GridView) a.hotAndHistorySearchFragment.getView().findViewById(R.id.grid_view_search_history);
    }

    @Test
    public void keypadTypesLettersThroughThePopupAndDigitsDirectlyThenBackspaceAndClear() {
        SearchActivity a = launch(SearchActivity.class, new Intent());
        click(a, R.id.btn_num_one);
        click(a, R.id.btn_def3);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Newlines are stripped from the button label; split("") then gives one string per
        // character, so a label of three letters must match the popup's three child views in
        // order.
        String label = ((Button) a.findViewById(R.id.btn_def3)).getText().toString().replace("\n", "");
        ViewGroup row = (ViewGroup) popup.getContentView();
        assertEquals(Arrays.asList(label.split("")), texts(row));
        // Child 2 is the third letter, which is why the expected text below uses label.charAt(2).
        row.getChildAt(2).performClick();
        idle();
        assertFalse(popup.isShowing());
        click(a, R.id.btn_num_zero);
        // The digit 1 goes into the input directly, the chosen letter goes in through the popup,
        // and then 0 is typed, giving three characters.
        String typed = "1" + label.charAt(2) + "0";
        assertEquals(typed, input(a));
        assertTrue(suggesting(a));

        click(a, R.id.btn_del);
        // Backspace removes only the last character, leaving the 1 and the letter, and suggestions
        // stay on.
        assertEquals(typed.substring(0, 2), input(a));
        click(a, R.id.btn_clear);
        assertEquals("", input(a));
        // Clearing empties the input and switches back from suggestions to the hot-word and
        // history pane.
        assertFalse(suggesting(a));
    }

    @Test
    public void backspaceKeepsSuggestionsWhileTextIsLeftAndReportsInputEmptyAtTheLastCharacter() {
        SearchActivity a = launch(SearchActivity.class, new Intent());
        click(a, R.id.btn_num_one);
        click(a, R.id.btn_num_zero);
        click(a, R.id.btn_del);
        assertEquals("1", input(a));
        assertTrue(suggesting(a));
        click(a, R.id.btn_del);
        assertEquals("", input(a));
        assertFalse(suggesting(a));
        // A third backspace on empty input must change nothing and must not throw.
        click(a, R.id.btn_del);
        assertEquals("", input(a));
        assertFalse(suggesting(a));
    }

    @Test
    public void hotWordsShowAndHistoryStaysHiddenWhileEmpty() throws Exception {
        SearchActivity a = launch(SearchActivity.class, new Intent());
        JSONArray words = catalog().getJSONArray("hotWords");
        List<String> expected = new ArrayList<>();
        // Only the first six hot words of the catalog are expected in the hot grid.
        for (int i = 0; i < 6; i++) {
            expected.add(words.getString(i));
        }
        View hot = a.hotAndHistorySearchFragment.getView().findViewById(R.id.grid_view_hot_search);
        assertEquals(expected, texts(hot));
        // No history was seeded, so the history block must stay hidden.
        assertFalse(a.findViewById(R.id.search_history_layout).isShown());
    }

    @Test
    public void aSuggestionSearchesItsWord() {
        SearchActivity a = launch(SearchActivity.class, new Intent());
        click(a, R.id.btn_def3);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(2).performClick();
        idle();
        GridView grid = (GridView) a.suggestWordFragment.getView().findViewById(R.id.grid_view_suggest_word);
        // At least two suggestions are needed because position 1 is clicked below.
        assertTrue(grid.getCount() > 1);
        for (int i = 0; i < grid.getCount(); i++) {
            // Every suggestion must contain the typed text in any case; Locale.ROOT keeps the case
            // mapping the same on every default locale.
            assertTrue(((String) grid.getItemAtPosition(i)).toLowerCase(Locale.ROOT).contains(input(a).toLowerCase(Locale.ROOT)));
        }
        String word = (String) grid.getItemAtPosition(1);
        grid.performItemClick(null, 1, 1);
        idle();

        Intent started = nextStarted(a);
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(word, started.getStringExtra(SearchResultActivity.SEARCH_WORD));
        // The word chosen from the suggestions becomes the only history entry.
        assertEquals(Arrays.asList(word), history());
    }

    @Test
    public void historyKeepsEachTextOnceNewestFirstAndClears() {
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication())
                .saveArrayList(SearchActivity.SEARCH_HISTORY_KEY, Arrays.asList("jazz", "piano"));
        SearchActivity a = launch(SearchActivity.class, new Intent());
        a.search("story");
        a.search("jazz");
        // The stored list keeps its oldest entry first: story is appended after the seeded pair,
        // and searching jazz again adds no duplicate and does not move it.
        assertEquals(Arrays.asList("jazz", "piano", "story"), history());

        // A second launch is needed so that the history grid reads the updated stored list.
        a = launch(SearchActivity.class, new Intent());
        GridView grid = historyGrid(a);
        assertTrue(a.findViewById(R.id.search_history_layout).isShown());
        // The grid shows the stored list reversed, so the newest entry comes first.
        assertEquals(Arrays.asList("story", "piano", "jazz"), texts(grid));
        grid.performItemClick(null, 1, 1);
        idle();
        assertEquals("piano", nextStarted(a).getStringExtra(SearchResultActivity.SEARCH_WORD));
        // Searching from a history entry that is already stored leaves the stored order unchanged.
        assertEquals(Arrays.asList("jazz", "piano", "story"), history());

        click(a, R.id.clear_history);
        assertTrue(history().isEmpty());
        // The grid obtained before the click is emptied in place; no new grid is created.
        assertEquals(0, grid.getCount());
        assertFalse(a.findViewById(R.id.search_history_layout).isShown());
    }
}
