/*
 * Checks the announcer category screen end to end. The announcer grid must fit six columns.
 * Choosing the second category and then each ordering tab reloads that category's announcers in
 * the tab's order. Clicking a card opens the announcer detail for that same announcer. The grid
 * helpers and matching come from LoadMoreGridsTest and read the catalog the base class serves.
 */
package com.mivofen.ximalaya.activity;

import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.assertSixColumnsFit;
import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.grid;
import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.ids;
import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.itemView;
import static com.mivofen.ximalaya.myleanback.LoadMoreGridsTest.matching;
import static org.junit.Assert.*;

import android.content.Intent;
import androidx.leanback.widget.VerticalGridView;

import com.mivofen.ximalaya.AppTestBase;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

import java.util.List;

import org.junit.Test;

public class AnchorCategoryActivityTest extends AppTestBase {

    @Test
    public void categoryAndTagLoadAnnouncersByThatDimensionAndAClickOpensTheDetail() throws Exception {
        AnchorCategoryActivity a = launch(AnchorCategoryActivity.class, new Intent());
        assertSixColumnsFit(grid(a.anchorsFragment));
        VerticalGridView categories = grid(a.categoryVerticalGridFragment);
        categories.setSelectedPosition(1);
        idle();
        // The category id is read from the grid itself, so the expected announcers follow whatever
        // category sits at position 1.
        long category = ids(categories).get(1);
        // tab 1 (新晋主播): newest first; tab 2 (最多粉丝): most followers first
        String[] orderOfTab = {null, "joinedAt", "followers"};
        VerticalGridView announcers = grid(a.anchorsFragment);
        for (int tab = 1; tab <= 2; tab++) {
            a.anchorTagFragment.openTabHost.setCurrentTab(tab);
            idle();
            // Expected ids are the catalog announcers whose vcategory equals the chosen category,
            // sorted by the tab's field.
            List<Long> expected = matching("announcers", o -> o.optLong("vcategory") == category, orderOfTab[tab]);
            assertEquals(expected, ids(announcers));
        }
        // The second card is clicked so the check shows the extra follows the clicked position,
        // not just the first card.
        itemView(announcers, 1).performClick();
        Intent next = nextStarted(a);
        assertEquals(AnchorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ids(announcers).get(1).longValue(),
                ((Announcer) next.getParcelableExtra(AnchorDetailActivity.ANCHOR)).getAnnouncerId());
    }
}
