/*
 * Binds the two views of an AnchorCategoryFragment from its inflated layout and returns an
 * unbinder that clears them again. bind looks up each id as a required view and casts it to the
 * field's type. The returned InnerUnbinder holds the fragment until unbind nulls both fields and
 * its own reference.
 */
package com.mivofen.ximalaya.fragment;

import androidx.leanback.widget.VerticalGridView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;
import com.open.androidtvwidget.view.MainUpView;

public class AnchorCategoryFragment$$ViewBinder<T extends AnchorCategoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_category, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_category, "field 'listView'");
    view = finder.findRequiredView(source, R.id.main_up_view, "field 'mainUpView'");
    target.mainUpView = finder.castView(view, R.id.main_up_view, "field 'mainUpView'");
    return unbinder;
  }

  /**
   * bind calls this hook first. A subclass binder can return its own InnerUnbinder subclass so
   * that more fields get cleared.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnchorCategoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.mainUpView = null;
    }
  }
}
