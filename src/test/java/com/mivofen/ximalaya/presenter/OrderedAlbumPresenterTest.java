/*
 * Checks the "updated before" label of the ordered album card. label binds a bare album whose
 * updatedAt lies the given number of milliseconds in the past to a fresh holder, then reads the
 * view's text. The cases mark the boundaries: whole days from 24 hours on, whole hours below that,
 * and one hour for anything under an hour or in the future.
 */
package com.mivofen.ximalaya.presenter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.leanback.widget.Presenter;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.presenter.view.OrderedAlbumView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OrderedAlbumPresenterTest extends AppTestBase {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;

    /** The label the card shows for an album updated `ago` ms before now. */
    private static String label(long ago) {
        OrderedAlbumPresenter presenter = new OrderedAlbumPresenter();
        Presenter.ViewHolder holder =
                presenter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        Album album = new Album();
        album.setAlbumTitle("t");
        album.setUpdatedAt(System.currentTimeMillis() - ago);
        presenter.onBindViewHolder(holder, album);
        return ((OrderedAlbumView) holder.view).updateBeforeTime.getText().toString();
    }

    @Test
    public void daysFromOneDayOnElseWholeHoursElseOneHour() {
        assertEquals("whole days once a day has passed", "1天前更新", label(24 * HOUR + 23 * HOUR));
        // Using a minute below a day leaves margin for the time that passes before the label is
        // worked out.
        assertEquals("whole hours below a day", "23小时前更新", label(24 * HOUR - MINUTE));
        assertEquals("under an hour shows one hour", "1小时前更新", label(10 * MINUTE));
        assertEquals("a future time shows one hour", "1小时前更新", label(-3 * HOUR));
    }
}
