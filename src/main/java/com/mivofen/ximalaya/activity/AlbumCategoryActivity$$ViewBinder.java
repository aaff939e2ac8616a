/*
 * Looks up the activity's two layout views by resource id and stores them in its fields. It then
 * returns an unbinder that nulls those same fields, and that unbinder works only once.
 */
package com.mivofen.ximalaya.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class AlbumCategoryActivity$$ViewBinder<T extends AlbumCategoryActivity> implements ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView finds the view in source by id, then
   * castView converts it to the field's type. The quoted text names the field in any failure
   * message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_container, "field 'browseFrameLayout'");
    target.browseFrameLayout = finder.castView(view, R.id.activity_container, "field 'browseFrameLayout'");
    view = finder.findRequiredView(source, R.id.fragment_category, "field 'frameLayout_category'");
    target.frameLayout_category = finder.castView(view, R.id.fragment_category, "field 'frameLayout_category'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AlbumCategoryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is cleared after unbinding, a second call fails here instead of repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.browseFrameLayout = null;
      target.frameLayout_category = null;
    }
  }
}
