/*
 * Binds the name TextView of a CategoryViewHolder to the view with id R.id.name and returns an
 * unbinder that sets the field back to null. The unbinder works once: after unbind it drops its
 * target, so a second call throws IllegalStateException.
 */
package com.mivofen.ximalaya.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class CategoryPresenter$CategoryViewHolder$$ViewBinder<T extends CategoryPresenter.CategoryViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string is what ButterKnife puts in its error when the view is missing.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CategoryPresenter.CategoryViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.name = null;
        }
    }
}
