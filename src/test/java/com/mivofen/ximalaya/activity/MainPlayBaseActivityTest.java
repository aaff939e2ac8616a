package com.mivofen.ximalaya.activity;

import static com.mivofen.ximalaya.activity.PlayingActivityTest.assertModeCycle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivofen.ximalaya.AppTestBase;
import com.mivofen.ximalaya.bean.FavoriteTrack;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's player bar, with nothing played yet. */
public class MainPlayBaseActivityTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void open() {
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void modeButtonCyclesAndWraps() {
        assertModeCycle(main.playModel, XmPlayerManager.getInstance(main));
    }

    @Test
    public void collectWithNoSoundToasts() {
        click(main.isCollect);
        assertEquals("当前没有播放的声音", ShadowToast.getTextOfLatestToast());
        assertTrue(DataSupport.findAll(FavoriteTrack.class).isEmpty());
    }
}
