/*
 * Connects the detail activity's nine layout views to its fields and wires two of them to click
 * handlers. bind looks up each view by id in source and casts it to its field's type. The
 * track-list and collect views also get a DebouncingOnClickListener that forwards to
 * target.trackList(view) or target.setIsCollected(). The returned InnerUnbinder keeps those two
 * views so unbind can remove their click listeners before nulling every field. After one unbind
 * the target is dropped and a second call throws.
 */
package com.mivofen.ximalaya.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;
import com.open.androidtvwidget.recycle.RecyclerViewTV;

public class AnchorDetailActivity$$ViewBinder<T extends com.mivofen.ximalaya.activity.AnchorDetailActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
        target.cover = finder.castView(view, R.id.cover, "field 'cover'");
        view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
        target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
        view = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
        target.anchor = finder.castView(view, R.id.anchor, "field 'anchor'");
        view = finder.findRequiredView(source, R.id.play_times, "field 'playTimes'");
        target.playTimes = finder.castView(view, R.id.play_times, "field 'playTimes'");
        view = finder.findRequiredView(source, R.id.state, "field 'state'");
        target.state = finder.castView(view, R.id.state, "field 'state'");
        // The description names both the field and the method, so a missing id is reported against
        // both bindings.
        view = finder.findRequiredView(source, R.id.track_list, "field 'tracksView' and method 'trackList'");
        target.tracksView = finder.castView(view, R.id.track_list, "field 'tracksView'");
        // The same view is saved in the unbinder so its click listener can be removed later,
        // independently of the target's field.
        unbinder.trackListView = view;
        // doClick receives the clicked view and passes it on to trackList, which takes a View
        // parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
        View p0
        ) {
          target.trackList(p0
          );
        }
        });
        view = finder.findRequiredView(source, R.id.is_collected, "field 'isCollected' and method 'setIsCollected'");
        target.isCollected = finder.castView(view, R.id.is_collected, "field 'isCollected'");
        unbinder.isCollectedView = view;
        // setIsCollected takes no arguments, so the clicked view is dropped here.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
        View p0
        ) {
          target.setIsCollected();
        }
        });
        view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
        target.intro = finder.castView(view, R.id.intro, "field 'intro'");
        view = finder.findRequiredView(source, R.id.recommend_albums, "field 'albums'");
        target.albums = finder.castView(view, R.id.recommend_albums, "field 'albums'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }
    protected static class InnerUnbinder<T extends com.mivofen.ximalaya.activity.AnchorDetailActivity> implements Unbinder {
        private T target;
        /**
         * Only the two views that received listeners are tracked, because unbind must reach them
         * after the target's fields may already be cleared.
         */
        View trackListView;
        View isCollectedView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is removed through the saved view before the matching field is nulled, so
         * a click during teardown can no longer reach the activity.
         */
        protected void unbind(T target) {
            target.cover = null;
            target.albumName = null;
            target.anchor = null;
            target.playTimes = null;
            target.state = null;
            trackListView.setOnClickListener(null);
            target.tracksView = null;
            isCollectedView.setOnClickListener(null);
            target.isCollected = null;
            target.intro = null;
            target.albums = null;
        }
    }
}
