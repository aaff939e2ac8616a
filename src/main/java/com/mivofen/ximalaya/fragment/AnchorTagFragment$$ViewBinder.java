/*
 * Butter Knife binder for AnchorTagFragment: bind, called from onCreateView with the inflated view
 * as the source, looks up the tab host and the browse frame, writes them to the fragment's fields,
 * then returns an unbinder that clears both. The fragment needs both fields set before it wires
 * their listeners.
 */
package com.mivofen.ximalaya.fragment;

import androidx.leanback.widget.BrowseFrameLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;
import com.open.androidtvwidget.view.OpenTabHost;

/**
 * Binds openTabHost and browseFrameLayout from the fragment's inflated view.
 */
public class AnchorTagFragment$$ViewBinder<T extends AnchorTagFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent; the field name is used in that error.
    view = finder.findRequiredView(source, R.id.openTabHost, "field 'openTabHost'");
    // castView checks the found view against the field type, OpenTabHost, before assigning it.
    target.openTabHost = finder.castView(view, R.id.openTabHost, "field 'openTabHost'");
    view = finder.findRequiredView(source, R.id.browse_layout_fragment_tag, "field 'browseFrameLayout'");
    // The same for the browse frame, which must be in the same fragment_tag layout as the tab
    // host.
    target.browseFrameLayout = finder.castView(view, R.id.browse_layout_fragment_tag, "field 'browseFrameLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment only until the first unbind.
   */
  protected static class InnerUnbinder<T extends AnchorTagFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Drops the view references so the fragment holds no views once unbound.
      target.openTabHost = null;
      target.browseFrameLayout = null;
    }
  }
}
