/*
 * Binds the activity's two layout views onto its fields and returns an unbinder that clears them
 * again. bind looks up each id in source, casts the view to the field's type and stores it on the
 * target. The returned InnerUnbinder keeps the target until unbind nulls both fields and then
 * drops it, so a second unbind throws.
 */
package com.mivofen.ximalaya.activity;

import androidx.leanback.widget.BrowseFrameLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class AnchorCategoryActivity$$ViewBinder<T extends com.mivofen.ximalaya.activity.AnchorCategoryActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so both
        // ids must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.activity_container, "field 'browseFrameLayout'");
        target.browseFrameLayout = finder.castView(view, R.id.activity_container, "field 'browseFrameLayout'");
        view = finder.findRequiredView(source, R.id.fragment_category, "field 'frameLayout_category'");
        target.frameLayout_category = finder.castView(view, R.id.fragment_category, "field 'frameLayout_category'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }
    protected static class InnerUnbinder<T extends com.mivofen.ximalaya.activity.AnchorCategoryActivity> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        @Override public final void unbind() {
            // target is nulled after the first unbind, so this check is what rejects clearing
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.browseFrameLayout = null;
            target.frameLayout_category = null;
        }
    }
}
