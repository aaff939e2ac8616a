/*
 * Pages through the announcers of one category, twelve per page, in a GridView with previous and
 * next buttons. A MainUpView highlight follows the focused cover or button. newInstance stores the
 * category id and dimension as arguments, and onCreateView reads them, wires the focus, selection
 * and click listeners, and loads page 1. getData sends the request. Its success callback stores
 * the list and swaps in a new adapter; its failure callback resets the counter from that stored
 * list. currentPage, announcerList and oldView are shared by the buttons, the grid listeners and
 * the request callbacks.
 */
package com.mivofen.ximalaya.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.activity.AnchorDetailActivity;
import com.mivofen.ximalaya.adapter.AnchorAdapter;
import com.open.androidtvwidget.utils.OPENLOG;
import com.open.androidtvwidget.view.MainUpView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.announcer.AnnouncerList;

import java.util.HashMap;
import java.util.Map;

public class AnchorsFragment extends Fragment {
    final String TAG = getClass().getSimpleName();
    /**
     * These two keys link the arguments written in newInstance to the reads in onCreateView.
     */
    static String CATEGORY_ID = "categroy_id";
    static String DIMENSION = "dec";
    @BindView(R.id.grid_view_suggest_word)
    GridView gridView;
    @BindView(R.id.tv_total_page)
    TextView totalPage;
    @BindView(R.id.tv_current_page)
    TextView currentPageTextView;
    @BindView(R.id.bt_pre_page)
    Button prePage;
    @BindView(R.id.bt_next_page)
    Button nextPage;
    @BindView(R.id.main_up_view)
    MainUpView mainUpView;
    private AnchorAdapter adapter;
    private long categoryId;
    private int dimension;
    private String tagName;
    private View oldView;
    private ViewTreeObserver.OnGlobalFocusChangeListener globalFocusListener;
    /**
     * A factor of 1.0 means the highlight frame does not enlarge the focused view. Being static,
     * it is shared by every instance.
     */
    static float scale = 1.0f;
    /**
     * Page numbers start at 1. prePage treats 1 as the lower bound.
     */
    int currentPage = 1;
    /**
     * Stays null until the first page arrives. nextPage and item clicks both read it.
     */
    AnnouncerList announcerList;

    /**
     * The id is passed as an int and widened into the long field when it is read back.
     */
    public static AnchorsFragment newInstance(int categoryId, int dimension) {
        AnchorsFragment fragment = new AnchorsFragment();
        Bundle args = new Bundle();
        args.putInt(CATEGORY_ID, categoryId);
        args.putInt(DIMENSION, dimension);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragmen_album, null);

        ButterKnife.bind(this, view);
        Bundle bundle = this.getArguments();


        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.d(TAG, "fragment view addOnLayoutChangeListener");
            }
        });
        // Gaining focus moves the highlight from the previous focus target to this button. Losing
        // it removes the highlight from the button.
        prePage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "pre page" + hasFocus);
                if (hasFocus) {
                    mainUpView.setFocusView(v, oldView, scale);

                } else {
                    mainUpView.setUnFocusView(prePage);
                }
                // oldView is updated on both gain and loss, so the next setFocusView animates from
                // this button.
                oldView = v;
            }
        });
        nextPage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "next page" + hasFocus);
                if (hasFocus) {
                    mainUpView.setFocusView(v, oldView, scale);

                } else {
                    mainUpView.setUnFocusView(v);
                }
                oldView = v;
            }
        });
        // Only logs focus moves across the whole window. It is kept in a field so onDestroyView
        // can remove the same instance.
        globalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {


            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (oldFocus != null) {
                    Log.d(TAG, "addOnGlobalFocusChangeListener is the focus view" + oldFocus.toString());
                } else if (newFocus != null) {
                    Log.d(TAG, "addOnGlobalFocusChangeListener is the focus view" + newFocus.toString());
                }

            }
        };
        view.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);
        //读取bundle
        if (bundle != null) {

            // A missing key yields 0, which is then sent as vcategory_id. dimension also falls
            // back to 0.
            categoryId = bundle.getInt(CATEGORY_ID, 0);
            dimension = bundle.getInt(DIMENSION);

        }
        //grid view焦点切换监听，和触摸事件没有关系
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                // A null item view leaves no highlight source for the next focus move.
                if (view == null) {
                    oldView = null;
                } else {
                    // The highlight targets the item's cover image rather than the whole cell.
                    View focusView = view.findViewById(R.id.cover);

                    mainUpView.setFocusView(focusView, oldView, scale);

                    oldView = focusView;
                    //最后一项向下移动焦点到上一页按钮
                    if (position == gridView.getCount() - 1) {
                        // With twelve items this runs at position 11. The id is set on the grid
                        // itself, not on the item.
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
                // position indexes the last loaded page's list, which is the same list the current
                // adapter shows.
                AnchorDetailActivity.startThisActivity(getActivity(), announcerList.getAnnouncerList().get(position));

            }
        });
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {


            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "gridview onfocuschanfe " + hasFocus);
                if (hasFocus) {
                    // The highlight is shown once the grid takes focus. Nothing in these listeners
                    // hides it.
                    mainUpView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Page 1 is requested during view creation, before the fragment is shown.
        getData(1);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Taken off the window's observer, or each new view adds one more that holds its old view.
        getView().getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
    }

    @OnClick(R.id.bt_pre_page)
    void prePage() {
        Log.d(TAG, "prepage  is invoke");
        // Page 1 is the lower bound. The counter is decremented before the request; a failed
        // request puts it back.
        if (currentPage != 1) {
            getData(--currentPage);
        }
    }

    @OnClick(R.id.bt_next_page)
    void nextPage() {
        Log.d(TAG, "next page  is invoke");
        // Nothing happens until a page has arrived. For example, with totalPage 3 and currentPage
        // 3, no request is sent.
        if (announcerList!=null&&currentPage != announcerList.getTotalPage()) {
            getData(++currentPage);
        }
    }

    void getData(int page) {
        // The label shows currentPage, not page. Both callers change the counter before calling,
        // so the two agree.
        currentPageTextView.setText(String.valueOf(currentPage));
        // The page size is set on the SDK's shared instance, so it also applies to any other
        // request that uses the default.
        CommonRequest.getInstanse().setDefaultPagesize(12);
        Map<String, String> map = new HashMap<String, String>();
        // categoryId is a long, so its decimal text is sent.
        map.put("vcategory_id", String.valueOf(categoryId));
        // The dimension is sent as calc_dimension.
        map.put("calc_dimension", String.valueOf(dimension));
        map.put("page", String.valueOf(page));
        CommonRequest.getAnnouncerList(map, new IDataCallBack<AnnouncerList>() {
            @Override
            public void onSuccess(AnnouncerList announcerList) {

                // The outer field must be qualified because the parameter shares its name. The
                // stored list drives nextPage, item clicks and error recovery.
                AnchorsFragment.this.announcerList = announcerList;
                // The total page count comes from the newest response each time.
                totalPage.setText(String.valueOf(announcerList.getTotalPage()));
                Log.d(TAG, announcerList.getTotalPage() + "total page" + announcerList.getTotalPage());

                for (Announcer announcer : announcerList.getAnnouncerList()) {
                    Log.d(TAG, "album name=" + announcer.getNickname());
                }
                // A new adapter is built for every page, so the grid rebuilds its rows and drops
                // the old selection.
                adapter = new AnchorAdapter(getActivity(), announcerList.getAnnouncerList());
                gridView.setAdapter(adapter);


            }

            @Override
            public void onError(int i, String s) {
                // The grid keeps the last page that came, so the counter and label go back to it.
                Log.d(TAG, i + s);
                if (announcerList != null) {
                    // Showing page 2, pressing next sets the counter to 3. If that request fails,
                    // the counter goes back to 2, taken from the list still shown.
                    currentPage = announcerList.getCurrentPage();
                    currentPageTextView.setText(String.valueOf(currentPage));
                }
            }
        });
    }


}
