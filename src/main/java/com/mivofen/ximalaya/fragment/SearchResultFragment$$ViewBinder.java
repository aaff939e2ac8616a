/*
 * Binds a SearchResultFragment's browse frame layout field to the view with that id, failing if it
 * is missing. It returns an unbinder that nulls the field again.
 */
package com.mivofen.ximalaya.fragment;

import androidx.leanback.widget.BrowseFrameLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class SearchResultFragment$$ViewBinder<T extends SearchResultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.browse_layout, "field 'browseFrameLayout'");
    target.browseFrameLayout = finder.castView(view, R.id.browse_layout, "field 'browseFrameLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchResultFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind succeeds; later calls throw since target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases the single view reference bind assigned.
     */
    protected void unbind(T target) {
      target.browseFrameLayout = null;
    }
  }
}
