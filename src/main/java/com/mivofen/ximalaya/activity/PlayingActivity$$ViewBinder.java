/*
 * Looks up the track name and background views in a given source and stores them on a
 * PlayingActivity. It then returns an unbinder that nulls both fields; the unbinder works only
 * once, and a second call throws.
 */
package com.mivofen.ximalaya.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class PlayingActivity$$ViewBinder<T extends PlayingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.track_name, "field 'trackName'");
    // The found view is cast to the field's declared type, a TextView.
    target.trackName = finder.castView(view, R.id.track_name, "field 'trackName'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    // background is a plain View field, so it is assigned without a cast.
    target.background = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PlayingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so this guard turns a repeated call into an
      // error instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.trackName = null;
      target.background = null;
    }
  }
}
