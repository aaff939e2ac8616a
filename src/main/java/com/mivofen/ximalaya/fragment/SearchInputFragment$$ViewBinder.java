package com.mivofen.ximalaya.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

/**
 * Binds the input field and routes clicks from all twelve keys to onContainerClick, which tells
 * the keys apart by view id.
 */
public class SearchInputFragment$$ViewBinder<T extends SearchInputFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Typed as InnerUnbinder rather than Unbinder, so the key views can be stored on it for
    // unbind.
    InnerUnbinder<T> _unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    view = finder.findRequiredView(source, R.id.btn_num_one, "method 'onContainerClick'");
    // Each key view is kept in its own field so unbind can remove its listener.
    _unbinder.view2131755221 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double press is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_abc2, "method 'onContainerClick'");
    _unbinder.view2131755222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_def3, "method 'onContainerClick'");
    _unbinder.view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ghi4, "method 'onContainerClick'");
    _unbinder.view2131755224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_jkl5, "method 'onContainerClick'");
    _unbinder.view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mno6, "method 'onContainerClick'");
    _unbinder.view2131755226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pqrs7, "method 'onContainerClick'");
    _unbinder.view2131755227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tuv8, "method 'onContainerClick'");
    _unbinder.view2131755229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wxyz9, "method 'onContainerClick'");
    _unbinder.view2131755230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    // The delete key also goes through onContainerClick; only its id selects backspace.
    view = finder.findRequiredView(source, R.id.btn_del, "method 'onContainerClick'");
    _unbinder.view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_zero, "method 'onContainerClick'");
    _unbinder.view2131755231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'onContainerClick'");
    _unbinder.view2131755232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    return _unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchInputFragment> implements Unbinder {
    private T target;

    View view2131755221;

    View view2131755222;

    View view2131755223;

    View view2131755224;

    View view2131755225;

    View view2131755226;

    View view2131755227;

    View view2131755228;

    View view2131755229;

    View view2131755230;

    View view2131755231;

    View view2131755232;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the input field and all twelve listeners. Every field is set in bind, so unbind
     * relies on a complete bind.
     */
    protected void unbind(T target) {
      target.input = null;

      view2131755221.setOnClickListener(null);
      view2131755222.setOnClickListener(null);
      view2131755223.setOnClickListener(null);
      view2131755224.setOnClickListener(null);
      view2131755225.setOnClickListener(null);
      view2131755226.setOnClickListener(null);
      view2131755227.setOnClickListener(null);
      view2131755229.setOnClickListener(null);
      view2131755230.setOnClickListener(null);
      view2131755228.setOnClickListener(null);
      view2131755231.setOnClickListener(null);
      view2131755232.setOnClickListener(null);
    }
  }
}
