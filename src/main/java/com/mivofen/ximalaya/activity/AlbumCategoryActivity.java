/*
 * Shows a three-pane TV screen: a category list, a tag bar and an album grid, each a fragment
 * added when the activity is created. Selecting a category stores its id and passes it to the tag
 * fragment. A later tag change reloads the album grid using the stored id and that tag. D-pad
 * moves between panes are routed by a focus-search listener on the root frame. The back key steps
 * focus from albums to tags to categories before leaving the activity.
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
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.fragment.ShowTagFragment;
import com.mivofen.ximalaya.myleanback.AlbumsVerticalGridFragment;
import com.mivofen.ximalaya.myleanback.CategoryVerticalGridFragment;

public class AlbumCategoryActivity extends BaseActivity implements ShowTagFragment.TagChangeListener {

    private String TAG = getClass().getSimpleName();

    @BindView(R.id.activity_container)
    BrowseFrameLayout browseFrameLayout;

    @BindView(R.id.fragment_category)
    FrameLayout frameLayout_category;

    private Fragment fragment;

    private View oldView;

    private int cu;

    /**
     * Id of the last selected category header. It stays 0 until the first selection and is the id
     * used for every album load.
     */
    private long categoryId;

    CategoryVerticalGridFragment categoryVerticalGridFragment = new CategoryVerticalGridFragment();
    ShowTagFragment showTagFragment = new ShowTagFragment();

    public   AlbumsVerticalGridFragment albumsFragment = new AlbumsVerticalGridFragment();

    public static void startThisActivity(Activity activity) {
        Intent intent = new Intent(activity, AlbumCategoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_category);
        ButterKnife.bind(this);
        // 目录 标签 列表
        getFragmentManager().beginTransaction().add(R.id.fragment_category, categoryVerticalGridFragment).commit();
        getFragmentManager().beginTransaction().add(R.id.fragment_tag, showTagFragment).commit();
        getFragmentManager().beginTransaction().add(R.id.fragment_content, albumsFragment).commit();

        categoryVerticalGridFragment.setOnItemViewSelectedListener(new ItemViewSelectedListener());
        // Must run after ButterKnife.bind, since it installs listeners on the bound
        // browseFrameLayout.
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
        // The album load pairs the new tag with whatever category was selected last. For example,
        // with category 5 selected, tag "x" loads albums for (5, "x").
        albumsFragment.loadData(categoryId,tag);
    }

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            // Only non-null selections change state. The item is cast to HeaderItem, so its header
            // id becomes the category id.
            if (item != null) {
                categoryId = ((HeaderItem) item).getId();
                showTagFragment.setCategoryId(categoryId);
            }
        }
    }

    void setFocusListener(){
        browseFrameLayout.setOnFocusSearchListener(new BrowseFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View view, int direction) {
                Log.d(TAG, "this is onFocusSearch");
                // Returns the view that should take focus next, or null to leave the frame's
                // normal search in charge. Panes are checked in screen order: categories, tags,
                // albums.
                if (categoryVerticalGridFragment.getView().hasFocus()) {
                    if (direction == View.FOCUS_RIGHT) {
                        // The tab host is set to let its descendants take focus before it is
                        // returned, so a tab inside it can receive focus.
                        showTagFragment.openTabHost.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                       return showTagFragment.openTabHost;
                    } else if (direction == View.FOCUS_DOWN || direction == View.FOCUS_LEFT || direction == View.FOCUS_UP) {
                        // Down, left and up keep focus on the category list, so pressing left
                        // there does not leave the screen.
                        return categoryVerticalGridFragment.getView();
                    }
                }
                if (showTagFragment.openTabHost.hasFocus()) {
                    // Up from the tag bar matches no branch and falls through to the null return.
                    if (direction != View.FOCUS_UP) {
                        if (direction == View.FOCUS_RIGHT) {
                            return showTagFragment.openTabHost;
                        }
                        if (direction == View.FOCUS_DOWN) {
                            return albumsFragment.getView();
                        }
                        if (direction == View.FOCUS_LEFT) {
                            return categoryVerticalGridFragment.getView();
                        }
                    }
                }
                if (albumsFragment.getView().hasFocus()) {
                    if (direction == View.FOCUS_UP) {
                        return showTagFragment.openTabHost;
                    }
                    // Down and right hold focus inside the album grid rather than letting it
                    // escape past the grid's edge.
                    if (direction == View.FOCUS_DOWN || direction == View.FOCUS_RIGHT) {
                        return albumsFragment.getView();
                    } else if (direction == View.FOCUS_LEFT) {
                        return categoryVerticalGridFragment.getView();
                    }
                }
                return null;
            }
        });


        browseFrameLayout.setOnChildFocusListener(new BrowseFrameLayout.OnChildFocusListener() {
            @Override
            public boolean onRequestFocusInDescendants(int i, Rect rect) {
                Log.d(TAG, "onRequestFocusInDescendants");
                // Returning true reports the descendant focus request as handled without moving
                // focus to any child.
                return true;
            }

            @Override
            public void onRequestChildFocus(View view, View view1) {
                Log.d(TAG, "onRequestChildFocus");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks focus one pane toward the category list. Albums go to the tag bar and tags go
        // to the category list. From the category list, or when no pane has focus, the activity's
        // normal back handling runs.
        if (albumsHasFocus()) {
            tabRequestFocus();
        } else if (tabHasFocus()) {
            categoryRequestFocus();
        } else if (categoryHasFocus()) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }


    private boolean albumsHasFocus() {
        // Each check short-circuits to false while a fragment has no view yet, so calling it
        // before the views exist does not throw.
        return  albumsFragment != null && albumsFragment.getView() != null && albumsFragment.getView().hasFocus();
    }

    private boolean tabHasFocus() {
        // Tests the tag fragment's whole root view, so focus anywhere inside it counts, not only
        // on openTabHost.
        return showTagFragment != null && showTagFragment.getView() != null && showTagFragment.getView().hasFocus();
    }

    private boolean categoryHasFocus() {
        return  categoryVerticalGridFragment != null && categoryVerticalGridFragment.getView() != null && categoryVerticalGridFragment.getView().hasFocus();
    }

    private void tabRequestFocus() {
        // Focus returns to the tab host itself, the same view the focus-search listener routes to
        // for the tag pane.
        if (showTagFragment != null && showTagFragment.openTabHost != null) {
            showTagFragment.openTabHost.requestFocus();
        }
    }

    private void categoryRequestFocus() {
        if (categoryVerticalGridFragment != null && categoryVerticalGridFragment.getView() != null) {
            categoryVerticalGridFragment.getView().requestFocus();
        }

    }
}
