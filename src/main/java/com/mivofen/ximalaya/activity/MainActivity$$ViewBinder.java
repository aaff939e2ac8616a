/*
 * Butter Knife binder for MainActivity's seven @OnClick methods. bind looks up each section button
 * in turn, keeps it on the unbinder and gives it a debouncing listener that calls the matching
 * open method. The unbinder's unbind removes all seven listeners, so clicks after unbinding do
 * nothing. The button views are held only by the unbinder and are never written to the activity.
 */
package com.mivofen.ximalaya.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mivofen.ximalaya.R;

/**
 * Wires the seven section buttons to the methods that open their screens.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first, so each view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks the id; the text names the method in that error.
    view = finder.findRequiredView(source, R.id.main_recommend, "method 'openRecommend'");
    // Kept so that unbind can remove this listener later.
    unbinder.recommendView = view;
    // The debouncing listener drops a second click until the main looper has run once more.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Calls the package-private method directly, which works because the binder sits in the
        // same package as MainActivity.
        target.openRecommend();
      }
    });
    // The same pattern repeats for each remaining button: find it or throw, keep it, then attach a
    // debouncing listener.
    view = finder.findRequiredView(source, R.id.main_album_category, "method 'openAlbumCategory'");
    unbinder.albumCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openAlbumCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.main_anchor_category, "method 'openAnchorCategory'");
    unbinder.anchorCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openAnchorCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.main_search, "method 'openSearch'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.main_guess_like, "method 'openGuessLike'");
    unbinder.guessLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openGuessLike();
      }
    });
    view = finder.findRequiredView(source, R.id.main_favorite, "method 'openFavorite'");
    unbinder.favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.main_play_history, "method 'openPlayHistory'");
    unbinder.playHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openPlayHistory();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind releases them.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Used only to detect a repeated unbind; the listeners capture the target on their own.
     */
    private T target;

    /**
     * Each view field is set once in bind and read only by unbind(T).
     */
    View recommendView;

    View albumCategoryView;

    View anchorCategoryView;

    View searchView;

    View guessLikeView;

    View favoriteView;

    View playHistoryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, since target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaching the listeners drops the anonymous classes' references to the activity; the view
     * fields themselves stay set.
     */
    protected void unbind(T target) {
      recommendView.setOnClickListener(null);
      albumCategoryView.setOnClickListener(null);
      anchorCategoryView.setOnClickListener(null);
      searchView.setOnClickListener(null);
      guessLikeView.setOnClickListener(null);
      favoriteView.setOnClickListener(null);
      playHistoryView.setOnClickListener(null);
    }
  }
}
