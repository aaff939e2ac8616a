/*
 * Binds the suggestion grid of a SuggestWordSearchFragment from its layout and returns an unbinder
 * that nulls it. The lookup fails when the id is missing. The unbinder drops its target after the
 * first unbind, so a second call throws.
 */
package com.mivofen.ximalaya.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class SuggestWordSearchFragment$$ViewBinder<T extends SuggestWordSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built around the target first; bind then fills the one field it will clear.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.grid_view_suggest_word, "field 'gridViewSuggestWord'");
    target.gridViewSuggestWord = finder.castView(view, R.id.grid_view_suggest_word, "field 'gridViewSuggestWord'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SuggestWordSearchFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds the target already dropped and throws instead of clearing
      // anything.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridViewSuggestWord = null;
    }
  }
}
