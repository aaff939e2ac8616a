/*
 * Docks a player control bar at the bottom of any subclass screen and keeps it in step with the
 * shared XmPlayerManager. onCreate finds the window's content frame and inflates the bar,
 * onPostCreate attaches it, and onResume looks up the controls, registers the player and ad
 * listeners and wires the buttons. Player callbacks then drive the play/pause icon, time labels,
 * seek bar and prev/next enabling, while ad callbacks lock play/pause and seeking during ads. Each
 * current Track is written to a LitePal play-history table and checked against a favorites table,
 * and the result is cached as a Boolean tag on the collect button. Subclasses supply
 * setCurrentTrackName.
 */
package com.mivofen.ximalaya.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.bean.FavoriteTrack;
import com.mivofen.ximalaya.bean.PlayHistory;
import com.mivofen.ximalaya.util.ToastUtil;
import com.mivofen.ximalaya.util.ToolUtil;
import com.mivofen.ximalaya.widget.MySeekBar;
import com.squareup.picasso.Picasso;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public abstract class MainPlayBaseActivity extends BaseActivity {
    private final static String TAG = "MainPlayBaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Walks from the decor view to its first child's second child to reach the frame holding
        // the activity's content, so the bar can later be added on top of the subclass layout
        // instead of replacing it.
        mContentContainer = (FrameLayout) ((ViewGroup) ((ViewGroup) getWindow().getDecorView()).getChildAt(0)).getChildAt(1);
        // Inflated with no parent, so its layout params come only from the addView call in
        // onPostCreate.
        mFloatView = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_player_control_in_main_activity, null);

    }

    /**
     * Looks the controls up in the bar rather than in the activity layout; runs on every onResume,
     * so each call reassigns the same views.
     */
    private void initViews() {
        seekBar = (MySeekBar) mFloatView.findViewById(R.id.seek_bar);
        currentPos = (TextView) mFloatView.findViewById(R.id.play_current_time);
        durationTextView = (TextView) mFloatView.findViewById(R.id.duration);
        preSound = (ImageButton) mFloatView.findViewById(R.id.pre_sound);
        playOrPause = (ImageButton) mFloatView.findViewById(R.id.play_or_pause);
        nextSound = (ImageButton) mFloatView.findViewById(R.id.next_track);
        isCollect = (ImageButton) mFloatView.findViewById(R.id.is_collected);
        trackList = (ImageButton) mFloatView.findViewById(R.id.track_list);
        playOrPause.requestFocus();
        playModel = (ImageButton) mFloatView.findViewById(R.id.play_model);
        soundName = (TextView) mFloatView.findViewById(R.id.sound_name);
        soundCover = (ImageButton) mFloatView.findViewById(R.id.sound_cover);
    }

    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player outlives this screen, so it must stop calling back into it.
        XmPlayerManager.getInstance(mContext).removePlayerStatusListener(playerStatusListener);
        XmPlayerManager.getInstance(mContext).removeAdsStatusListener(mAdsListener);
    }

    /**
     * The bar's views are looked up here, so every listener and click handler below depends on
     * initViews having run first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initViews();
        // Listeners and click handlers are attached on every resume. onDestroy removes the
        // listeners.
        mPlayerManager = XmPlayerManager.getInstance(mContext);
        mPlayerManager.addPlayerStatusListener(playerStatusListener);
        mPlayerManager.addAdsStatusListener(mAdsListener);
        // Dragging clears updateProgress so onPlayProgress stops moving the thumb under the
        // finger; releasing seeks and sets it again.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks by fraction of the bar, e.g. progress 30 with max 100 seeks to 0.3 of the
                // sound.
                mPlayerManager.seekToByPercent((float) seekBar.getProgress() / seekBar.getMax());
                Log.d(TAG, "onStopTrackingTouch: " + seekBar.getProgress() + "max" + seekBar.getMax());
                MainPlayBaseActivity.this.updateProgress = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch: " + seekBar.getProgress() + "max" + seekBar.getMax());
                MainPlayBaseActivity.this.updateProgress = false;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG, "onProgressChanged: " + seekBar.getProgress() + "max" + seekBar.getMax() + fromUser + progress);
            }
        });

        preSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: preSound");
                // After switching to the previous sound, seekTo(0) makes it start from the
                // beginning.
                mPlayerManager.playPre();
                mPlayerManager.seekTo(0);
            }
        });
        playOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayerManager.isPlaying()) {
                    mPlayerManager.pause();
                } else {
                    mPlayerManager.play();
                }
            }
        });


        nextSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayerManager.playNext();
                mPlayerManager.seekTo(0);
            }
        });


        // The seek bar stays disabled until something plays; onSoundPrepared, onPlayStart and the
        // buffering callbacks enable it again.
        if (!mPlayerManager.isPlaying()) {
            seekBar.setEnabled(false);
        }
        PlayableModel model = mPlayerManager.getCurrSound();


        // Only a Track gets collect state, history, title and cover here; radio and schedule items
        // leave the bar's labels as they were.
        if (model != null && model instanceof Track) {
            track = (Track) model;
            setCollectState(track);
            setCurrentTrackName(track.getTrackTitle());
            saveTrackInfo2History(track);

            soundName.setText(track.getTrackTitle());
            if (!TextUtils.isEmpty(track.getCoverUrlMiddle())) {
                Picasso.with(this)
                        .load(track.getCoverUrlMiddle())
                        .into(soundCover);
            }

        }

        // When nothing is playing the button keeps whatever icon the layout or an earlier callback
        // set.
        if (mPlayerManager.isPlaying()) {
            playOrPause.setImageResource(R.drawable.selector_button_pause);
        }


        // Must run before the lookup below: with an empty map the get returns null and unboxing it
        // for getDrawable throws.
        initPlayModeData();
        //设置初始的播放模式
        playModel.setImageDrawable(getResources().getDrawable(playModeDrawableResourceId.get(mPlayerManager.getPlayMode())));
        playModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePlayModel();

            }
        });


    }


    protected MySeekBar seekBar;
    TextView currentPos;
    private TextView durationTextView;
    TextView soundName;
    ProgressBar progressBar;
    TextView soundMessage;
    ImageButton playOrPause;
    ImageButton playModel;
    ImageButton nextSound;
    ImageButton isCollect;
    ImageButton trackList;
    ImageButton nextPage;
    private ImageButton soundCover;
    /**
     * False while the user drags the seek bar, so playback progress does not overwrite the thumb.
     */
    protected boolean updateProgress = true;

    /**
     * Set by onResume and onSoundSwitch. transCollectState refuses to act while it is null.
     */
    private Track track;

    /**
     * Locks play/pause and seeking from the moment ad info is requested until the ads complete or
     * fail.
     */
    private IXmAdsStatusListener mAdsListener = new IXmAdsStatusListener() {

        @Override
        public void onStartPlayAds(Advertis ad, int position) {
            Log.e(TAG, "onStartPlayAds, Ad:" + ad.getName() + ", pos:" + position);
        }

        @Override
        public void onStartGetAdsInfo() {
            Log.e(TAG, "onStartGetAdsInfo");
            playOrPause.setEnabled(false);
            seekBar.setEnabled(false);

        }

        @Override
        public void onGetAdsInfo(AdvertisList ads) {
            Log.e(TAG, "onGetAdsInfo " + (ads != null));
        }

        @Override
        public void onError(int what, int extra) {
            Log.e(TAG, "onError what:" + what + ", extra:" + extra);
            playOrPause.setEnabled(true);
            seekBar.setEnabled(true);
        }

        @Override
        public void onCompletePlayAds() {
            Log.e(TAG, "onCompletePlayAds");
            playOrPause.setEnabled(true);
            seekBar.setEnabled(true);
            PlayableModel model = mPlayerManager.getCurrSound();
            if (model != null && model instanceof Track) {
            }
        }

        @Override
        public void onAdsStopBuffering() {
            Log.e(TAG, "onAdsStopBuffering");

        }

        @Override
        public void onAdsStartBuffering() {
            Log.e(TAG, "onAdsStartBuffering");

        }

    };

    /**
     * Called with the title whenever a Track becomes current, from onResume and from
     * onSoundSwitch.
     */
    abstract void setCurrentTrackName(String trackName);

    /**
     * Reacts to playback changes from the player service and updates only the bar's views, never
     * the player itself.
     */
    private IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            Log.e(TAG, "onSoundSwitch index:");
            // Reads the current sound back from the manager instead of using curModel.
            PlayableModel model = mPlayerManager.getCurrSound();
            if (model != null) {
                String coverSmall = null;
                if (model instanceof Track) {
                    Track info = (Track) model;
                    info.getTrackTitle();
                    if (info.getAnnouncer() != null) {
                        info.getAnnouncer().getNickname();
                    }
                    info.getCoverUrlLarge();
                    coverSmall = info.getCoverUrlMiddle();
                    saveTrackInfo2History(info);
                    // Keeping track here makes transCollectState act on the sound that is playing
                    // now.
                    track = info;
                    setCollectState(track);
                    setCurrentTrackName(track.getTrackTitle());

                } else if (model instanceof Schedule) {
                    Schedule info = (Schedule) model;
                    info.getRelatedProgram().getProgramName();
                    info.getRelatedProgram().getProgramName();

                    info.getRelatedProgram().getBackPicUrl();
                    coverSmall = info.getRelatedProgram().getBackPicUrl();
                } else if (model instanceof Radio) {
                    Radio info = (Radio) model;
                    info.getRadioName();
                    info.getRadioDesc();
                    info.getCoverUrlLarge();
                    coverSmall = info.getCoverUrlSmall();
                }
                // The chosen cover URL is only checked and logged here; no image is loaded.
                if (TextUtils.isEmpty(coverSmall)) {
                    Log.e(TAG, "download img null");
                }
            }

            // Runs for every switch, including when the current sound is null.
            updateButtonStatus();
        }

        // Enables previous and next only when the playlist has a sound on that side, so the first
        // sound has previous disabled.
        private void updateButtonStatus() {
            if (mPlayerManager.hasPreSound()) {
                preSound.setEnabled(true);
            } else {
                preSound.setEnabled(false);
            }

            if (mPlayerManager.hasNextSound()) {
                nextSound.setEnabled(true);
            } else {
                nextSound.setEnabled(false);
            }
        }

        @Override
        public void onSoundPrepared() {
            Log.d(TAG, "onSoundPrepared");
            seekBar.setEnabled(true);
        }


        @Override
        public void onPlayStart() {
            Log.d(TAG, "onPlayStart");
            playOrPause.setImageResource(R.drawable.selector_button_pause);
            seekBar.setEnabled(true);
        }

        @Override
        public void onPlayPause() {
            Log.e(TAG, "onPlayPause");
            playOrPause.setImageResource(R.drawable.selector_button_play);

        }

        @Override
        public void onPlayStop() {
            Log.d(TAG, "onPlayStop");
            playOrPause.setImageResource(R.drawable.selector_button_play);
        }

        @Override
        public void onSoundPlayComplete() {
            Log.e(TAG, "onSoundPlayComplete");
            playOrPause.setImageResource(R.drawable.selector_button_play);

        }

        @Override
        public boolean onError(XmPlayerException exception) {
            Log.e(TAG, "onError " + exception.getMessage());
            // Returning false passes the error on without marking it handled.
            playOrPause.setImageResource(R.drawable.selector_button_play);

            return false;
        }

        @Override
        public void onBufferingStart() {
            seekBar.setEnabled(true);

        }

        @Override
        public void onBufferingStop() {
            seekBar.setEnabled(true);
        }

        @Override
        public void onBufferProgress(int position) {
            seekBar.setEnabled(true);
            // The buffered position is applied to the secondary progress without scaling.
            seekBar.setSecondaryProgress(position);
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {

            PlayableModel info = mPlayerManager.getCurrSound();
            if (info != null) {
                if (info instanceof Track) {
                    ((Track) info).getTrackTitle();
                } else if (info instanceof Schedule) {
                    ((Schedule) info).getRelatedProgram().getProgramName();
                } else if (info instanceof Radio) {
                    ((Radio) info).getRadioName();
                }
            }
            currentPos.setText(ToolUtil.formatTime(currPos));
            durationTextView.setText(ToolUtil.formatTime(duration));
            // Scales the position to a percentage, e.g. currPos 45000 with duration 180000 gives
            // 25. A zero duration is skipped, since the ratio would be infinite or NaN.
            if (updateProgress && duration != 0) {
                seekBar.setProgress((int) ((float) currPos * 100 / duration));
            }

        }


    };

    /**
     * Keeps one history row per dataId. A new id inserts a row stamped with the current time; a
     * known id only gets its date refreshed.
     */
    protected void saveTrackInfo2History(Track track) {
        List<PlayHistory> playHistories = DataSupport.where("dataId = ?", track.getDataId() + "").find(PlayHistory.class);
        if (playHistories.isEmpty()) {
            PlayHistory playHistory = new PlayHistory();
            playHistory.setDataId(track.getDataId());
            playHistory.setDate(new Date(System.currentTimeMillis()));
            playHistory.save();
        } else {
            //data already exist,update data
            PlayHistory playHistoryTmp = new PlayHistory();
            playHistoryTmp.setDate(new Date(System.currentTimeMillis()));
            PlayHistory playHistoryHas = playHistories.get(0);
            playHistoryTmp.update(playHistoryHas.getId());
        }
    }

    protected Context mContext;

    private FrameLayout mContentContainer;
    private View mFloatView;
    public XmPlayerManager mPlayerManager;
    ImageButton preSound;

    /**
     * The Boolean tag set here is the collect state that transCollectState reads, so the icon and
     * the tag always change together.
     */
    private void setCollect(boolean ifCollect) {
        final Drawable drawable;
        if (ifCollect) {
            drawable = getResources().getDrawable(R.drawable.selector_button_has_collected);
        } else {
            drawable = getResources().getDrawable(R.drawable.selector_button_collect);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        isCollect.setImageDrawable(drawable);
        isCollect.setTag(ifCollect);
    }


    /**
     * Any favorites row with the track's dataId counts as collected.
     */
    private void setCollectState(Track track) {
        List<FavoriteTrack> favoriteTracks = DataSupport.where("dataid = ?", String.valueOf(track.getDataId())).find(FavoriteTrack.class);
        setCollect(!favoriteTracks.isEmpty());
    }

    /**
     * A null tag means setCollectState has not run on this button yet, and a null track means no
     * Track has become current; either case shows a toast instead of changing anything.
     */
    protected void transCollectState() {
        Log.d(TAG, "transCollectState invoke");
        if (isCollect.getTag() == null || track == null) {
            Toast.makeText(this, "当前没有播放的声音", Toast.LENGTH_SHORT).show();
        } else {
            boolean isCollectedFlag = (Boolean) isCollect.getTag();
            if (!isCollectedFlag) {
                // Collecting stores the id, title and large cover URL. Uncollecting deletes every
                // favorites row with that dataId, so duplicates are removed too.
                FavoriteTrack favoriteTrack = new FavoriteTrack();
                favoriteTrack.setDataId(track.getDataId());
                favoriteTrack.setTrackTitle(track.getTrackTitle());
                favoriteTrack.setCoverUrlLarge(track.getCoverUrlLarge());
                favoriteTrack.save();
            } else {
                DataSupport.deleteAll(FavoriteTrack.class, "dataid = ?", String.valueOf(track.getDataId()));
            }
            // The icon flips without reading the table back, so it relies on the save or delete
            // above having worked.
            setCollect(!isCollectedFlag);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void startActivity(Intent intent) {
        // Adds NO_ANIMATION to any flags already on the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the exit animation, matching the NO_ANIMATION flag added in startActivity.
        overridePendingTransition(0, 0);
    }

    /**
     * Insertion order is the cycling order for changePlayModel: list, list loop, single loop,
     * random, then back to list.
     */
    Map<XmPlayListControl.PlayMode, Integer> playModeDrawableResourceId = new LinkedHashMap<>();
    Map<XmPlayListControl.PlayMode, String> playModeStr = new HashMap<>();

    void initPlayModeData() {
        // The string array needs at least four entries, in the same mode order as the indexes
        // below. Refilling on every resume only overwrites the same keys, so the order never
        // changes.
        String[] strings = getResources().getStringArray(R.array.play_mode_str);
        playModeStr.put(XmPlayListControl.PlayMode.PLAY_MODEL_LIST, strings[0]);
        playModeStr.put(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP, strings[1]);
        playModeStr.put(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP, strings[2]);
        playModeStr.put(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM, strings[3]);
        playModeDrawableResourceId.put(XmPlayListControl.PlayMode.PLAY_MODEL_LIST, R.drawable.selector_list_order);
        playModeDrawableResourceId.put(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP, R.drawable.selector_list_loop);
        playModeDrawableResourceId.put(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP, R.drawable.selector_single_loop);
        playModeDrawableResourceId.put(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM, R.drawable.selector_random);

    }

    // Cycles to the next play mode in insertion order, wrapping around to the first one
    private void changePlayModel() {
        XmPlayListControl.PlayMode currentModel = mPlayerManager.getPlayMode();
        Iterator<Map.Entry<XmPlayListControl.PlayMode, Integer>> integerIterator = playModeDrawableResourceId.entrySet().iterator();
        while (integerIterator.hasNext()) {
            final Map.Entry<XmPlayListControl.PlayMode, Integer> next = integerIterator.next();
            // For example, SINGLE_LOOP moves to RANDOM; RANDOM has no next entry, so a fresh
            // iterator wraps to LIST. A mode missing from the map ends the loop with nothing
            // changed.
            if (next.getKey() == currentModel) {
                if (integerIterator.hasNext()) {
                    final Map.Entry<XmPlayListControl.PlayMode, Integer> newEntry = integerIterator.next();
                    mPlayerManager.setPlayMode(newEntry.getKey());
                    playModel.setImageDrawable(getResources().getDrawable(newEntry.getValue()));
                } else {
                    final Iterator<Map.Entry<XmPlayListControl.PlayMode, Integer>> newIterator = playModeDrawableResourceId.entrySet().iterator();
                    final Map.Entry<XmPlayListControl.PlayMode, Integer> newEntry = newIterator.next();
                    mPlayerManager.setPlayMode(newEntry.getKey());
                    playModel.setImageDrawable(getResources().getDrawable(newEntry.getValue()));
                }
                // The toast label is looked up from the mode read back from the manager after the
                // change.
                ToastUtil.show(MainPlayBaseActivity.this, playModeStr.get(mPlayerManager.getPlayMode()));
                break;
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Log.d(TAG, "onPostCreate");
        // Runs after the subclass's onCreate has set its content, so the full-width, content-high
        // bar is added last and drawn above it at the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        mContentContainer.addView(mFloatView, params);
    }
}
