/*
 * An empty RowsFragment subclass that adds nothing to its parent's behavior.
 */
package com.mivofen.ximalaya.myleanback;

import androidx.leanback.app.RowsFragment;

public class FavoriteRowsFragment extends RowsFragment {

}
