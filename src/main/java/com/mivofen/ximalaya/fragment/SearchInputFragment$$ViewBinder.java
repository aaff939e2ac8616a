/*
 * Wires a SearchInputFragment to its layout by assigning the input text view to its field and
 * giving each of the twelve keypad buttons a click listener. Every listener forwards the clicked
 * view to onContainerClick. The unbinder keeps a reference to every wired button so that unbind
 * can detach the listeners later and release the input field. bind must run on the inflated view
 * before any key click can reach the fragment.
 */
package com.mivofen.ximalaya.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class SearchInputFragment$$ViewBinder<T extends SearchInputFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The concrete unbinder type is kept here instead of a plain Unbinder because its
    // package-private button fields are filled in below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field or method when the id is absent from
    // the view, rather than returning null.
    view = finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    view = finder.findRequiredView(source, R.id.btn_num_one, "method 'onContainerClick'");
    // Each button is stored before its listener is set, since unbind needs the view to clear that
    // listener.
    unbinder.btnNumOneView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a runnable it posts to the view re-enables them, so a rapid double press calls
    // onContainerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_abc2, "method 'onContainerClick'");
    unbinder.btnAbc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_def3, "method 'onContainerClick'");
    unbinder.btnDef3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ghi4, "method 'onContainerClick'");
    unbinder.btnGhi4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_jkl5, "method 'onContainerClick'");
    unbinder.btnJkl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mno6, "method 'onContainerClick'");
    unbinder.btnMno6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pqrs7, "method 'onContainerClick'");
    unbinder.btnPqrs7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tuv8, "method 'onContainerClick'");
    unbinder.btnTuv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wxyz9, "method 'onContainerClick'");
    unbinder.btnWxyz9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "method 'onContainerClick'");
    unbinder.btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_zero, "method 'onContainerClick'");
    unbinder.btnNumZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'onContainerClick'");
    unbinder.btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    // The returned object is the caller's only handle for undoing these bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchInputFragment> implements Unbinder {
    private T target;

    View btnNumOneView;

    View btnAbc2View;

    View btnDef3View;

    View btnGhi4View;

    View btnJkl5View;

    View btnMno6View;

    View btnPqrs7View;

    View btnDelView;

    View btnTuv8View;

    View btnWxyz9View;

    View btnNumZeroView;

    View btnClearView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the input reference and sets each button's click listener to null, so the twelve
     * views no longer call back into the fragment; every button field is dereferenced, so this
     * relies on bind having set all of them.
     */
    protected void unbind(T target) {
      target.input = null;

      btnNumOneView.setOnClickListener(null);
      btnAbc2View.setOnClickListener(null);
      btnDef3View.setOnClickListener(null);
      btnGhi4View.setOnClickListener(null);
      btnJkl5View.setOnClickListener(null);
      btnMno6View.setOnClickListener(null);
      btnPqrs7View.setOnClickListener(null);
      btnTuv8View.setOnClickListener(null);
      btnWxyz9View.setOnClickListener(null);
      btnDelView.setOnClickListener(null);
      btnNumZeroView.setOnClickListener(null);
      btnClearView.setOnClickListener(null);
    }
  }
}
