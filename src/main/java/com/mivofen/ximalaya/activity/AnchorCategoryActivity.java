/*
 * Builds a three-pane screen from a category grid, a tag tab host and an anchors grid, each added
 * to its own container in onCreate. Selecting a category header stores its id and passes it to the
 * tag fragment. When the tag fragment reports a tag through TagChangeListener, the anchors grid
 * loads data for the stored category id and that tag. A focus-search listener on the root
 * BrowseFrameLayout routes D-pad moves between the three panes. Back walks focus outward from
 * anchors to tabs to categories before it leaves the screen.
 */
package com.mivofen.ximalaya.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.fragment.AnchorCategoryVerticalGridFragment;
import com.mivofen.ximalaya.fragment.AnchorTagFragment;
import com.mivofen.ximalaya.myleanback.AnchorsVerticalGridFragment;

public class AnchorCategoryActivity extends BaseActivity implements AnchorTagFragment.TagChangeListener {
    private String TAG = getClass().getSimpleName();
    AnchorCategoryVerticalGridFragment categoryVerticalGridFragment =
            new AnchorCategoryVerticalGridFragment();
    @BindView(R.id.fragment_category)
    FrameLayout frameLayout_category;
    AnchorTagFragment anchorTagFragment = new AnchorTagFragment();
    public AnchorsVerticalGridFragment anchorsFragment = new AnchorsVerticalGridFragment();
    @BindView(R.id.activity_container)
    BrowseFrameLayout browseFrameLayout;

    /**
     * Id of the last selected category header. It stays 0 until the first selection, and
     * tagChangeListener sends whatever value it holds at that moment.
     */
    private long categoryId;

    public static void startThisActivity(Activity context) {
        Intent intent = new Intent(context, AnchorCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_category);
        // ButterKnife.bind fills browseFrameLayout, so it must run before setFocusListener uses
        // that field.
        ButterKnife.bind(this);
        // Each fragment is added in its own transaction. commit schedules the add, so the fragment
        // views may not exist yet when onCreate returns.
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_category, categoryVerticalGridFragment)
                .commit();
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_tag, anchorTagFragment)
                .commit();
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_content, anchorsFragment)
                .commit();
        // Category selections come back through this listener, which updates categoryId and the
        // tag fragment.
        categoryVerticalGridFragment.setOnItemViewSelectedListener(new ItemViewSelectedListener());
        setFocusListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void tagChangeListener(String tag) {
        anchorsFragment.loadData(categoryId, tag);
    }

    /**
     * Installs two listeners on the root frame: one picks the next focus target for each D-pad
     * direction, the other accepts requests to focus descendants.
     */
    void setFocusListener() {
        /**
         * view 之间的切换焦点
         */
        browseFrameLayout.setOnFocusSearchListener(new BrowseFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                Log.d(TAG, "this is onFocusSearch");
                // Category pane: RIGHT moves to the tab host, and DOWN, LEFT and UP keep focus
                // inside the category grid. For example, pressing LEFT there returns the category
                // view itself.
                if (categoryVerticalGridFragment.getView().hasFocus()) {
                    if (direction == View.FOCUS_RIGHT) {
                        // With FOCUS_AFTER_DESCENDANTS the tab host only takes focus itself when
                        // none of its children will take it.
                        anchorTagFragment.openTabHost.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        return anchorTagFragment.openTabHost;
                    } else if ((direction == View.FOCUS_DOWN) || (direction == View.FOCUS_LEFT)
                            || (direction == View.FOCUS_UP)) {
                        return categoryVerticalGridFragment.getView();
                    }
                }

                // Tab host, for every direction but UP: RIGHT stays on the tabs, DOWN moves to
                // anchors and LEFT goes back to categories. UP skips this block and ends at null
                // unless the anchors view also has focus.
                if (anchorTagFragment.openTabHost.hasFocus() && (direction != View.FOCUS_UP)) {
                    if (direction == View.FOCUS_RIGHT) {
                        return anchorTagFragment.openTabHost;
                    } else if (direction == View.FOCUS_DOWN) {
                        return anchorsFragment.getView();
                    } else if (direction == View.FOCUS_LEFT) {
                        return categoryVerticalGridFragment.getView();
                    }
                }


                // Anchors pane: UP returns to the tabs, DOWN and RIGHT stay in the grid, and LEFT
                // jumps to categories.
                if (anchorsFragment.getView().hasFocus()) {
                    if (direction == View.FOCUS_UP) {
                        return anchorTagFragment.openTabHost;
                    } else if ((direction == View.FOCUS_DOWN) || (direction == View.FOCUS_RIGHT)) {
                        return anchorsFragment.getView();
                    } else if (direction == View.FOCUS_LEFT) {
                        return categoryVerticalGridFragment.getView();
                    }
                }
                return null;
            }
        });

        /**
         * 选择子focus
         */
        browseFrameLayout.setOnChildFocusListener(new BrowseFrameLayout.OnChildFocusListener() {

            @Override
            public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                Log.d(TAG, "onRequestFocusInDescendants");
                // Returning true tells BrowseFrameLayout the request is handled, so it skips its
                // default descendant focus request.
                return true;
            }

            @Override
            public void onRequestChildFocus(View child, View focused) {
                Log.d(TAG, "onRequestChildFocus");
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (anchorsHasFocus()) {
            tabRequestFocus();
        } else if (tabHasFocus()) {
            categoryRequestFocus();
        } else if (categoryHasFocus()) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * getView is null until the fragment has created its view, so the null check comes before
     * hasFocus.
     */
    private boolean anchorsHasFocus() {
        return (anchorsFragment != null) && (anchorsFragment.getView() != null)
                && anchorsFragment.getView().hasFocus();
    }

    private boolean tabHasFocus() {
        return (anchorTagFragment != null) && (anchorTagFragment.getView() != null)
                && anchorTagFragment.getView().hasFocus();
    }

    private boolean categoryHasFocus() {
        return (categoryVerticalGridFragment != null) && (categoryVerticalGridFragment.getView() != null)
                && categoryVerticalGridFragment.getView().hasFocus();
    }

    /**
     * Focuses the tab host widget rather than the tag fragment's root view, which is the same
     * target the focus listener uses.
     */
    private void tabRequestFocus() {
        if ((anchorTagFragment != null) && (anchorTagFragment.openTabHost != null)) {
            anchorTagFragment.openTabHost.requestFocus();
        }
    }

    private void categoryRequestFocus() {
        if ((categoryVerticalGridFragment != null) && (categoryVerticalGridFragment.getView() != null)) {
            categoryVerticalGridFragment.getView().requestFocus();
        }
    }


    /**
     * item is cast to HeaderItem, so the category grid must hold HeaderItem entries. A null item
     * leaves categoryId and the tag fragment unchanged.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            if (item != null) {
                categoryId = ((HeaderItem) item).getId();
                anchorTagFragment.setCategoryId(categoryId);
            }

        }
    }
}
