/*
 * Looks up the tab host and browse frame layout by id in a RecommendTagFragment's inflated view
 * and assigns them to its fields. It then returns an unbinder that nulls those same two fields.
 * The lookup is strict: a missing or wrongly typed view makes bind fail rather than leaving a
 * field null.
 */
package com.mivofen.ximalaya.fragment;

import androidx.leanback.widget.BrowseFrameLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;
import com.open.androidtvwidget.view.OpenTabHost;

public class RecommendTagFragment$$ViewBinder<T extends RecommendTagFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.openTabHost, "field 'openTabHost'");
    target.openTabHost = finder.castView(view, R.id.openTabHost, "field 'openTabHost'");
    view = finder.findRequiredView(source, R.id.browse_layout_fragment_tag, "field 'browseFrameLayout'");
    target.browseFrameLayout = finder.castView(view, R.id.browse_layout_fragment_tag, "field 'browseFrameLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RecommendTagFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set, so the fragment stops holding its views.
     */
    protected void unbind(T target) {
      target.openTabHost = null;
      target.browseFrameLayout = null;
    }
  }
}
