/*
 * Fills RecommendAlbumsFragment's six view fields from a layout and returns an Unbinder that nulls
 * them again. bind looks up each id as a required view and casts it to the field's declared type.
 * No listeners are installed here, so unbinding only clears fields. The unbinder holds the
 * fragment until unbind, which may run only once; a second call throws IllegalStateException.
 */
package com.mivofen.ximalaya.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;
import com.open.androidtvwidget.view.MainUpView;

public class RecommendAlbumsFragment$$ViewBinder<T extends RecommendAlbumsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The gridView field is filled from the grid_view_suggest_word id, so that id must be present
    // in the fragment's layout.
    view = finder.findRequiredView(source, R.id.grid_view_suggest_word, "field 'gridView'");
    // castView checks the found view against the field's type, so a layout that swaps in another
    // widget class fails here at bind time.
    target.gridView = finder.castView(view, R.id.grid_view_suggest_word, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_current_page, "field 'currentPageTextView'");
    target.currentPageTextView = finder.castView(view, R.id.tv_current_page, "field 'currentPageTextView'");
    view = finder.findRequiredView(source, R.id.tv_total_page, "field 'totalPage'");
    target.totalPage = finder.castView(view, R.id.tv_total_page, "field 'totalPage'");
    view = finder.findRequiredView(source, R.id.bt_pre_page, "field 'prePage'");
    target.prePage = finder.castView(view, R.id.bt_pre_page, "field 'prePage'");
    view = finder.findRequiredView(source, R.id.bt_next_page, "field 'nextPage'");
    target.nextPage = finder.castView(view, R.id.bt_next_page, "field 'nextPage'");
    view = finder.findRequiredView(source, R.id.main_up_view, "field 'mainUpView'");
    target.mainUpView = finder.castView(view, R.id.main_up_view, "field 'mainUpView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecommendAlbumsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that has already been used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Called by unbind() before target is dropped; subclasses overriding createUnbinder can extend
     * what is cleared.
     */
    protected void unbind(T target) {
      target.gridView = null;
      target.currentPageTextView = null;
      target.totalPage = null;
      target.prePage = null;
      target.nextPage = null;
      target.mainUpView = null;
    }
  }
}
