/*
 * Puts a shared audio player control bar over the bottom of every subclass screen and keeps it in
 * step with the XmPlayerManager singleton. onCreate finds the window's content frame and inflates
 * the bar; onPostCreate attaches it, looks up its views, starts the player with the status and ads
 * listeners, and then wires the buttons, in that order because each step uses what the one before
 * set up. Player callbacks then change the play icon, seek bar state and progress, the prev/next
 * buttons, and the favorite icon. Play history and favorites are LitePal rows keyed by the track's
 * dataId. Subclasses show the current title through setCurrentTrackName.
 */
package com.mivofen.ximalaya.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.adapter.PlayListTrackAdapter;
import com.mivofen.ximalaya.bean.FavoriteTrack;
import com.mivofen.ximalaya.bean.PlayHistory;
import com.mivofen.ximalaya.util.ToastUtil;
import com.mivofen.ximalaya.util.ToolUtil;
import com.mivofen.ximalaya.widget.MySeekBar;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerConfig;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Subclasses must implement setCurrentTrackName, which receives the title of each Track that
 * becomes current.
 */
public abstract class BaseControllerActivity extends BaseActivity {
    ImageButton preSound;
    ImageButton playOrPause;
    ImageButton nextSound;

    ImageButton isCollect;

    ImageButton playModel;
    ImageButton trackList;


    ImageButton nextPage;

    TextView currentPos;
    TextView soundMessage;
    ProgressBar progressBar;


    private TextView durationTextView;

    protected MySeekBar seekBar;
    protected LinearLayout seekBarLayout;

    protected Context mContext;

    /**
     * Set to false while the user drags the seek bar, so that onPlayProgress does not move the
     * thumb under the finger. onStopTrackingTouch sets it back to true after the seek.
     */
    protected boolean updateProgress = true;


    /**
     * Assigned only in initPlayer during onPostCreate, so it is null in onCreate. It is in place
     * by onResume, which runs after onPostCreate.
     */
    public XmPlayerManager playerManager;
    private static final String TAG = "BaseControllerActivity";

    private FrameLayout mContentContainer;
    private View mFloatView;
    /**
     * The last Track the controller showed, set in setController and onSoundSwitch. A switch to a
     * Radio or Schedule leaves it unchanged, so favorite toggling still acts on the last Track.
     */
    private Track track;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // content container below the decor view, where the player controller gets added
        mContentContainer = (FrameLayout) ((ViewGroup) ((ViewGroup) BaseControllerActivity.this.getWindow().getDecorView())
                .getChildAt(0)).getChildAt(1);
        // Inflated with no parent, so its root layout params are ignored and addController2Layout
        // supplies them when it adds the view.
        mFloatView = LayoutInflater.from(BaseControllerActivity.this.getBaseContext()).inflate(R.layout.layout_player_control, null);

    }

    /**
     * Every lookup runs against the inflated bar, not the activity's own layout, so these ids must
     * exist in layout_player_control.
     */
    private void initViews() {
        seekBarLayout = (LinearLayout) mFloatView.findViewById(R.id.seek_bar_layout);
        seekBar = (MySeekBar) mFloatView.findViewById(R.id.seek_bar);
        currentPos = (TextView) mFloatView.findViewById(R.id.play_current_time);
        durationTextView = (TextView) mFloatView.findViewById(R.id.duration);
        preSound = (ImageButton) mFloatView.findViewById(R.id.pre_sound);
        playOrPause = (ImageButton) mFloatView.findViewById(R.id.play_or_pause);
        nextSound = (ImageButton) mFloatView.findViewById(R.id.next_track);
        isCollect = (ImageButton) mFloatView.findViewById(R.id.is_collected);
        trackList = (ImageButton) mFloatView.findViewById(R.id.track_list);
        playModel = (ImageButton) mFloatView.findViewById(R.id.play_model);
    }

    /**
     * The manager comes from getInstance, so every screen built on this class shares one player.
     * The listeners added here must be removed in onDestroy.
     */
    private void initPlayer() {

        playerManager = XmPlayerManager.getInstance(BaseControllerActivity.this);
        playerManager.init();

        playerManager.addPlayerStatusListener(playerStatusListener);

        playerManager.addAdsStatusListener(adsListener);
        // Turns off breakpoint resume in the shared player config for the whole app, not just this
        // screen.
        XmPlayerConfig.getInstance(BaseControllerActivity.this).setBreakpointResume(false);
    }

    /**
     * Needs initViews and initPlayer to have run, because it reads both the views and
     * playerManager.
     */
    private void setController() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The float cast keeps the ratio from truncating to 0. Example: progress 37 of max
                // 100 seeks to 0.37 of the track.
                playerManager.seekToByPercent((float) seekBar.getProgress() / seekBar.getMax());
                Log.d(TAG, "onStopTrackingTouch: " + seekBar.getProgress() + "max" + seekBar.getMax());
                updateProgress = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch: " + seekBar.getProgress() + "max" + seekBar.getMax());
                updateProgress = false;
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
                // Moves to the previous sound, then seeks to position 0 so it starts from the
                // beginning.
                playerManager.playPre();
                playerManager.seekTo(0);
            }
        });
        playOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tells the player what to do. The icon changes later, when the status
                // listener receives onPlayStart or onPlayPause.
                if (playerManager.isPlaying()) {
                    playerManager.pause();
                } else {
                    playerManager.play();

                }
            }
        });
        nextSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerManager.playNext();
                playerManager.seekTo(0);
            }
        });

        isCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transCollectState();
            }
        });
        trackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTrackListPopupWindow();
            }
        });
        //如果当前sound not playing
        if (!playerManager.isPlaying()) {
            // The bar stays disabled until onPlayStart, onSoundPrepared or a buffering callback
            // enables it again.
            seekBar.setEnabled(false);
        }

        // Only a Track refreshes the favorite icon, title and history here. With no current sound,
        // or a radio or schedule, the favorite tag stays null, and transCollectState then refuses
        // to act.
        PlayableModel model = playerManager.getCurrSound();
        if (model != null && model instanceof Track) {
            track = (Track) model;
            setFavoriteState(track);
            setCurrentTrackName(track.getTrackTitle());
            saveTrackInfo2History(track);
        }
        if (playerManager.isPlaying()) {
            playOrPause.setImageResource(R.drawable.selector_button_pause);
        }

        initPlayModeData();
        // initPlayModeData must fill the map before this lookup. The player's current mode must be
        // one of its four keys, or get returns null.
        playModel.setImageDrawable(getResources().getDrawable(dataStrIdMap.get(playerManager.getPlayMode()).drawableId));
        playModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchPlayModel();
            }
        });

    }

    /**
     * Maps each play mode to its label, icon and the mode a tap switches to, which forms the cycle
     * LIST → LIST_LOOP → SINGLE_LOOP → RANDOM → LIST.
     */
    Map<XmPlayListControl.PlayMode, DataStrId> dataStrIdMap = new HashMap<>();

    void initPlayModeData() {
        // The play_mode_str array needs at least four entries, in the same order as the four modes
        // below, because they are read by index 0 to 3.
        String[] strings = getResources().getStringArray(R.array.play_mode_str);

        dataStrIdMap.put(XmPlayListControl.PlayMode.PLAY_MODEL_LIST, new DataStrId(strings[0], R.drawable.selector_list_order, XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP));
        dataStrIdMap.put(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP, new DataStrId(strings[1], R.drawable.selector_list_loop, XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP));
        dataStrIdMap.put(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP, new DataStrId(strings[2], R.drawable.selector_single_loop, XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM));
        dataStrIdMap.put(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM, new DataStrId(strings[3], R.drawable.selector_random, XmPlayListControl.PlayMode.PLAY_MODEL_LIST));
    }


    /**
     * One entry per play mode. It holds the toast label, the icon resource, and the mode the next
     * tap moves to.
     */
    class DataStrId {
        String playModelStr;
        int drawableId;
        XmPlayListControl.PlayMode nextPlayModel;

        public DataStrId(String playModelStr, int drawableId, XmPlayListControl.PlayMode nextPlayMode) {
            this.playModelStr = playModelStr;
            this.drawableId = drawableId;
            this.nextPlayModel = nextPlayMode;
        }
    }

    /**
     * Looks up the current mode's entry, then the entry of its successor, and applies the
     * successor. For example, in LIST_LOOP the next mode is SINGLE_LOOP, so the player is set to
     * SINGLE_LOOP and the button shows selector_single_loop with strings[2] as the toast.
     */
    private void switchPlayModel() {
        XmPlayListControl.PlayMode currentModel = playerManager.getPlayMode();
        DataStrId currentDataStrId = dataStrIdMap.get(currentModel);
        DataStrId nextDataStrId = dataStrIdMap.get(currentDataStrId.nextPlayModel);
        playerManager.setPlayMode(currentDataStrId.nextPlayModel);
        playModel.setImageDrawable(getResources().getDrawable(nextDataStrId.drawableId));
        ToastUtil.show(this, nextDataStrId.playModelStr);

    }

    private int lastIndex;
    private CommonTrackList commonTrackList;


    /**
     * Acts only while the playlist popup is visible. It scrolls that list to the player's current
     * index so the new sound is in view after a switch.
     */
    private void setPlayIndex() {
        if (popupWindow != null && popupWindow.isShowing()) {
            ListView listView = (ListView) popupWindow.getContentView().findViewById(R.id.list_view);
            listView.setSelection(playerManager.getCurrentIndex());
        }
    }

    /**
     * Builds a new popup on each tap and overwrites the popupWindow field, which setPlayIndex
     * reads. An empty playlist shows nothing.
     */
    private void showTrackListPopupWindow() {
        List<Track> tracks = playerManager.getCommonTrackList().getTracks();
        if (tracks.isEmpty()) {
            return;
        }
        View contentView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.layout_popupwindow_playlist, null);
        // The size is fixed at 500 by 550 pixels, whatever the screen density.
        popupWindow = new PopupWindow(findViewById(android.R.id.content), 500, 550);
        popupWindow.setContentView(contentView);
        ListView listView = (ListView) popupWindow.getContentView().findViewById(R.id.list_view);
        // The adapter receives the player's own track list, so a row's position is the same as its
        // index in the player's playlist.
        PlayListTrackAdapter adapter = new PlayListTrackAdapter(this, tracks);
        listView.setAdapter(adapter);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        listView.setSelection(playerManager.getCurrentIndex());
        // Together with focusable and outside-touchable, a background drawable lets a touch
        // outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Plays the track at the tapped index. The popup stays open, and onSoundSwitch
                // then moves its selection.
                playerManager.play(position);
            }
        });
        // Placed at the top right of the content view, 30 pixels down from the top.
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.TOP | Gravity.RIGHT, 0, 30);


    }


    private PopupWindow popupWindow;

    /**
     * Adds the bar to the content frame as a full-width overlay at the bottom, 10 pixels up. It
     * overlaps the subclass layout instead of taking space from it.
     */
    private void addController2Layout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = 10;
        mContentContainer.addView(mFloatView, layoutParams);
    }

    /**
     * This runs after the subclass's onCreate has set its content view, so the bar is added on top
     * of that layout. The four calls depend on each other in this order.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Log.d(TAG, "onPostCreate");
        addController2Layout();
        initViews();
        initPlayer();
        setController();

    }

    /**
     * Player callbacks that keep the bar's widgets in sync. They touch the views directly, so
     * initViews must have run before initPlayer registers this listener.
     */
    private IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {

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
        public void onSoundPrepared() {
            Log.d(TAG, "onSoundPrepared");
            seekBar.setEnabled(true);
        }

        // Reads the current sound from the manager rather than from curModel. A Track switch saves
        // history, sets the track field, refreshes the favorite icon and title, and moves the
        // popup selection. Any switch then updates the prev/next buttons.
        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            Log.e(TAG, "onSoundSwitch lastIndex:");
            String trackTitle = "";
            PlayableModel model = playerManager.getCurrSound();
            if (model != null) {
                String nickname = "";
                String coverUrlLarge = "";
                String cover = null;
                if (model instanceof Track) {
                    Track info = (Track) model;
                    trackTitle = info.getTrackTitle();
                    if (info.getAnnouncer() != null) {
                        nickname = info.getAnnouncer().getNickname();
                    }
                    coverUrlLarge = info.getCoverUrlLarge();
                    cover = info.getCoverUrlMiddle();
                    saveTrackInfo2History(info);
                    track = info;
                    setFavoriteState(track);
                    setCurrentTrackName(track.getTrackTitle());
                    setPlayIndex();

                } else if (model instanceof Schedule) {
                    Schedule program = (Schedule) model;
                    program.getRelatedProgram().getProgramName();
                    trackTitle = program.getRelatedProgram().getProgramName();
                    coverUrlLarge = program.getRelatedProgram().getBackPicUrl();
                    cover = program.getRelatedProgram().getBackPicUrl();
                } else if (model instanceof Radio) {
                    Radio radio = (Radio) model;
                    String radioName = radio.getRadioName();
                    String radioDescription = radio.getRadioDesc();
                    coverUrlLarge = radio.getCoverUrlLarge();
                    cover = radio.getCoverUrlSmall();
                }

                if (!TextUtils.isEmpty(cover)) {

                } else {
                    Log.e(TAG, "download img null");
                }
            }

            // Runs even when no sound is current, so prev/next always match the playlist position
            // after a switch.
            updateButtonStatus();
        }


        @Override
        public void onBufferingStart() {
            seekBar.setEnabled(true);
        }

        @Override
        public void onBufferingStop() {
            seekBar.setEnabled(true);
        }

        // The buffered position goes straight into secondary progress with no scaling, unlike play
        // progress, which is turned into a percentage below.
        @Override
        public void onBufferProgress(int position) {
            seekBar.setEnabled(true);
            seekBar.setSecondaryProgress(position);
        }

        // Updates both time labels on every tick. The bar only moves when no drag is in progress
        // and the duration is known.
        @Override
        public void onPlayProgress(int currPos, int duration) {
            PlayableModel model = playerManager.getCurrSound();
            String trackTitle = "";
            if (model != null) {
                if (model instanceof Track) {
                    Track info = (Track) model;
                    trackTitle = info.getTrackTitle();
                } else if (model instanceof Schedule) {
                    Schedule program = (Schedule) model;
                    trackTitle = program.getRelatedProgram().getProgramName();

                } else if (model instanceof Radio) {
                    Radio radio = (Radio) model;
                    trackTitle = radio.getRadioName();
                }
            }


            currentPos.setText(ToolUtil.formatTime(currPos));
            durationTextView.setText(ToolUtil.formatTime(duration));
            if (updateProgress && duration != 0) {
                // Turns the position into a percentage. For example, currPos 45000 and duration
                // 180000 give 4500000 / 180000 = 25. The product currPos * 100 is int arithmetic,
                // so it stays correct only while currPos is below about 21474836. A duration of 0
                // is skipped so there is no division by zero.
                seekBar.setProgress((int) ((float) (currPos * 100) / duration));
            }
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            Log.e(TAG, "onError " + exception.getMessage());
            // Shows the play icon again so the user can retry after the failure.
            playOrPause.setImageResource(R.drawable.selector_button_play);
            return false;
        }

    };


    /**
     * While ads are fetched and played, the play button and seek bar are disabled. Only
     * onCompletePlayAds or onError enables them again.
     */
    private IXmAdsStatusListener adsListener = new IXmAdsStatusListener() {

        @Override
        public void onStartPlayAds(Advertis ad, int position) {
            Log.e(TAG, "onStartPlayAds, Ad:" + ad.getName() + ", pos:" + position);
        }

        @Override
        public void onStartGetAdsInfo() {
            Log.e(TAG, "onStartGetAdsInfo");
            // Controls stay disabled while ads are fetched and played, until onCompletePlayAds
            // or onError enables them.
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
            PlayableModel model = playerManager.getCurrSound();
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
     * Called with the current Track's title during setup and on each switch to a Track.
     */
    abstract void setCurrentTrackName(String currentTrackName);

    /**
     * Keeps one history row per dataId. A new track gets a row with its title, cover and the
     * current time. An existing one only has its date set to now; if more than one row matches,
     * only the first is updated.
     */
    protected void saveTrackInfo2History(Track track) {

        List<PlayHistory> playHistories = DataSupport
                .where("dataId = ?", track.getDataId() + "")
                .find(PlayHistory.class);
        if (playHistories.isEmpty()) {
            PlayHistory playHistory = new PlayHistory();
            playHistory.setDataId(track.getDataId());
            playHistory.setDate(new Date(System.currentTimeMillis()));
            playHistory.setCoverUrlLarge(track.getCoverUrlLarge());
            playHistory.setTrackTitle(track.getTrackTitle());
            playHistory.save();
        } else {
            PlayHistory playHistoryHas = playHistories.get(0);
            playHistoryHas.setDate(new Date(System.currentTimeMillis()));
            playHistoryHas.save();
        }
    }

    /**
     * Enables prev and next only when the playlist has a sound on that side.
     */
    private void updateButtonStatus() {
        if (playerManager.hasPreSound()) {
            preSound.setEnabled(true);
        } else {
            preSound.setEnabled(false);
        }

        if (playerManager.hasNextSound()) {
            nextSound.setEnabled(true);
        } else {
            nextSound.setEnabled(false);
        }
    }


    /**
     * Sets the icon and stores the state as a Boolean in the button's tag, which transCollectState
     * reads. The tag stays null until this first runs, which marks that no Track has been shown
     * yet.
     */
    private void setFavorite(boolean isCollected) {
        Drawable drawable;
        if (isCollected) {
            drawable = getResources().getDrawable(R.drawable.selector_button_has_collected);
        } else {
            drawable = getResources().getDrawable(R.drawable.selector_button_collect);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        isCollect.setImageDrawable(drawable);
        isCollect.setTag(isCollected);

    }

    /**
     * Any stored FavoriteTrack with the same dataId counts as collected.
     */
    private void setFavoriteState(Track track) {
        List<FavoriteTrack> favoriteTracks = DataSupport
                .where("dataId = ?", String.valueOf(track.getDataId()))
                .find(FavoriteTrack.class);
        setFavorite(!favoriteTracks.isEmpty());
    }

    /**
     * Toggles the favorite state of the current track. Uncollected inserts one FavoriteTrack row.
     * Collected deletes every row with that dataId, so duplicate rows are all cleared.
     */
    protected void transCollectState() {
        // Both are unset until a Track has been shown, so the toast tells the user that no sound
        // is playing.
        if (isCollect.getTag() == null || this.track == null) {
            Toast.makeText(this, "当前没有播放的声音", Toast.LENGTH_SHORT).show();
            return;
        }
        Boolean isCollected = (Boolean) isCollect.getTag();
        if (!isCollected) {
            FavoriteTrack favoriteTrack = new FavoriteTrack();
            favoriteTrack.setDataId(this.track.getDataId());
            favoriteTrack.setTrackTitle(this.track.getTrackTitle());
            favoriteTrack.setCoverUrlLarge(this.track.getCoverUrlLarge());
            favoriteTrack.save();
        } else {
            DataSupport.deleteAll(FavoriteTrack.class, "dataId = ?", String.valueOf(this.track.getDataId()));
        }
        // Flips the icon and tag from the old state rather than querying the database again.
        setFavorite(!isCollected);

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void startActivity(Intent intent) {
        // Every screen opened from these activities appears without a transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 after finish also turns off the closing animation, to match startActivity.
        overridePendingTransition(0, 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback may have started or stopped on another screen while this one was hidden, so the
        // icon is read from the player again.
        setPlayOrPauseDrawable();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Listeners are removed only here, so a paused screen in the back stack still gets callbacks
     * and keeps its bar up to date.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player outlives this screen, so it must stop calling back into it.
        playerManager.removePlayerStatusListener(playerStatusListener);
        playerManager.removeAdsStatusListener(adsListener);
    }

    /**
     * Chooses the icon from the player's live state rather than from any state stored on this
     * screen.
     */
    private void setPlayOrPauseDrawable() {
        if (playerManager.isPlaying()) {
            playOrPause.setImageResource(R.drawable.selector_button_pause);
        } else {
            playOrPause.setImageResource(R.drawable.selector_button_play);
        }
    }
}
