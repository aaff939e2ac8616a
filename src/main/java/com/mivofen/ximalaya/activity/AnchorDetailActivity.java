/*
 * Shows an announcer passed in the Intent as a Parcelable: avatar, nickname, follower count,
 * description and a collect toggle backed by a LitePal FavoriteAnnouncer table. onCreate then
 * requests the announcer's albums, which fill a horizontal TV RecyclerView where the selected
 * cover gets a focus background and a click opens AlbumDetailActivity. For each album it also
 * requests page 1 of that album's tracks and appends them to tracks. The track-list button shows
 * the tracks collected so far in a popup, and choosing one plays the whole list from that position
 * and opens PlayingActivity. The collected state lives in isCollected's tag: setCollect writes it
 * and setIsCollected reads it.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.adapter.RecyclerViewAdapter;
import com.mivofen.ximalaya.adapter.TrackAdapter;
import com.mivofen.ximalaya.bean.FavoriteAnnouncer;
import com.mivofen.ximalaya.recycle.DividerItemDecoration;
import com.open.androidtvwidget.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.recycle.OnChildSelectedListener;
import com.open.androidtvwidget.recycle.RecyclerViewTV;
import com.squareup.picasso.Picasso;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class AnchorDetailActivity extends BaseActivity {

    final String TAG = getClass().getSimpleName();
    /**
     * Intent extra key for the Announcer parcelable, written by startThisActivity and read in
     * onCreate.
     */
    static final String ANCHOR = "announcer";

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
    @BindView(R.id.track_list)
    TextView tracksView;
    @BindView(R.id.is_collected)
    TextView isCollected;
    @BindView(R.id.intro)
    TextView intro;

    @BindView(R.id.recommend_albums)
    RecyclerViewTV albums;
    /**
     * Cover view that last received the focus background, kept so the next selection can clear it.
     */
    private View oldView;
    private Announcer announcer;
    /**
     * Both lists are filled by the asynchronous track callbacks in the order their responses
     * arrive, not in album order.
     */
    private List<TrackList> trackLists = new ArrayList<>();
    List<Track> tracks = new ArrayList<>();

    public static void startThisActivity(Activity context, Announcer announcer) {
        Intent intent = new Intent(context, AnchorDetailActivity.class);
        intent.putExtra(ANCHOR, announcer);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_detail);
        ButterKnife.bind(this);
        announcer = getIntent().getParcelableExtra(ANCHOR);
        // setViews runs before any request. It fills the text fields and reads the database for
        // the collect state.
        setViews(announcer);
        final long id = announcer.getAnnouncerId();
        Log.d(TAG, "announcer id=" + id);

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(
                new ViewTreeObserver.OnGlobalFocusChangeListener() {
                    @Override
                    public void onGlobalFocusChanged(View oldFocus, View newFocus) {

                        Log.d(TAG, "new focus" + newFocus);

                    }
                });


        // The announcer id is sent as the "aid" parameter, converted to a string like every value
        // in this map.
        Map<String, String> mapAlbums = new HashMap<>();
        mapAlbums.put("aid", String.valueOf(id));
        CommonRequest.getAlbumsByAnnouncer(mapAlbums, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(final AlbumList albumList) {
                Log.d(TAG, "album by announcer=" + albumList.getAlbums().toString());
                final RecyclerViewAdapter adapter = new RecyclerViewAdapter(AnchorDetailActivity.this,
                        albumList.getAlbums());
                final LinearLayoutManagerTV layoutManager = new LinearLayoutManagerTV(AnchorDetailActivity.this);
                layoutManager.setOrientation(LinearLayoutManagerTV.HORIZONTAL);
                // getDimension returns pixels as a float, and the cast truncates any fraction.
                layoutManager.setLeftPadding((int) getResources().getDimension(R.dimen.px250));
                layoutManager.setRightPadding((int) getResources().getDimension(R.dimen.px150));
                albums.setLayoutManager(layoutManager);
                // The list itself is not focusable, so focus goes to its item views.
                albums.setFocusable(false);
                albums.setAdapter(adapter);
                albums.addItemDecoration(new DividerItemDecoration(AnchorDetailActivity.this, LinearLayoutManagerTV.HORIZONTAL));

                layoutManager.setOnChildSelectedListener(new OnChildSelectedListener() {
                    @Override
                    public void onChildSelected(RecyclerView parent, View focusview, int position, int dy) {
                        // bringToFront draws the selected item above its neighbours so its focus
                        // background is not overlapped.
                        focusview.bringToFront();
                        Log.d(TAG, "selected position=" + position);
                        View cover = focusview.findViewById(R.id.cover);
                        // Only one cover carries shape_focus at a time, because the previous one
                        // is reset to transparent first.
                        if (oldView != null) {
                            oldView.setBackgroundResource(android.R.color.transparent);
                        }
                        cover.setBackgroundResource(R.drawable.shape_focus);
                        oldView = cover;
                    }
                });

                adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes the same album list that was given to the adapter.
                        AlbumDetailActivity.startThisActivity(AnchorDetailActivity.this, albumList.getAlbums().get(position));
                    }
                });
                // Sends one tracks request per album. If two albums answer with 20 and 15 tracks,
                // tracks ends with 35 entries, ordered by which response came first.
                for (Album album : albumList.getAlbums()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("album_id", String.valueOf(album.getId()));
                    map.put("page", "1");
                    CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
                        @Override
                        public void onSuccess(TrackList trackList) {
                            Log.d(TAG, "" + trackList.toString());
                            trackLists.add(trackList);
                            tracks.addAll(trackList.getTracks());

                        }

                        @Override
                        public void onError(int errorCode, String message) {

                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    private boolean hasFavorite() {

        // Any row with this announcer id counts as collected, so duplicate rows still give true.
        List<FavoriteAnnouncer> favoriteAnnouncers = DataSupport.where("announcerId = ?", String.valueOf(announcer.getAnnouncerId()))
                .find(FavoriteAnnouncer.class);
        return !favoriteAnnouncers.isEmpty();

    }


    void setViews(Announcer announcer) {
        // A null announcer leaves every view untouched, including the collect tag.
        if (announcer != null) {
            if (!TextUtils.isEmpty(announcer.getAvatarUrl())) {
                Picasso.with(this).load(announcer.getAvatarUrl()).into(cover);
            }

            setCollect(hasFavorite());
            albumName.setText(announcer.getNickname());
            anchor.setText("粉丝:" + announcer.getFollowerCount());
            String introStr;
            if (TextUtils.isEmpty(announcer.getVdesc())) {
                introStr = "无";
            } else {
                introStr = announcer.getVdesc();
            }
            intro.setText("内容简介:\r\n" + introStr);
            // D-pad DOWN from the collect button goes straight to the album row.
            isCollected.setNextFocusDownId(R.id.recommend_albums);

        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "current focus=" + getCurrentFocus());

    }

    @OnClick(R.id.track_list)
    void trackList(View view) {
        Log.d(TAG, "tracks has invoke");
     showTrackListPopWindow();
    }

    /**
     * Sets the text, the right-hand icon and the tag together. setBounds is needed because
     * setCompoundDrawables draws using the drawable's own bounds.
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

        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        isCollected.setCompoundDrawables(null, null, drawable, null);
        isCollected.setTag(flag);

    }

    @OnClick(R.id.is_collected)
    void setIsCollected() {

        // The tag must already hold a Boolean, which setViews supplies through setCollect. false
        // saves a new row and true deletes rows, and the label then flips to the opposite state.
        final boolean isCollectedFlag = (boolean) isCollected.getTag();
        if (!isCollectedFlag) {
            FavoriteAnnouncer favoriteAnnouncer = new FavoriteAnnouncer();
            favoriteAnnouncer.setAnnouncerId(announcer.getAnnouncerId());
            favoriteAnnouncer.setAvatarUrl(announcer.getAvatarUrl());
            favoriteAnnouncer.setKind(announcer.getKind());
            favoriteAnnouncer.setNickname(announcer.getNickname());
            favoriteAnnouncer.save();
        } else {
            // deleteAll removes every row with this id, so duplicate favourites are cleared as
            // well.
            DataSupport.deleteAll(FavoriteAnnouncer.class, "announcerId = ?", String.valueOf(announcer.getAnnouncerId()));
        }
        setCollect(!isCollectedFlag);

    }

    private void showTrackListPopWindow() {
        // Nothing is shown until at least one tracks response has arrived.
        if (!trackLists.isEmpty()) {

            View contentView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.layout_popupwindow, null);
            // The constructor's content view is replaced by the inflated layout on the next line,
            // so only the 800 by 200 pixel size is kept from it.
            final PopupWindow popupWindow =
                    new PopupWindow(findViewById(android.R.id.content), 800, 200);
            popupWindow.setContentView(contentView);

            ListView listView = (ListView) contentView.findViewById(R.id.list_view);
            final TrackAdapter adapter = new TrackAdapter(AnchorDetailActivity.this, tracks);
            listView.setAdapter(adapter);

            // Focusable lets the popup's list receive D-pad keys.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    XmPlayerManager playerManager = XmPlayerManager.getInstance(getApplication());
                    // The full collected list is queued and playback starts at the chosen index.
                    // This works because the adapter shows the same tracks list, so positions
                    // match.
                    playerManager.playList(tracks, position);
                    PlayingActivity.startThisActivity(AnchorDetailActivity.this);
                    popupWindow.dismiss();
                }
            });

            // NO_GRAVITY makes 370 and 70 pixel offsets from the window's top-left corner, and
            // foo_re only supplies the window token.
            popupWindow.showAtLocation((View) findViewById(R.id.foo_re), Gravity.NO_GRAVITY, 370, 70);

        }
    }
}
