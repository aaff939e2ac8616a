// Stand-in for AndroidTVWidget's class of this name, written for this project (the library is not served).
package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidTVWidget's MainUpView, written for this project: a border frame that is
 * placed over the focused view (scaled around its centre) and hidden on unfocus.
 */
public class MainUpView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mFocusView;
    private float mScale = 1f;
    private int mTargetX;
    private int mTargetY;

    public MainUpView(Context context) {
        this(context, null);
    }

    public MainUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setFocusable(false);
        setClickable(false);
    }

    public void setFocusView(View newView, View oldView, float scale) {
        mFocusView = newView;
        mScale = scale;
        if (newView == null) {
            setVisibility(INVISIBLE);
            return;
        }
        place();
        setVisibility(VISIBLE);
        // The focused view may not be laid out yet; place the frame again after the next layout.
        post(new Runnable() {
            @Override
            public void run() {
                place();
            }
        });
    }

    public void setUnFocusView(View view) {
        if (view == mFocusView) {
            mFocusView = null;
        }
        setVisibility(INVISIBLE);
    }

    private void place() {
        View view = mFocusView;
        if (view == null || !(getParent() instanceof View)) {
            return;
        }
        int[] target = new int[2];
        int[] parent = new int[2];
        view.getLocationInWindow(target);
        ((View) getParent()).getLocationInWindow(parent);
        int width = Math.round(view.getWidth() * mScale);
        int height = Math.round(view.getHeight() * mScale);
        mTargetX = target[0] - parent[0] - (width - view.getWidth()) / 2;
        mTargetY = target[1] - parent[1] - (height - view.getHeight()) / 2;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && (params.width != width || params.height != height)) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
        applyPosition();
    }

    private void applyPosition() {
        setTranslationX(mTargetX - getLeft());
        setTranslationY(mTargetY - getTop());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mFocusView != null) {
            applyPosition();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mPaint);
    }
}
