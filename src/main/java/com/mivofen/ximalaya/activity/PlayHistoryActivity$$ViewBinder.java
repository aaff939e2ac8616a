/*
 * Butter Knife binder for PlayHistoryActivity: bind finds the screens_empty_text view in the
 * source and stores it in target.emptyText, then returns an unbinder that clears that field again.
 * ButterKnife.bind in PlayHistoryActivity.onCreate runs bind after setContentView, and the
 * unbinder may be used only once.
 */
package com.mivofen.ximalaya.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

/**
 * Assigns emptyText from the inflated layout.
 */
public class PlayHistoryActivity$$ViewBinder<T extends PlayHistoryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails if screens_empty_text is missing from the layout. The text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.screens_empty_text, "field 'emptyText'");
    // castView converts the found View to the TextView type that the field declares before it is
    // assigned.
    target.emptyText = finder.castView(view, R.id.screens_empty_text, "field 'emptyText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PlayHistoryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Bindings can be cleared only once. A second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Releases the view, so the activity no longer holds it after unbinding.
      target.emptyText = null;
    }
  }
}
