/*
 * Shows the current track name over a background that cross-fades through twelve drawables.
 * onResume starts a worker thread that sleeps ten seconds between empty messages to a main-thread
 * Handler. Each message builds a TransitionDrawable from the current and the next image and
 * advances a shared index. onPause clears the volatile flag that keeps the loop running and
 * finishes the activity, so the screen closes whenever it leaves the foreground.
 */
package com.mivofen.ximalaya.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;

public class PlayingActivity extends BaseControllerActivity {
    /**
     * No extras are put on the intent.
     */
    public static void startThisActivity(Activity context){
        Intent intent = new Intent(context, PlayingActivity.class);
        context.startActivity(intent);
    }
    final String TAG = getClass().getSimpleName();
    private CommonTrackList commonTrackList;
    private int lastIndex;

    @BindView(R.id.track_name)
    TextView trackName;
    @BindView(R.id.background)
    View background;
    /**
     * volatile because it is written on the main thread in onPause and onResume and read by the
     * worker loop on another thread.
     */
    private volatile boolean switchBackground = true;
    /**
     * A change every 10,000 ms; the 3,000 ms fade takes up part of each interval.
     */
    private final int CHANGE_BACKGROUND_TIME = 1000 * 10;
    private final int TRANSITION_DURATION = 3000;
    int[] ids = {R.drawable.playing_background_a, R.drawable.playing_background_b, R.drawable.playing_background_c
            , R.drawable.playing_background_d, R.drawable.playing_background_e, R.drawable.playing_background_f
            , R.drawable.playing_background_g, R.drawable.playing_background_h, R.drawable.playing_background_i
            , R.drawable.playing_background_j, R.drawable.playing_background_k, R.drawable.playing_background_l};
    /**
     * This index only ever grows; the modulo in the handler keeps it inside ids. For example, 13
     * gives the pair ids[1] and ids[2].
     */
    int currentBackgroundIdIndex = 0;
    /**
     * The handler is created while the activity is constructed on the main thread, so messages
     * sent from the worker run here and touch the views on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The first layer is the image now shown and the second is the next one; at index 11
            // this fades ids[11] into ids[0].
            TransitionDrawable transitionDrawable = new TransitionDrawable(
                    new Drawable[]{getResources().getDrawable(ids[currentBackgroundIdIndex % ids.length]), getResources().getDrawable(ids[(currentBackgroundIdIndex + 1) % ids.length])});
            currentBackgroundIdIndex++;
            background.setBackground(transitionDrawable);
            // With cross-fade the first layer fades out while the second fades in, instead of the
            // second being drawn over an opaque first.
            transitionDrawable.setCrossFadeEnabled(true);
            transitionDrawable.startTransition(TRANSITION_DURATION);
        }
    };

    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            // The flag is read only between rounds; if it is cleared during the sleep, one more
            // message is still sent before the loop ends.
            while (switchBackground) {
                try {
                    Thread.sleep(CHANGE_BACKGROUND_TIME);
                } catch (InterruptedException e) {
                    // An interrupt is only printed; the loop goes on and still sends the message.
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        ButterKnife.bind(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, getCurrentFocus() + "current focus");
    }

    @Override
    void setCurrentTrackName(String currentTrackName) {
        trackName.setText(currentTrackName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Focus is requested here, after onCreate has bound the views.
        playOrPause.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the worker loop. Because finish follows, returning to this screen needs a new
        // startThisActivity.
        switchBackground = false;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        switchBackground = true;
        // Each resume starts a new worker, and the first background change comes ten seconds
        // later.
        new Thread(new MyRunnable()).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");
    }
}
