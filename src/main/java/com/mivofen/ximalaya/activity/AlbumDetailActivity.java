/*
 * Shows one album's details on a TV-style screen and lets the user play it, pick a track, mark it
 * as favourite or subscribed, and open related albums. onCreate takes either an album id or a
 * whole Album from the launching Intent. It then sends three independent async requests: the album
 * itself, whose reply fills the views through setViews; the first page of its tracks, kept in
 * trackList for playback and the track popup; and the related albums, which fill the horizontal
 * recycler. Favourite and subscribed state live in LitePal tables and are mirrored as a Boolean
 * tag on each toggle view.
 */
package com.mivofen.ximalaya.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.adapter.RecyclerViewAdapter;
import com.mivofen.ximalaya.adapter.TrackAdapter;
import com.mivofen.ximalaya.bean.FavoriteAlbum;
import com.mivofen.ximalaya.bean.OrderAlbum;
import com.mivofen.ximalaya.recycle.DividerItemDecoration;
import com.open.androidtvwidget.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.recycle.OnChildSelectedListener;
import com.open.androidtvwidget.recycle.RecyclerViewTV;
import com.squareup.picasso.Picasso;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.RelativeAlbums;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class AlbumDetailActivity extends BaseActivity {
    final String TAG = this.getClass().getSimpleName();
    /**
     * Intent extra keys: each startThisActivity overload writes exactly one of ID or ALBUM, and
     * onCreate reads ID first, falling back to ALBUM only when ID is absent.
     */
    static String ID = "id";
    static String ALBUM = "album";
    /**
     * Neither startThisActivity overload sets this extra, so it is true only when another caller
     * puts it in the Intent.
     */
    final String IS_FROM_LAUNCHER = "is_from_launcher";
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.anchor)
    TextView anchor;
    @BindView(R.id.play_times)
    TextView playTimes;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.track_list)
    TextView tracksView;
    @BindView(R.id.is_collected)
    TextView isCollected;
    @BindView(R.id.is_ordered)
    TextView isOrdered;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.recommend_albums)
    RecyclerViewTV recommendAlbums;
    /**
     * First page of the album's tracks; it stays null until getTracks succeeds, and both playAlbum
     * and initPopWindow check for that.
     */
    private TrackList trackList;
    //上次选中的相关专辑封面
    private View oldView;
    /**
     * Comes from the Intent's parcelable album or from the batch reply, and is null until one of
     * them supplies it.
     */
    private Album album;
    boolean isFromLauncher = false;

    /**
     * Passing the whole Album lets onCreate fill the views before any network reply arrives.
     */
    public static void startThisActivity(Activity context, Album album) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra(ALBUM, album);
        context.startActivity(intent);
    }

    /**
     * With only an id, the detail views stay empty until the batch request returns.
     */
    public static void startThisActivity(Activity context, long id) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        ButterKnife.bind(this);
        // A value of -1 means the ID extra is absent, so the Intent must carry a parcelable ALBUM
        // instead; that album's id is then used for every request below.
        long id = getIntent().getLongExtra(ID, -1);
        if (id == -1) {
            album = getIntent().getExtras().getParcelable(ALBUM);
            setViews(album);
            id = album.getId();
        }
        isFromLauncher = getIntent().getBooleanExtra(IS_FROM_LAUNCHER, false);

        Log.d(TAG, "album id=" + id);
        // Only logs each focus move in the window, which helps when tracing remote-control
        // navigation; it changes no state.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                Log.d(TAG, "new focus" + newFocus);
            }
        });
        //获取album数据
        String albumIds = id + ",";
        Map<String, String> mapBatch = new HashMap<String, String>();
        // The ids parameter takes a comma-separated list, so a single id of 42 is sent as "42,".
        // The first album in the reply is taken as this one.
        mapBatch.put("ids", albumIds);
        CommonRequest.getBatch(mapBatch, new IDataCallBack<BatchAlbumList>() {
            @Override
            public void onSuccess(BatchAlbumList batchAlbumList) {
                // Replaces any album that came from the Intent with the fetched copy and refills
                // the views, so the details shown at first can change.
                album = batchAlbumList.getAlbums().get(0);
                setViews(album);
            }

            @Override
            public void onError(int i, String s) {
            }
        });
        //请求第一页音频列表
        Map<String, String> map = new HashMap<String, String>();
        map.put("album_id", String.valueOf(id));
        // Ascending order from page 1 puts the album's first track at index 0 of this list, which
        // playAlbum relies on.
        map.put("sort", "asc");
        map.put("page", "1");
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                // Only this first page is stored, and it becomes the list the popup shows and the
                // player plays.
                AlbumDetailActivity.this.trackList = trackList;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "onError: " + errorMessage);
            }

        });

        //相关专辑recycleview
        final Map<String, String> mapRelative = new HashMap<String, String>();
        mapRelative.put("albumId", String.valueOf(id));
        CommonRequest.getRelativeAlbums(mapRelative, new IDataCallBack<RelativeAlbums>() {

            @Override
            public void onSuccess(final RelativeAlbums relativeAlbums) {
                Log.d(TAG, "relative album count=" + relativeAlbums.getTotalCount());
                final RecyclerViewAdapter adapter = new RecyclerViewAdapter(AlbumDetailActivity.this, relativeAlbums.getRelativeAlbumList());
                LinearLayoutManagerTV layoutManager = new LinearLayoutManagerTV(AlbumDetailActivity.this);
                layoutManager.setOrientation(LinearLayoutManagerTV.HORIZONTAL);//设置水平滚动

                layoutManager.setLeftPadding((int) getResources().getDimension(R.dimen.px250));
                layoutManager.setRightPadding((int) getResources().getDimension(R.dimen.px150));

                recommendAlbums.setLayoutManager(layoutManager);
                // The recycler itself takes no focus, so focus lands on its items; the down-focus
                // target set in setViews points here.
                recommendAlbums.setFocusable(false);
                recommendAlbums.setAdapter(adapter);
                recommendAlbums.addItemDecoration(new DividerItemDecoration(AlbumDetailActivity.this, LinearLayoutManagerTV.HORIZONTAL));

                layoutManager.setOnChildSelectedListener(new OnChildSelectedListener() {
                    @Override
                    public void onChildSelected(RecyclerView parent, View focusview, int position, int dy) {
                        // Raising the focused item draws it above its neighbours. Only one cover
                        // carries the focus frame at a time, because the cover saved in oldView is
                        // reset to transparent before the new one is framed and saved.
                        focusview.bringToFront();
                        Log.d(TAG, "selected position=" + position);
                        View cover = focusview.findViewById(R.id.cover);
                        if (oldView != null)
                            oldView.setBackgroundResource(android.R.color.transparent);//上次选中View 去掉背景 android.R.color.transparent
                        cover.setBackgroundResource(R.drawable.shape_focus);
                        oldView = cover;
                    }
                });

                adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens another instance of this activity for the clicked related album
                        // and passes the whole Album, so its details appear at once.
                        AlbumDetailActivity.startThisActivity(AlbumDetailActivity.this, relativeAlbums.getRelativeAlbumList().get(position));
                    }


                });


            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, errorMessage + errorCode);
            }
        });

    }

    /**
     * Fills every detail view from album and reads both LitePal tables to set the two toggles; a
     * null album leaves the views unchanged. It runs once on the Intent path and again when the
     * batch reply arrives.
     */
    void setViews(Album album) {
        if (album != null) {
            if (!TextUtils.isEmpty(album.getCoverUrlLarge()))
                Picasso.with(this).load(album.getCoverUrlLarge()).into(cover);
            // Any row with this album_id counts as favourited, so duplicate rows still give true.
            final List<FavoriteAlbum> favoriteAlbums = DataSupport.where("album_id = ?", String.valueOf(album.getId())).find(FavoriteAlbum.class);
            setCollect(!favoriteAlbums.isEmpty());
            final List<OrderAlbum> orderAlbums = DataSupport.where("album_id = ?", String.valueOf(album.getId())).find(OrderAlbum.class);
            setOrder(!orderAlbums.isEmpty());
            albumName.setText(album.getAlbumTitle());
            anchor.setText("主播:" + album.getAnnouncer().getNickname());
            playTimes.setText("播放:" + album.getPlayCount() + "次");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // getUpdatedAt is read as milliseconds since the epoch and shown as year-month-day in
            // the device's default time zone.
            String updateDate = simpleDateFormat.format(new Date(album.getUpdatedAt()));
            state.setText("状态:" + updateDate + "更新");
            String introStr;
            // An empty or missing intro is replaced by a placeholder word instead of leaving the
            // line blank.
            if (TextUtils.isEmpty(album.getAlbumIntro()))
                introStr = "无";
            else
                introStr = album.getAlbumIntro();
            intro.setText("内容简介:\r\n" + introStr);
            // Pressing down from the collect button moves focus to the related albums list.
            isCollected.setNextFocusDownId(R.id.recommend_albums);//控制下移焦点去除recycleview
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG,"current focus="+getCurrentFocus());
    }

    @OnClick(R.id.play)
    void playAlbum(View view) {
        Log.d(TAG, "");
        // trackList stays null until the getTracks request succeeds, so an early press only shows
        // a toast.
        if (trackList != null) {
            playTracksIndex(trackList.getTracks(), 0);
        } else {
            Toast.makeText(this, "没有声音可播放", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "track list si null");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The player is released on exit only for a screen started with the launcher flag; on other
     * screens this activity leaves it running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFromLauncher) {
            XmPlayerManager.release();
        }
    }

    @OnClick(R.id.track_list)
    void trackList(View view) {
        Log.d(TAG, "tracks has invoke");
        initPopWindow();

    }

    /**
     * Sets the label and right-hand icon for the favourite state, and stores the flag as the
     * view's tag, which setIsCollected reads back as the current state.
     */
    void setCollect(boolean flag) {
        Drawable drawable;
        if (flag) {
            isCollected.setText("已收藏");
            drawable = getResources().getDrawable(R.drawable.has_collected_small);
        } else {
            isCollected.setText("收藏");
            drawable = getResources().getDrawable(R.drawable.collect_small);
        }
        // setCompoundDrawables draws nothing without explicit bounds; using the drawable's minimum
        // size shows the icon at its natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        isCollected.setCompoundDrawables(null, null, drawable, null);
        isCollected.setTag(flag);
    }

    void setOrder(boolean flag) {
        Drawable drawable;
        if (flag) {
            isOrdered.setText("已订阅");
            drawable = getResources().getDrawable(R.drawable.has_ordered);
        } else {
            isOrdered.setText("订阅");
            drawable = getResources().getDrawable(R.drawable.order);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        isOrdered.setCompoundDrawables(null, null, drawable, null);
        isOrdered.setTag(flag);
    }

    @OnClick(R.id.is_collected)
    void setIsCollected() {
        // No album yet (its request is pending or failed), so no tag is set either: nothing to do.
        if (album == null) return;
        // The tag exists here because every path that sets album also calls setViews, and setViews
        // calls setCollect.
        boolean isCollectedFlag = (boolean) isCollected.getTag();
        if (!isCollectedFlag) {
            FavoriteAlbum favoriteAlbum = new FavoriteAlbum();
            favoriteAlbum.setAlbum_id(album.getId());
            favoriteAlbum.setImageUrl(album.getCoverUrlLarge());
            favoriteAlbum.setAlbum_title(album.getAlbumTitle());
            favoriteAlbum.save();
        } else {
            // Deletes every row with this album_id, so duplicate rows are removed as well.
            DataSupport.deleteAll(FavoriteAlbum.class, "album_id = ?", String.valueOf(album.getId()));
        }
        // The label and icon flip to the new state right after the table write.
        setCollect(!isCollectedFlag);
    }

    @OnClick(R.id.is_ordered)
    void setIsOrdered() {
        // Like setIsCollected, does nothing before the album has been loaded.
        if (album == null) return;
        boolean isOrderedFlag = (boolean) isOrdered.getTag();
        if (!isOrderedFlag) {
            OrderAlbum orderAlbum = new OrderAlbum();
            orderAlbum.setAlbum_id(album.getId());
            orderAlbum.setImageUrl(album.getCoverUrlLarge());
            orderAlbum.setAlbum_title(album.getAlbumTitle());
            // Unlike the favourite row, a subscription row also stores the album's update time.
            orderAlbum.setUpdatedAt(album.getUpdatedAt());
            orderAlbum.save();
        } else {
            DataSupport.deleteAll(OrderAlbum.class, "album_id = ?", String.valueOf(album.getId()));
        }
        setOrder(!isOrderedFlag);
    }

    /**
     * Builds a new popup on each press to list the first page of tracks; nothing is shown while
     * trackList is null.
     */
    private void initPopWindow() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_popupwindow, null);
        //创建弹出窗口
        final PopupWindow popupWindow = new PopupWindow(findViewById(android.R.id.content), 800, 200);
        popupWindow.setContentView(contentView);

        ListView listView = (ListView) contentView.findViewById(R.id.list_view);

        if (trackList != null) {
            TrackAdapter adapter = new TrackAdapter(this, trackList.getTracks());
            listView.setAdapter(adapter);
            // Being focusable lets the list receive remote key input, and the background drawable
            // together with outside touch lets a touch outside the popup close it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row position equals the track index, because the adapter is built from
                    // this same track list.
                    playTracksIndex(trackList.getTracks(), position);
                    popupWindow.dismiss();
                }
            });
            // With NO_GRAVITY, the popup's top-left corner is placed 370 by 70 pixels from the
            // top-left of the window.
            popupWindow.showAtLocation((View) findViewById(R.id.foo_re), Gravity.NO_GRAVITY, 370, 70);
        }

    }

    /**
     * Plays tracks starting at index, then opens the now-playing screen. If the player service is
     * not yet connected, it calls init first and defers both steps to the connect callback, so
     * they run only after the connection is made.
     */
    private void playTracksIndex(List<Track> tracks, int index) {
        final XmPlayerManager playerManager = XmPlayerManager.getInstance(this);
        if (playerManager.isConnected()) {
            playerManager.playList(tracks,index);
            PlayingActivity.startThisActivity(this);
        } else {
            playerManager.init();
            playerManager.setOnConnectedListerner(new XmPlayerManager.IConnectListener() {
                @Override
                public void onConnected() {
                    playerManager.playList(tracks,index);
                    PlayingActivity.startThisActivity(AlbumDetailActivity.this);
                }
            });
        }
    }
}
