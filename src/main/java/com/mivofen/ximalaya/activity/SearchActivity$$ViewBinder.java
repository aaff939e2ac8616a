/*
 * Binds browse_layout and fragment_content from a source into SearchActivity's two fields and
 * returns an unbinder that later nulls both. The unbinder holds the target only until its first
 * unbind; a second call throws IllegalStateException.
 */
package com.mivofen.ximalaya.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.browse_layout, "field 'browseFrameLayout'");
    // Cast to the field's BrowseFrameLayout type.
    target.browseFrameLayout = finder.castView(view, R.id.browse_layout, "field 'browseFrameLayout'");
    view = finder.findRequiredView(source, R.id.fragment_content, "field 'frameLayoutContent'");
    // Cast to the field's FrameLayout type.
    target.frameLayoutContent = finder.castView(view, R.id.fragment_content, "field 'frameLayoutContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after unbinding arms the guard, so the fields are cleared at most
      // once.
      target = null;
    }

    protected void unbind(T target) {
      target.browseFrameLayout = null;
      target.frameLayoutContent = null;
    }
  }
}
