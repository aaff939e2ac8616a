/*
 * Wires HotAndHistorySearchFragment's view fields and its clear-history click handler to views
 * found in a layout, and returns an Unbinder that later undoes that wiring. bind looks up each
 * required view by id, casts it into the target's field, and installs a click listener on the
 * clear-history view that forwards to clearSearchHistory. That view is kept on the unbinder so
 * unbind can detach the listener. unbind may run only once per bind; a second call throws.
 */
package com.mivofen.ximalaya.fragment;

import androidx.leanback.widget.VerticalGridView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class HotAndHistorySearchFragment$$ViewBinder<T extends HotAndHistorySearchFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clear-history view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.grid_view_hot_search, "field 'gridViewHotSearch'");
    target.gridViewHotSearch = finder.castView(view, R.id.grid_view_hot_search, "field 'gridViewHotSearch'");
    view = finder.findRequiredView(source, R.id.grid_view_search_history, "field 'gridViewSearchHistory'");
    target.gridViewSearchHistory = finder.castView(view, R.id.grid_view_search_history, "field 'gridViewSearchHistory'");
    view = finder.findRequiredView(source, R.id.search_history_layout, "field 'searchHistoryLayout'");
    target.searchHistoryLayout = view;
    // The description names a method rather than a field, so a missing clear_history id is
    // reported against the click handler that needed it.
    view = finder.findRequiredView(source, R.id.clear_history, "method 'clearSearchHistory'");
    unbinder.clearHistoryView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a rapid double press
    // runs clearSearchHistory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchHistory(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotAndHistorySearchFragment> implements Unbinder {
    private T target;

    View clearHistoryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridViewHotSearch = null;
      target.gridViewSearchHistory = null;
      target.searchHistoryLayout = null;

      // Removing the listener drops the anonymous listener's reference to the fragment.
      clearHistoryView.setOnClickListener(null);
    }
  }
}
