/*
 * Gives subclasses a large spinner centered over their content view. The spinner is added in
 * onStart and toggled between visible and invisible.
 */
package com.mivofen.ximalaya.myleanback;

import android.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class BaseFragment extends Fragment {
    private ProgressBar mProgressBarView;

    @Override
    public void onStart(){
        super.onStart();
        // A restart keeps the bar already added to this view, shown or not.
        if (mProgressBarView != null && mProgressBarView.getParent() == getView()) {
            return;
        }
        // Assumes that by onStart getView() is non-null and is a ViewGroup; the bar starts out
        // invisible.
        mProgressBarView = new ProgressBar(getView().getContext(), null, android.R.attr.progressBarStyleLarge);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        ((ViewGroup) getView()).addView(mProgressBarView, params);
        mProgressBarView.setVisibility(View.INVISIBLE);
    }
    /**
     * onStart must have run first, since the bar is only created there.
     */
    public void showProgressBar(){
        mProgressBarView.setVisibility(View.VISIBLE);
    }
    public void hideProgressBar() {
        mProgressBarView.setVisibility(View.INVISIBLE);
    }

    public boolean isProgressBarShowing() {
        return mProgressBarView.getVisibility() == View.VISIBLE;
    }

}
