/*
 * Screen listing the play history: onCreate inflates activity_play_history, binds emptyText, then
 * adds one PlayHistoryFragment into screens_fragment_container. The fragment reports an empty
 * result back through showEmpty, which reveals the empty-text view. That call depends on onCreate
 * having bound emptyText first.
 */
package com.mivofen.ximalaya.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.myleanback.PlayHistoryFragment;

/**
 * Shows the recently played sounds in PlayHistoryFragment,
 * under PlayButtonActivity's button to the playing screen.
 */
public class PlayHistoryActivity extends PlayButtonActivity {

    /**
     * Opens this screen from any activity with an explicit intent and no extras.
     */
    public static void startThisActivity(Activity context) {
        Intent intent = new Intent(context, PlayHistoryActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.screens_empty_text)
    TextView emptyText;

    /**
     * One fragment per activity, created with it and added once in onCreate.
     */
    PlayHistoryFragment playHistoryFragment = new PlayHistoryFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_history);
        // Bound before the fragment is added: the fragment may call showEmpty from its onCreate.
        ButterKnife.bind(this);
        getFragmentManager().beginTransaction().add(R.id.screens_fragment_container, playHistoryFragment).commit();
    }

    /**
     * Called by PlayHistoryFragment when there is nothing to show.
     */
    public void showEmpty() {
        // Only ever shows the text; nothing in this class hides it again.
        emptyText.setVisibility(View.VISIBLE);
    }
}
