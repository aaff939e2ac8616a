/*
 * Search panes pass a chosen word up to their host activity. onAttach checks the host and stores
 * it as the listener, and onSearchAction forwards the text to the listener's search method.
 */
package com.mivofen.ximalaya.fragment;

import android.app.Activity;
import android.app.Fragment;

/**
 * Base of the search panes: a picked word is handed to the host activity, which runs the search.
 */
public class BaseSearchFragment extends Fragment {

    OnFragmentInteractionListener listener;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching throws.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        listener = (OnFragmentInteractionListener) context;
    }

    /**
     * The listener is set only in onAttach, so a word offered before the fragment is attached is
     * dropped.
     */
    public void onSearchAction(String text) {
        if (listener != null) {
            listener.search(text);
        }
    }

    public interface OnFragmentInteractionListener {
        void search(String text);
    }
}
