/*
 * Shows one group of recommended albums in a grid for a TV screen, with a MainUpView frame that
 * follows the selected cover. newInstance stores the group's index in the arguments; onCreateView
 * reads it back into pos, wires selection, click and focus listeners, then calls getData. getData
 * requests recommended albums with twelve per group, takes the group at pos and installs an
 * AlbumAdapter over its albums. The albums field is shared: the callback replaces it and the click
 * listener reads it, so a click indexes the list the adapter was built from.
 */
package com.mivofen.ximalaya.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.activity.AlbumDetailActivity;
import com.mivofen.ximalaya.adapter.AlbumAdapter;
import com.open.androidtvwidget.utils.OPENLOG;
import com.open.androidtvwidget.view.MainUpView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbums;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbumsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendAlbumsFragment extends Fragment {
    final String TAG = getClass().getSimpleName();
    private static final String POS = "position";
    @BindView(R.id.grid_view_suggest_word)
    GridView gridView;
    @BindView(R.id.tv_current_page)
    TextView currentPageTextView;

    @BindView(R.id.tv_total_page)
    TextView totalPage;
    @BindView(R.id.bt_pre_page)
    Button prePage;
    @BindView(R.id.bt_next_page)
    Button nextPage;
    @BindView(R.id.main_up_view)
    MainUpView mainUpView;
    AlbumList albumList;
    /**
     * Cover that last held the focus frame; passed to MainUpView so the frame moves away from it.
     */
    private View oldView;
    private int pos;
    /**
     * Scale passed to MainUpView.setFocusView for the selected cover.
     */
    static float scale = 1.0f;
    private AlbumAdapter adapter;
    private long categoryId;
    private String tagName;

    /**
     * Empty until getData succeeds; the callback replaces the list rather than adding to it.
     */
    List<Album> albums = new ArrayList<>();


    /**
     * pos is later used as an index into the response's recommended groups.
     */
    public static RecommendAlbumsFragment newInstance(int pos) {
        RecommendAlbumsFragment fragment = new RecommendAlbumsFragment();
        Bundle args = new Bundle();
        args.putInt(POS, pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not resolved against
        // container.
        View v = inflater.inflate(R.layout.fragmen_album, null);
        ButterKnife.bind(this, v);
        Bundle bundle = getArguments();
        v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.d(TAG, "fragment view addOnLayoutChangeListener");
            }
        });
        // Without arguments pos stays 0, so the first group is shown.
        if (bundle != null) {
            pos = bundle.getInt(POS);
        }

        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 把焦点框从上一个封面移到当前选中项的封面上
                if (view == null) {
                    // With no selected cell there is nothing to frame, so the stored previous
                    // cover is reset.
                    oldView = null;
                } else {
                    View focusView = view.findViewById(R.id.cover);
                    mainUpView.setFocusView(focusView, oldView, scale);
                    oldView = focusView;
                    // On the last cell, pressing down leads to the previous-page button; with 12
                    // albums this fires at position 11, and the setting then stays on the grid.
                    if (position == gridView.getCount() - 1) {
                        gridView.setNextFocusDownId(R.id.bt_pre_page);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                OPENLOG.D(TAG, "onNothingSelected");
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // albums is the list the adapter was built from, so position maps to the clicked
                // cover.
                AlbumDetailActivity.startThisActivity(getActivity(), albums.get(position));
            }
        });
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "gridview onfocuschanfe " + hasFocus);
                // The frame is shown when the grid gains focus; losing focus does not hide it
                // here.
                if (hasFocus) {
                    mainUpView.setVisibility(View.VISIBLE);
                }
            }
        });
        getData();
        return v;
    }

    void getData() {
        Map<String, String> map = new HashMap<>();
        // Asks for 12 albums per recommended group.
        map.put("display_count", "12");

        CommonRequest.getDiscoveryRecommendAlbums(map, new IDataCallBack<DiscoveryRecommendAlbumsList>() {
            @Override
            public void onSuccess(DiscoveryRecommendAlbumsList discoveryRecommendAlbumsList) {
                // pos picks the group: with pos 2, the third group's albums are shown.
                albums = discoveryRecommendAlbumsList.getDiscoveryRecommendAlbumses().get(pos).getAlbumList();
                Log.d(TAG, "this albums size=" + albums.size());
                adapter = new AlbumAdapter(getActivity(), albums);
                // The grid gets its adapter only here, so it has no cells until the request
                // succeeds; onError leaves it empty.
                gridView.setAdapter(adapter);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }


    /**
     * Page numbering starts at 1.
     */
    int currentPage = 1;
}
