/*
 * Binds the category grid and the focus highlight view of a ShowCategoryFragment from its layout
 * and returns an unbinder that nulls them. Each lookup fails when its id is absent. A second call
 * to unbind throws, since the first one drops the target.
 */
package com.mivofen.ximalaya.fragment;

import androidx.leanback.widget.VerticalGridView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;
import com.open.androidtvwidget.view.MainUpView;

public class ShowCategoryFragment$$ViewBinder<T extends ShowCategoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder wraps the target before its fields are filled, so unbinding clears exactly what
    // bind sets.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_category, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_category, "field 'listView'");
    view = finder.findRequiredView(source, R.id.main_up_view, "field 'mainUpView'");
    target.mainUpView = finder.castView(view, R.id.main_up_view, "field 'mainUpView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShowCategoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means bindings were already cleared, and a repeated unbind is rejected.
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
