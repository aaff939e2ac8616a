/*
 * Binds the AnchorsFragment grid, the two page labels, the previous and next buttons, and the
 * focus highlight view. It also routes clicks on the two buttons to the fragment's prePage and
 * nextPage. Each view is looked up as required and cast to its field's type. The returned
 * InnerUnbinder keeps both button views so that unbind can detach their click listeners and null
 * every bound field.
 */
package com.mivofen.ximalaya.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;
import com.open.androidtvwidget.view.MainUpView;

public class AnchorsFragment$$ViewBinder<T extends AnchorsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.grid_view_suggest_word, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view_suggest_word, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_current_page, "field 'currentPageTextView'");
    target.currentPageTextView = finder.castView(view, R.id.tv_current_page, "field 'currentPageTextView'");
    view = finder.findRequiredView(source, R.id.tv_total_page, "field 'totalPage'");
    target.totalPage = finder.castView(view, R.id.tv_total_page, "field 'totalPage'");
    // This view backs both a field and a click method, so the description names both for the error
    // message.
    view = finder.findRequiredView(source, R.id.bt_pre_page, "field 'prePage' and method 'prePage'");
    target.prePage = finder.castView(view, R.id.bt_pre_page, "field 'prePage'");
    // The unbinder keeps the button view itself, so the listener can still be detached from it.
    unbinder.prePageView = view;
    // The debouncing listener drops a rapid repeat click, so one press sends at most one page
    // request. target is final so the anonymous listener can call back into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prePage();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next_page, "field 'nextPage' and method 'nextPage'");
    target.nextPage = finder.castView(view, R.id.bt_next_page, "field 'nextPage'");
    unbinder.nextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
    view = finder.findRequiredView(source, R.id.main_up_view, "field 'mainUpView'");
    target.mainUpView = finder.castView(view, R.id.main_up_view, "field 'mainUpView'");
    return unbinder;
  }

  /**
   * bind calls this hook first. A subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnchorsFragment> implements Unbinder {
    private T target;

    View prePageView;

    View nextPageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridView = null;
      target.currentPageTextView = null;
      target.totalPage = null;
      // The listener is removed through the stored view, because it keeps a reference to the
      // fragment.
      prePageView.setOnClickListener(null);
      target.prePage = null;
      nextPageView.setOnClickListener(null);
      target.nextPage = null;
      target.mainUpView = null;
    }
  }
}
