package com.mivofen.ximalaya.myleanback;

import android.support.v17.leanback.app.RowsFragment;

/**
 * Adds nothing to RowsFragment, so it behaves exactly like the leanback rows fragment.
 */
public class FavoriteRowsFragment extends RowsFragment {

}
