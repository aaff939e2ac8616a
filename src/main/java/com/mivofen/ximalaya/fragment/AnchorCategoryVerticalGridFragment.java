/*
 * Lists announcer categories as a one-column leanback grid under a title logo. onCreate builds the
 * presenter and an empty adapter before any view exists, then requests the category list. Each
 * result is appended to the adapter as a HeaderItem of id and name, and the adapter pushes it to
 * the grid. onStart sets the logo and title each time the fragment starts.
 */
package com.mivofen.ximalaya.fragment;

import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.VerticalGridPresenter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.myleanback.LogoVerticalGridFragment;
import com.mivofen.ximalaya.presenter.CategoryPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.announcer.AnnouncerCategory;
import com.ximalaya.ting.android.opensdk.model.announcer.AnnouncerCategoryList;

import java.util.HashMap;

public class AnchorCategoryVerticalGridFragment extends LogoVerticalGridFragment {
    private static final String TAG = AnchorCategoryVerticalGridFragment.class.getSimpleName();

    private ArrayObjectAdapter adapter;

    private static final int NUM_COLUMNS = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // The base class must finish its own onCreate before the presenter and adapter are set on
        // it.
        super.onCreate(savedInstanceState);
        setupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates. The base class builds the grid view from the presenter and adapter set
        // in onCreate.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitleLogo(R.drawable.logo_anchor, "人气主播");
    }

    void setupFragment() {
        // With ZOOM_FACTOR_NONE, focused items are not scaled up.
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE);
        gridPresenter.setNumberOfColumns(1);
        setGridPresenter(gridPresenter);
        // CategoryPresenter renders every item, and every item added below is a HeaderItem.
        adapter = new ArrayObjectAdapter(new CategoryPresenter());
        setAdapter(adapter);

        HashMap<String, String> map = new HashMap<>();
        CommonRequest.getAnnouncerCategoryList(map, new IDataCallBack<AnnouncerCategoryList>()
        {
            @Override
            public void onSuccess(AnnouncerCategoryList list) {
                for (AnnouncerCategory category : list.getList()) {
                    // Each category becomes a header with the category id and its vcategory name,
                    // in response order.
                    HeaderItem headerItem = new HeaderItem(category.getId(), category.getVcategoryName());
                    adapter.add(headerItem);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors are only logged, so the grid stays empty.
                Log.d(TAG, message);
            }
        });
    }

}
