// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The player, without sound output. It keeps the play list, the current index, the play mode and
 * the position; while playing, the position moves on by a second each second of the main looper
 * and listeners hear onPlayProgress(ms, durationMs). At a sound's end they hear
 * onSoundPlayComplete, and unless one of them switched sound meanwhile, the player moves on as the
 * mode says. Listeners are called on the main thread, at once from the calls that change the sound.
 */
public class XmPlayerManager {
    private static final int TICK_MS = 1000;
    private static XmPlayerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * In this stub, these listeners only ever hear onSoundSwitch, onSoundPrepared, onPlayStart,
     * onPlayPause, onPlayProgress and onSoundPlayComplete. The SDK's player also reports stop,
     * buffering and errors.
     */
    private final List<IXmPlayerStatusListener> statusListeners = new ArrayList<>();
    private final List<IXmAdsStatusListener> adsListeners = new ArrayList<>();
    private final CommonTrackList playList = new CommonTrackList();
    private IConnectListener connectListener;
    private boolean connected;
    private PlayMode playMode = PlayMode.PLAY_MODEL_LIST;
    private int index = -1;
    private int position;
    private boolean playing;
    /** Counts sound switches, so completion can tell whether a listener already switched. */
    private int switches;

    public interface IConnectListener {
        void onConnected();
    }

    private interface Event {
        void send(IXmPlayerStatusListener listener);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            final int duration = getCurrentDuration();
            position = Math.min(position + TICK_MS, duration);
            tell(l -> l.onPlayProgress(position, duration));
            if (position >= duration) {
                complete();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private XmPlayerManager() {
        playList.setTracks(new ArrayList<Track>());
    }

    public static XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    /** Stops and drops the instance; the next getInstance makes a new one. */
    public static void release() {
        if (instance != null) {
            instance.playing = false;
            instance.handler.removeCallbacks(instance.tick);
            instance = null;
        }
    }

    /** Connects on the main looper, then calls the connect listener set by then. */
    public void init() {
        handler.post(() -> {
            if (!connected) {
                connected = true;
                if (connectListener != null) {
                    connectListener.onConnected();
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void setOnConnectedListerner(IConnectListener listener) {
        connectListener = listener;
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void addAdsStatusListener(IXmAdsStatusListener listener) {
        if (!adsListeners.contains(listener)) {
            adsListeners.add(listener);
        }
    }

    public void removeAdsStatusListener(IXmAdsStatusListener listener) {
        adsListeners.remove(listener);
    }

    /** Takes a copy of the list and starts the sound at startIndex. */
    public void playList(List<Track> tracks, int startIndex) {
        PlayableModel last = getCurrSound();
        playList.setTracks(new ArrayList<>(tracks));
        index = -1;
        switchTo(startIndex, last);
    }

    /** Resumes the current sound, or starts the first one when there is none. */
    public void play() {
        if (index < 0) {
            switchTo(0);
        } else if (!playing) {
            playing = true;
            tell(l -> l.onPlayStart());
            schedule();
        }
    }

    public void play(int index) {
        switchTo(index);
    }

    public void pause() {
        if (playing) {
            playing = false;
            schedule();
            tell(l -> l.onPlayPause());
        }
    }

    public void playNext() {
        switchTo(playMode == PlayMode.PLAY_MODEL_RANDOM ? randomIndex() : neighbour(1));
    }

    public void playPre() {
        switchTo(playMode == PlayMode.PLAY_MODEL_RANDOM ? randomIndex() : neighbour(-1));
    }

    public boolean hasNextSound() {
        return neighbour(1) >= 0;
    }

    public boolean hasPreSound() {
        return neighbour(-1) >= 0;
    }

    public void seekTo(int ms) {
        position = Math.max(0, Math.min(ms, getCurrentDuration()));
    }

    public void seekToByPercent(float percent) {
        seekTo((int) (getCurrentDuration() * percent));
    }

    public boolean isPlaying() {
        return playing;
    }

    public PlayableModel getCurrSound() {
        return index < 0 ? null : playList.getTracks().get(index);
    }

    public int getCurrentIndex() {
        return index;
    }

    public CommonTrackList getCommonTrackList() {
        return playList;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode mode) {
        playMode = mode;
    }

    /**
     * The sound dir steps away in list order, or -1: the list loop wraps around, the other modes
     * stop at the ends (random mode picks its next sound at random, but its list still has an end).
     */
    private int neighbour(int dir) {
        int size = playList.getTracks().size();
        if (index < 0) {
            return -1;
        }
        if (playMode == PlayMode.PLAY_MODEL_LIST_LOOP) {
            return (index + dir + size) % size;
        }
        int next = index + dir;
        return next < size && next >= 0 ? next : -1;
    }

    /** Any sound other than the current one (the current one if it is alone), or -1. */
    private int randomIndex() {
        int size = playList.getTracks().size();
        if (index < 0) {
            return -1;
        }
        return size == 1 ? 0 : (index + 1 + random.nextInt(size - 1)) % size;
    }

    private void switchTo(int newIndex) {
        switchTo(newIndex, getCurrSound());
    }

    private void switchTo(int newIndex, final PlayableModel last) {
        if (newIndex < 0 || newIndex >= playList.getTracks().size()) {
            return;
        }
        index = newIndex;
        position = 0;
        playing = true;
        switches++;
        final PlayableModel current = getCurrSound();
        tell(l -> l.onSoundSwitch(last, current));
        tell(l -> l.onSoundPrepared());
        tell(l -> l.onPlayStart());
        schedule();
    }

    private void complete() {
        playing = false;
        position = 0;
        int before = switches;
        tell(l -> l.onSoundPlayComplete());
        if (switches != before) {
            return;
        }
        if (playMode == PlayMode.PLAY_MODEL_SINGLE_LOOP) {
            switchTo(index);
        } else {
            playNext();
        }
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (playing) {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private int getCurrentDuration() {
        PlayableModel sound = getCurrSound();
        return sound instanceof Track ? ((Track) sound).getDuration() : 0;
    }

    /** Tells every listener; a copy is walked, as listeners may change the player meanwhile. */
    private void tell(Event event) {
        for (IXmPlayerStatusListener listener : new ArrayList<>(statusListeners)) {
            event.send(listener);
        }
    }
}
