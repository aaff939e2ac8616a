/*
 * Finds browse_layout in the source, casts it into the RecommendActivity's browseFrameLayout
 * field, and returns an unbinder that clears that field once; calling it a second time throws.
 */
package com.mivofen.ximalaya.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.browse_layout, "field 'browseFrameLayout'");
    // castView gives the found view the field's BrowseFrameLayout type.
    target.browseFrameLayout = finder.castView(view, R.id.browse_layout, "field 'browseFrameLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecommendActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and makes the guard above fail on any later
      // call.
      target = null;
    }

    protected void unbind(T target) {
      target.browseFrameLayout = null;
    }
  }
}
