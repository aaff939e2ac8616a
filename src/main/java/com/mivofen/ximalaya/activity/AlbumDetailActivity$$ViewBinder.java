/*
 * Connects the views of an AlbumDetailActivity layout to its fields and click handlers, and undoes
 * that link later. bind looks up each view by id in the given source, casts it to the field's type
 * and stores it on the target. The four clickable views also get a debouncing listener that calls
 * the matching activity method, and they are remembered in an InnerUnbinder. That unbinder's
 * unbind clears those listeners and every bound field, and it may be called only once.
 */
package com.mivofen.ximalaya.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

public class AlbumDetailActivity$$ViewBinder<T extends AlbumDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as it
    // is bound; createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required: the description string names the field, and the method where
    // there is one, in the error raised when the id is missing from the layout.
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
    view = finder.findRequiredView(source, R.id.play, "field 'play' and method 'playAlbum'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    // The view is kept so that unbind can still remove its click listener after the target's field
    // has been set to null.
    unbinder.playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playAlbum(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.track_list, "field 'tracksView' and method 'trackList'");
    target.tracksView = finder.castView(view, R.id.track_list, "field 'tracksView'");
    unbinder.trackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.trackList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is_collected, "field 'isCollected' and method 'setIsCollected'");
    target.isCollected = finder.castView(view, R.id.is_collected, "field 'isCollected'");
    unbinder.isCollectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Unlike play and track_list, the collect and order handlers take no View argument, so the
        // clicked view is dropped here.
        target.setIsCollected();
      }
    });
    view = finder.findRequiredView(source, R.id.is_ordered, "field 'isOrdered' and method 'setIsOrdered'");
    target.isOrdered = finder.castView(view, R.id.is_ordered, "field 'isOrdered'");
    unbinder.isOrderedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIsOrdered();
      }
    });
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.recommend_albums, "field 'recommendAlbums'");
    target.recommendAlbums = finder.castView(view, R.id.recommend_albums, "field 'recommendAlbums'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AlbumDetailActivity>
      implements Unbinder {
    /**
     * Set to null by unbind; a null target marks these bindings as already cleared.
     */
    private T target;

    View playView;

    View trackListView;

    View isCollectedView;

    View isOrderedView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call fails here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cover = null;
      target.albumName = null;
      target.anchor = null;
      target.playTimes = null;
      target.state = null;
      // Each listener is detached from the stored view before the matching field is cleared, so
      // the views no longer hold a click handler that refers to the activity.
      playView.setOnClickListener(null);
      target.play = null;
      trackListView.setOnClickListener(null);
      target.tracksView = null;
      isCollectedView.setOnClickListener(null);
      target.isCollected = null;
      isOrderedView.setOnClickListener(null);
      target.isOrdered = null;
      target.intro = null;
      target.recommendAlbums = null;
    }
  }
}
