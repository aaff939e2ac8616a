/*
 * Inflates the ordered-album item layout into this LinearLayout and exposes its cover image, name
 * text and update text as public fields for callers to fill in. After each measure pass, the scale
 * pivot is moved to the view's centre.
 */
package com.mivofen.ximalaya.presenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivofen.ximalaya.R;

public class OrderedAlbumView extends LinearLayout {
    public ImageView cover;
    public TextView textView;
    public TextView updateBeforeTime;
    public OrderedAlbumView(Context context) {
        this(context, null);
    }

    public OrderedAlbumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderedAlbumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated before findViews runs, or the lookups would find no children
        // and the fields would stay null.
        inflate(context, R.layout.item_album_ordered, this);
        findViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pivot is set after super.onMeasure so it uses the new size; for example, a 200×100
        // result gives a pivot of (100, 50).
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获得高宽
        final int w = getMeasuredWidth(), h = getMeasuredHeight();

        //设置缩放的轴心点，以中心点缩放
        setPivotX(w / 2);
        setPivotY(h / 2);
    }

    void findViews() {
        textView = (TextView) findViewById(R.id.name);
        cover = (ImageView) findViewById(R.id.cover);
        updateBeforeTime = (TextView)findViewById(R.id.update_before);
    }

}
