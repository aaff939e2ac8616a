/*
 * Runs a playback screen that first plays stored favorite tracks not yet played, and otherwise
 * plays recommended albums picked at random. onCreate resets the shared XmPlayerManager, then
 * playFavoriteTracks or playGuessLike loads tracks through CommonRequest callbacks. When a list
 * runs out, playNextAlbum removes a random album from guessLikeAlbums and resetPlayTracks plays
 * its tracks. Two listeners keep the buttons, progress bar and favorite state in step with the
 * player, while LitePal FavoriteTrack rows record which tracks are favorites and whether they were
 * played. onDestroy stores the current favorite's id so the next session can resume there.
 */
package com.mivofen.ximalaya.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.adapter.PlayListTrackAdapter;
import com.mivofen.ximalaya.bean.FavoriteTrack;
import com.mivofen.ximalaya.util.ToastUtil;
import com.mivofen.ximalaya.util.ToolUtil;
import com.mivofen.ximalaya.widget.MySeekBar;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 播放猜你喜欢的section
 */
public class PlayGuessLikeActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();

    /**
     * Preference key for the data id of the favorite playing at destroy time; saveFavoriteTrackId
     * writes it and the batch-track callback in playFavoriteTracks reads it.
     */
    private String LAST_PLAY_FAVORITE_TRACK_ID = "last_play_favorite_track_id";

    /**
     * onKeyDown compares incoming key codes with this, so a remote's media-next key goes to
     * playNext just like the next button.
     */
    final int KEY_NEXT_REMOTE_CONTROLLER = KeyEvent.KEYCODE_MEDIA_NEXT;

    protected Context mContext;

    @BindView(R.id.track_name)
    TextView trackName;

    /*** 上一首按钮 */
    ImageButton preSound;

    /*** 播放暂停按钮 */
    ImageButton playOrPause;

    /*** 下一首按钮 */
    ImageButton nextSound;

    /*** 是否收藏按钮 */
    ImageButton isCollect;

    /*** 列表按钮 */
    ImageButton trackList;

    /*** 播放模式按钮 */
    ImageButton playModel;

    /*** 拖动条 */
    protected MySeekBar seekBar;

    /*** 调整播放进度 */
    protected LinearLayout seekBarLayout;

    /*** 当前的播放时长 */
    TextView currentPos;

    /*** 音频总时长 */
    private TextView durationTextView;

    /**
     * onStartTrackingTouch clears this and onStopTrackingTouch sets it again, so onPlayProgress
     * does not move the thumb while the user is dragging it.
     */
    protected boolean updateProgress = true;

    /*** 播放加载进度 */
    ProgressBar progressBar;

    private View mFloatView;

    /*** 媒体播放器控制器 */
    public XmPlayerManager playerManager;
    private FrameLayout mContentContainer;

    /*** 是否播放我收藏的声音 */
    private boolean isPlayingFavorite;

    /*** 下一页的按钮 */
    ImageButton nextPage;
    /**
     * The track currently shown; set in onResume and on every switch to a Track, and required
     * non-null by transCollectState.
     */
    private Track track;

    /**
     * Recommended albums not yet played; null until the first guess-like response, and
     * playNextAlbum removes one entry per call.
     */
    private List<Album> guessLikeAlbums;

    private List<Long> canPlayAlbumIds = new ArrayList<>();

    /**
     * Sent as the like_count parameter of the guess-like album request.
     */
    private final int LIKE_COUNT = 50;

    /**
     * Mostly logs ad events; only the start of ad loading and its end or failure change the UI.
     */
    private IXmAdsStatusListener mAdsListener = new IXmAdsStatusListener() {
        @Override
        public void onStartPlayAds(Advertis ad, int position) {
            Log.e(TAG, "onStartPlayAds, Ad:" + ad.getName() + ", pos:" + position);
        }

        @Override
        public void onStartGetAdsInfo() {
            Log.d(TAG, "onStartGetAdsInfo");
            // Play and seek stay disabled while ad info loads and are enabled again when the ads
            // finish or fail.
            playOrPause.setEnabled(false);
            seekBar.setEnabled(false);
        }

        @Override
        public void onGetAdsInfo(AdvertisList advertisList) {
            Log.e(TAG, "onGetAdsInfo " + (advertisList != null));
        }

        @Override
        public void onError(int what, int extra) {
            Log.d(TAG, "onError what:" + what + ", extra:" + extra);
            playOrPause.setEnabled(true);
            seekBar.setEnabled(true);
        }

        @Override
        public void onCompletePlayAds() {
            Log.d(TAG, "onCompletePlayAds");
            playOrPause.setEnabled(true);
            seekBar.setEnabled(true);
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
     * Keeps the controls in step with the player: icons on play, pause and stop, the seek bar on
     * progress and buffering, and track name, favorite state and previous button on each switch.
     */
    private IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onSoundPrepared() {
            Log.d(TAG, "onSoundPrepared");
            seekBar.setEnabled(true);
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            // The favorite is marked played as soon as it is switched to, not when it finishes.
            if (curModel != null && curModel instanceof Track) {
                setFavoritePlayedState((Track) curModel);
            }
            final PlayableModel model = playerManager.getCurrSound();
            if (model != null) {
                if (model instanceof Track) {
                    Track info = (Track) model;
                    info.getTrackTitle();
                    if (info.getAnnouncer() != null) {
                        info.getAnnouncer().getNickname();
                    }
                    info.getCoverUrlLarge();
                    info.getCoverUrlMiddle();
                    // Stored so the collect button and transCollectState act on the track now
                    // playing.
                    track = info;
                    setCollectState(track);
                    setCurrentTrackName(track.getTrackTitle());
                } else if (model instanceof Schedule) {
                    Schedule program = (Schedule) model;
                    program.getRelatedProgram().getProgramName();
                    program.getRelatedProgram().getProgramName();
                    program.getRelatedProgram().getBackPicUrl();
                    program.getRelatedProgram().getBackPicUrl();
                } else if (model instanceof Radio) {
                    Radio radio = (Radio) model;
                    radio.getRadioName();
                    radio.getRadioDesc();
                    radio.getCoverUrlLarge();
                    radio.getCoverUrlSmall();
                }
            }
            // Runs after every switch, whatever kind of sound is current.
            updateButtonStatus();
        }

        // The previous button is enabled only when the manager reports a previous sound in its
        // list.
        private void updateButtonStatus() {
            if (playerManager.hasPreSound()) {
                preSound.setEnabled(true);
            } else {
                preSound.setEnabled(false);
            }
        }

        @Override
        public void onPlayStart() {
            Log.d(TAG, "onPlayStart");
            playOrPause.setImageResource(R.drawable.selector_button_pause);
            seekBar.setEnabled(true);
        }

        @Override
        public void onPlayPause() {
            Log.d(TAG, "onPlayPause");
            playOrPause.setImageResource(R.drawable.selector_button_play);
        }

        @Override
        public void onPlayStop() {
            Log.d(TAG, "onPlayStop");
            playOrPause.setImageResource(R.drawable.selector_button_play);
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
            currentPos.setText(ToolUtil.formatTime(currPos));
            durationTextView.setText(ToolUtil.formatTime(duration));
            // Position is scaled to a 0–100 value, e.g. currPos 30000 of duration 120000 gives
            // 3000000 / 120000 = 25; the zero check avoids dividing by zero before the duration is
            // known.
            if (updateProgress && duration != 0)
                seekBar.setProgress((int) ((float) (currPos * 100) / duration));
        }

        @Override
        public void onSoundPlayComplete() {
            Log.e(TAG, "onSoundPlayComplete");
            playOrPause.setImageResource(R.drawable.selector_button_play);
            // Within a list the player moves on by its play mode; only when the last sound ends
            // does playback switch to another album.
            if (!playerManager.hasNextSound()) {
                playNextAlbum();
            }
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            Log.e(TAG, "onError " + exception.getMessage());
            playOrPause.setImageResource(R.drawable.selector_button_play);
            return false;
        }

        // The buffer position is passed straight through as the seek bar's secondary progress.
        @Override
        public void onBufferProgress(int position) {
            seekBar.setEnabled(true);
            seekBar.setSecondaryProgress(position);
        }

        @Override
        public void onBufferingStart() {
            seekBar.setEnabled(true);
        }

        @Override
        public void onBufferingStop() {
            seekBar.setEnabled(true);
        }
    };

    public static void startThisActivity(Activity context) {
        Intent intent = new Intent(context, PlayGuessLikeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Marks the first FavoriteTrack row with this data id as played, so the next
     * playFavoriteTracks query, which only selects rows stored with hasPlayed 0, skips it. Nothing
     * changes unless favorites are playing, so a favorite heard inside a recommended album stays
     * unplayed.
     */
    private void setFavoritePlayedState(Track track) {
        if (isPlayingFavorite) {
            List<FavoriteTrack> favoriteTracks = DataSupport.where("dataId = ?", "" + track.getDataId()).find(FavoriteTrack.class);
            if (!favoriteTracks.isEmpty()) {
                FavoriteTrack favoriteTrack = favoriteTracks.get(0);
                favoriteTrack.setHasPlayed(true);
                favoriteTrack.save();
            }
        }
    }

    /**
     * Finds every control except trackName, which ButterKnife binds. The play-mode and track-list
     * buttons are hidden here, though onResume still attaches their click handlers.
     */
    private void initViews() {
        seekBarLayout = (LinearLayout) findViewById(R.id.seek_bar_layout);
        seekBar = (MySeekBar) findViewById(R.id.seek_bar);
        currentPos = (TextView) findViewById(R.id.play_current_time);
        durationTextView = (TextView) findViewById(R.id.duration);
        preSound = (ImageButton) findViewById(R.id.pre_sound);
        playOrPause = (ImageButton) findViewById(R.id.play_or_pause);
        nextSound = (ImageButton) findViewById(R.id.next_track);
        isCollect = (ImageButton) findViewById(R.id.is_collected);
        trackList = (ImageButton) findViewById(R.id.track_list);
        playModel = (ImageButton) findViewById(R.id.play_model);
        playModel.setVisibility(View.INVISIBLE);
        trackList.setVisibility(View.INVISIBLE);
        // 让播放按钮拥有焦点
        playOrPause.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate as well, so views are looked up again and listeners attached, then
        // the UI is synced with whatever the player is doing now.
        super.onResume();
        // 初始化控件
        initViews();

        //播放控件的服务监听
        playerManager = XmPlayerManager.getInstance(mContext);
        playerManager.addPlayerStatusListener(playerStatusListener);
        playerManager.addAdsStatusListener(mAdsListener);
        // 拖动条
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The float cast keeps the division from truncating: progress 40 with max 100
                // seeks to 0.4 of the sound, whereas integer division would give 0.
                playerManager.seekToByPercent((float) seekBar.getProgress()
                        / seekBar.getMax());
                Log.d(TAG, "onStopTrackingTouch: " + seekBar.getProgress() + "max" + seekBar.getMax());
                // Lets onPlayProgress drive the thumb again once the user lets go.
                updateProgress = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch: " + seekBar.getProgress() + "max" + seekBar.getMax());
                updateProgress = false;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });

        // 控制播放上一首的按钮事件
        preSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: preSound");
                playerManager.playPre();
                // Seeking to 0 right after playPre starts the previous sound from its beginning.
                playerManager.seekTo(0);
            }
        });

        // 控制播放暂停的按钮事件
        playOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the player is toggled here; the icon changes when onPlayStart or
                // onPlayPause fires.
                if (playerManager.isPlaying()) {
                    playerManager.pause();
                } else {
                    playerManager.play();
                }
            }
        });

        // 控制播放下一首的按钮事件
        nextSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playNext();
            }
        });

        // 收藏或取消收藏当前的声音
        isCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transCollectState();
            }
        });

        // 控制播放列表的按钮事件
        trackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopWindow();
            }
        });


        //更新进度条的状态
        if (!playerManager.isPlaying()) {
            // The bar stays disabled until onSoundPrepared, onPlayStart or a buffering callback
            // enables it.
            seekBar.setEnabled(false);
        }

        //  初始化一些信息——歌曲名字，是否播放了
        PlayableModel model = playerManager.getCurrSound();
        // Only Track models update the name and collect state; a radio or schedule leaves the
        // previous values shown.
        if (model != null && model instanceof Track) {

            track = (Track) model;
            setCollectState(track);
            setCurrentTrackName(track.getTrackTitle());
        }
        if (playerManager.isPlaying()) {
            playOrPause.setImageResource(R.drawable.selector_button_pause);
        }

        // 初始化播放模式
        initPlayModeData();
        // The map must be filled first, and the player's current mode must be one of its four
        // keys, or the lookup returns null.
        playModel.setImageDrawable(getResources().getDrawable(dataStrIdMap.get(playerManager.getPlayMode()).drawableId));
        playModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchPlayModel();
            }
        });
    }

    /**
     * Maps each play mode to its label, icon and next mode, forming the cycle LIST → LIST_LOOP →
     * SINGLE_LOOP → RANDOM → LIST.
     */
    Map<XmPlayListControl.PlayMode, DataStrId> dataStrIdMap = new LinkedHashMap<>();

    /**
     * Needs play_mode_str to hold at least four labels in that order. Each resume puts the same
     * four keys again, so the map never grows past four entries.
     */
    void initPlayModeData() {

        String[] strings = getResources().getStringArray(R.array.play_mode_str);

        dataStrIdMap.put(XmPlayListControl.PlayMode.PLAY_MODEL_LIST,
                new DataStrId(strings[0], R.drawable.selector_list_order, XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP));

        dataStrIdMap.put(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP,
                new DataStrId(strings[1], R.drawable.selector_list_loop, XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP));

        dataStrIdMap.put(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP,
                new DataStrId(strings[2], R.drawable.selector_single_loop, XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM));

        dataStrIdMap.put(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM,
                new DataStrId(strings[3], R.drawable.selector_random, XmPlayListControl.PlayMode.PLAY_MODEL_LIST));
    }


    /**
     * Advances one step in the cycle, e.g. from SINGLE_LOOP it sets RANDOM, shows selector_random
     * and toasts the fourth label.
     */
    private void switchPlayModel() {

        XmPlayListControl.PlayMode currentModel = playerManager.getPlayMode();
        DataStrId currentDataStrId = dataStrIdMap.get(currentModel);
        DataStrId nextDataStrId = dataStrIdMap.get(currentDataStrId.nextPlayModel);

        playerManager.setPlayMode(currentDataStrId.nextPlayModel);
        playModel.setImageDrawable(getResources().getDrawable(nextDataStrId.drawableId));
        ToastUtil.show(PlayGuessLikeActivity.this, nextDataStrId.playModelStr);
    }

    /**
     * One row of the play-mode table: what to show for a mode and which mode comes after it.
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
     * Opens a 500 by 550 popup at the top right, 30 pixels down, listing the manager's current
     * track list scrolled to the current index. Tapping an entry replays that same list from the
     * tapped position.
     */
    private void initPopWindow() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_popupwindow_playlist, null);
        PopupWindow popupWindow = new PopupWindow(findViewById(android.R.id.content),500,550);
        popupWindow.setContentView(contentView);
        ListView listView = (ListView) contentView.findViewById(R.id.list_view);

        XmPlayerManager playerManager = XmPlayerManager.getInstance(getApplication());
        final List<Track> tracks = playerManager.getCommonTrackList().getTracks();
        final PlayListTrackAdapter adapter = new PlayListTrackAdapter(this, tracks);
        listView.setAdapter(adapter);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        int currentIndex = playerManager.getCurrentIndex();
        listView.setSelection(currentIndex);
        // The background drawable is set together with outside-touchable and focusable so a touch
        // outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                XmPlayerManager playerManager = XmPlayerManager.getInstance(getApplication());
                playerManager.playList(tracks, position);
            }
        });
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.RIGHT | Gravity.TOP, 0, 30);
    }


    /**
     * Any stored row with this data id counts as collected.
     */
    private void setCollectState(Track track) {
        List<FavoriteTrack> favoriteTracks = DataSupport.where("dataId = ?", String.valueOf(track.getDataId())).find(FavoriteTrack.class);
        setFavorite(!favoriteTracks.isEmpty());
    }

    /**
     * Besides switching the icon, the flag is stored as the button's tag, and transCollectState
     * reads that tag instead of querying the database again.
     */
    private void setFavorite(boolean flag) {
        Drawable drawable;
        if (flag) {

            drawable = getResources().getDrawable(R.drawable.selector_button_has_collected);
        } else {
            drawable = getResources().getDrawable(R.drawable.selector_button_collect);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        isCollect.setImageDrawable(drawable);
        isCollect.setTag(flag);
    }

    protected void transCollectState() {
        // The tag exists only after setCollectState has run for some track; without it or a
        // current track, only the toast is shown.
        if (isCollect.getTag() != null && track != null) {
            boolean isCollected = (boolean) isCollect.getTag();
            if (!isCollected) {
                FavoriteTrack favoriteTrack = new FavoriteTrack();
                favoriteTrack.setDataId(track.getDataId());
                favoriteTrack.setTrackTitle(track.getTrackTitle());
                favoriteTrack.setCoverUrlLarge(track.getCoverUrlLarge());
                favoriteTrack.save();
            } else {
                // Deletes every row with this data id, so duplicate favorites are removed
                // together.
                DataSupport.deleteAll(FavoriteTrack.class, "dataId = ?", String.valueOf(track.getDataId()));
            }
            // The icon and tag are flipped only after the database has been changed.
            setFavorite(!isCollected);
        } else {
            Toast.makeText(this, "当前没有播放的声音", Toast.LENGTH_SHORT).show();
        }
    }

    void setCurrentTrackName(String currentTrackName) {
        trackName.setText(currentTrackName);
    }

    // 重写startActivity和finish 去掉跳转动画
    @Override
    public void startActivity(Intent intent) {
        // Adds NO_ANIMATION to any flags the caller already set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the close transition, matching startActivity
        // above.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before binding and lookups, and initPlayer must
        // replace the manager before either loader's callbacks use it. Recommended albums are
        // requested only when no unplayed favorites exist.
        super.onCreate(savedInstanceState);
        // 初始化控件
        setContentView(R.layout.layout_random_listener_player_control);
        ButterKnife.bind(this);
        initViews();
        initPlayer();
        if (!playFavoriteTracks()) playGuessLike();
    }

    /**
     * With no albums cached it fetches recommendations, which call back here only if non-empty.
     * Otherwise it switches to random mode, leaves favorite mode and removes a random album so it
     * cannot be picked again, e.g. 5 albums and Math.random() 0.63 give index 3.
     */
    private void playNextAlbum() {
        if (guessLikeAlbums == null || guessLikeAlbums.isEmpty()) {
            playGuessLike();
        } else {
            playerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM);
            isPlayingFavorite = false;
            int randomIndex = (int) (Math.random() * guessLikeAlbums.size());
            Album album = guessLikeAlbums.remove(randomIndex);
            resetPlayTracks(album.getId());
        }
    }

    /**
     * Fetches page 1 of the album's tracks in ascending order, up to 200 of them. The list is
     * loaded from position 0 and then a random index is played, e.g. 40 tracks and 0.5 give track
     * 20.
     */
    public void resetPlayTracks(long id) {

        Map<String, String> map = new HashMap<>();
        map.put("album_id", String.valueOf(id));
        map.put("sort", "asc");
        map.put("page", "1");
        map.put("count", "200");
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {

            @Override
            public void onSuccess(TrackList trackList) {
                Log.d(TAG, "getTracks onSuccess: " + trackList.getAlbumTitle());

                int index = (int) (Math.random() * trackList.getTracks().size());
                playerManager.playList(trackList.getTracks(), 0);
                playerManager.play(index);
            }


            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError: " + s);
            }
        });
    }

    /**
     * Releasing first means getInstance returns a fresh manager, which is initialised and set to
     * list mode; playNextAlbum later switches to random.
     */
    private void initPlayer() {
        XmPlayerManager.release();
        playerManager = XmPlayerManager.getInstance(this);
        playerManager.init();
        playerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);
    }

    /**
     * Only favorites whose hasPlayed is stored as 0 are fetched. Returns true once the request is
     * sent, not when it succeeds, so a failed request falls back to guess-like itself.
     */
    private boolean playFavoriteTracks() {
        List<FavoriteTrack> favoriteTracks = DataSupport.where("hasPlayed = ? ", "0").find(FavoriteTrack.class);
        for (FavoriteTrack favoriteTrack : favoriteTracks) {
            Log.d(TAG, "playFavoriteTracks: " + favoriteTrack.isHasPlayed() + favoriteTrack.getTrackTitle());
        }
        if (!favoriteTracks.isEmpty()) {
            // Builds a comma-separated id list with a trailing comma, e.g. ids 11 and 22 give
            // "11,22,".
            String trackIds = "";
            for (FavoriteTrack favoriteTrack : favoriteTracks) {
                trackIds = trackIds + favoriteTrack.getDataId() + ",";
            }

            Map<String, String> map = new HashMap<>();
            map.put("ids", trackIds);
            CommonRequest.getBatchTracks(map, new IDataCallBack<BatchTrackList>() {
                @Override
                public void onSuccess(BatchTrackList batchTrackList) {
                    List<Track> tracks = batchTrackList.getTracks();
                    // Set before playback so onSoundSwitch marks tracks as played and onDestroy
                    // saves the current id.
                    isPlayingFavorite = true;
                    int index = 0;
                    // Starts at the favorite saved last time; if that id is not in the returned
                    // list, index stays 0 and playback starts at the first track.
                    for (int i = 0; i < tracks.size(); i++) {
                        if (tracks.get(i).getDataId() == SharedPreferencesUtil.getInstance(PlayGuessLikeActivity.this).getLong(LAST_PLAY_FAVORITE_TRACK_ID)) {
                            index = i;
                            break;
                        }
                    }
                    playerManager.playList(tracks, index);
                    playerManager.play(index);
                }

                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "onError: " + code + message);
                    playGuessLike();
                }
            });

            return true;
        }
        return false;
    }

    private void playGuessLike() {
        final Map<String, String> specificParams = new HashMap<>();
        // Each album in a successful response is also added to canPlayAlbumIds and logged.
        specificParams.put("like_count", "" + LIKE_COUNT);
        CommonRequest.getGuessLikeAlbum(specificParams, new IDataCallBack<GussLikeAlbumList>() {
            @Override
            public void onSuccess(GussLikeAlbumList guessLikeAlbumList) {
                // The list is stored before playNextAlbum reads it. An empty result plays nothing:
                // asking again would only get the same answer.
                guessLikeAlbums = guessLikeAlbumList.getAlbumList();
                if (!guessLikeAlbums.isEmpty()) playNextAlbum();
                for (Album album : guessLikeAlbumList.getAlbumList()) {
                    canPlayAlbumIds.add(album.getId());
                    Log.d(TAG, "onSuccess: " + album.getAlbumTitle());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request only logs, so nothing new starts playing.
                Log.d(TAG, "onError: " + "code=" + code + msg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass handles the key first and its result is returned unchanged; media-next
        // additionally triggers playNext.
        boolean handled = super.onKeyDown(keyCode, event);

        Log.d(TAG, "onKeyDown: " + keyCode + event.toString());
        if (keyCode == KEY_NEXT_REMOTE_CONTROLLER) {
            playNext();
        }
        return handled;
    }

    /**
     * Moves within the current list while a next sound exists, and only at its end switches to
     * another album.
     */
    private void playNext() {
        if (playerManager.hasNextSound()) {
            playerManager.playNext();
        } else {
            playNextAlbum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The id is read from the player's current sound, so it has to be saved before
        // XmPlayerManager.release().
        saveFavoriteTrackId();
        XmPlayerManager.release();

    }

    /**
     * Only a favorite Track is saved; if a recommended album is playing, the previously stored id
     * is left unchanged.
     */
    private void saveFavoriteTrackId() {
        PlayableModel model = playerManager.getCurrSound();
        if (isPlayingFavorite && model instanceof Track) {
            SharedPreferencesUtil.getInstance(this).saveLong(LAST_PLAY_FAVORITE_TRACK_ID, model.getDataId());
        }
    }
}
