/*
 * Fetches the category list once and shows each category as a HeaderItem in a single-column grid.
 * The request starts in setupFragment during onCreate. Each category in the reply adds one
 * HeaderItem, carrying the category's id and name, to the adapter.
 */
package com.mivofen.ximalaya.myleanback;

import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.VerticalGridPresenter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivofen.ximalaya.presenter.CategoryPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

import java.util.HashMap;
import java.util.Map;

/**
 * 类别列表，每行1个
 */
    public class CategoryVerticalGridFragment extends LogoVerticalGridFragment {
    private final String TAG = getClass().getSimpleName();
    private ArrayObjectAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates to the parent class.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        // Only delegates, so the parent's start logic runs unchanged.
        super.onStart();
    }
    void setupFragment() {
        // no focus zoom, no shadow
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE,false);
        gridPresenter.setNumberOfColumns(1);
        setGridPresenter(gridPresenter);
        Map<String,String> map= new HashMap<String, String>();
        // The callback reads the adapter field when the reply arrives, not when the request is
        // made, so it uses the adapter assigned just after this call.
        CommonRequest.getCategories(map, new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(CategoryList categoryList) {
                String[] labels = new String[categoryList.getCategories().size()];
                int i=0;
                for(Category category:categoryList.getCategories()){
                    labels[i] = category.getCategoryName();
                    i++;
                    // The category id becomes the header id and the category name becomes its
                    // label.
                    HeaderItem headerItem = new HeaderItem(category.getId(),category.getCategoryName());
                    adapter.add(headerItem);
                }
            }

            // Errors are ignored, and the grid stays empty.
            @Override
            public void onError(int i, String s) {

            }
        });


        adapter = new ArrayObjectAdapter(new CategoryPresenter());
        setAdapter(adapter);

    }

}
