/*
 * Overlays a single button on the window's content frame that opens PlayingActivity. onCreate
 * finds the frame and inflates the button layout, and onPostCreate attaches it and wires it. Focus
 * swaps the button's image and scale type, and opening or closing screens is done without
 * transition animations.
 */
package com.mivofen.ximalaya.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mivofen.ximalaya.R;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

public class PlayButtonActivity extends BaseActivity {


    private final String TAG = this.getClass().getSimpleName();
    public ImageButton inPlayButton;
    private FrameLayout mContentContainer;
    private View mFloatView;
    public XmPlayerManager mPlayerManager;

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Reaches the content frame the same way as the player bar: decor view, first child,
        // second child.
        mContentContainer = (FrameLayout) ((ViewGroup) ((ViewGroup) getWindow().getDecorView()).getChildAt(0)).getChildAt(1);
        mFloatView = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_in_play_button, null);
    }

    private void initViews() {
        inPlayButton = (ImageButton) mFloatView.findViewById(R.id.play);
        inPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayingActivity.startThisActivity(PlayButtonActivity.this);
            }
        });
        inPlayButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            // A focused button stretches its focus image with FIT_XY; an unfocused one centers the
            // plain image unscaled.
            if (hasFocus) {
                inPlayButton.setScaleType(ImageView.ScaleType.FIT_XY);
                inPlayButton.setImageDrawable(getResources().getDrawable(R.drawable.in_play_focus));
            } else {
                    inPlayButton.setScaleType(ImageView.ScaleType.CENTER);
                    inPlayButton.setImageDrawable(getResources().getDrawable(R.drawable.in_play));
            }
        }
    });

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Log.d(TAG, "onPostCreate");
        // Pushes the button in from the top-right corner by pixel margins of 30 on top and 1052 on
        // the left.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.topMargin = 30;
        params.leftMargin = 1052;

        addViewToLayout(mFloatView, params);
        // Runs after attaching, once per creation, so the listeners are wired only once, not on
        // every resume.
        initViews();
    }
    @Override
    public void startActivity(Intent intent) {
        // Adds NO_ANIMATION to the flags already on the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
    /**
     * Adds any view to the content frame found in onCreate, so it must not be called before
     * onCreate has run.
     */
    public void addViewToLayout(View view, FrameLayout.LayoutParams params) {
        mContentContainer.addView(view, params);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
