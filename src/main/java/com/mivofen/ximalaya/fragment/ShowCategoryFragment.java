/*
 * Loads the category list through the Ximalaya open SDK and shows it as a single-column leanback
 * grid; clicking a row puts a ShowTagFragment for that category's id into the fragment_tag
 * container. onCreateView binds the views and starts the asynchronous request. The adapter, click
 * listener and selection listener are attached only in onSuccess, so the grid stays empty until a
 * reply arrives, and stays empty on error. mRowSelectedListener keeps the grid's selected position
 * and the rows' selected flags in step as selection moves.
 */
package com.mivofen.ximalaya.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.adapter.RecyclerCategoryAdapter;
import com.open.androidtvwidget.view.MainUpView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowCategoryFragment extends Fragment {

    final String TAG = getClass().getSimpleName();
    @BindView(R.id.lv_category)
    public VerticalGridView listView ;
    public int lastPos ;
    @BindView(R.id.main_up_view)
    MainUpView mainUpView;
    List<Fragment> fragments = new ArrayList<Fragment>();

    public ShowCategoryFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categroy , null);
        ButterKnife.bind(this,view);
        // The request is sent with an empty parameter map; its callback, not this method, sets up
        // the grid.
        CommonRequest.getCategories(new HashMap<String, String>(), new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(final CategoryList categoryList) {
                String[] strings = new String[categoryList.getCategories().size()];
                int i = 0;
                // Names go into the array in list order while each name and id is logged.
                for (Category category : categoryList.getCategories()) {
                    strings[i] = category.getCategoryName();
                    i ++;
                    Log.d("runrun","categoryname="+category.getCategoryName()+"id="+category.getId());
                }
                final RecyclerCategoryAdapter adapter = new RecyclerCategoryAdapter(getActivity(),categoryList.getCategories());
                // One column makes the grid a vertical list of categories.
                listView.setNumColumns(1);
                listView.setAdapter(adapter);
               adapter.setOnItemClickListener(new RecyclerCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // position indexes the same list the adapter was built from, so the
                            // clicked row maps to its category. The swap goes through the
                            // activity's framework fragment manager, not this fragment's own.
                            Category category = categoryList.getCategories().get(position);
                            getActivity().getFragmentManager().beginTransaction()
                                    .replace(R.id.fragment_tag, ShowTagFragment.newInstance(category.getId())).commit();

                        }
                });
                // The selection listener is set only after the adapter, so it first fires for rows
                // that exist.
                listView.setOnChildViewHolderSelectedListener(mRowSelectedListener);
            }

            @Override
            public void onError(int i, String s) {
                Log.e("runrun",s);
            }
        });

        return view;
    }
    void setItemViewSelected(View view, boolean selected) {
        // A selected row gets the category drawable as background; any other row gets a
        // transparent one.
        if (selected) {
            view.setBackground(getResources().getDrawable(R.drawable.category));
        } else {
            view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

    }
    void setDefaultItem(CategoryList categoryList,int pos){
        // getChildAt(0) is the first attached child view and is null while the grid has no
        // children, so the highlight is skipped then. The first child is marked whatever pos is.
        View view = listView.getChildAt(0);
        if (view != null){
            setItemViewSelected(view, true);
        }
        // get(pos) throws IndexOutOfBoundsException when pos is outside the category list.
        Category category = categoryList.getCategories().get(pos);
        ShowTagFragment.newInstance(category.getId());
    }

    /**
     * Moves the grid's selection to the row the leanback grid reports and marks that row's item
     * view selected and every other row not; when the grid reports no row, none is marked.
     */
    private final OnChildViewHolderSelectedListener mRowSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view, int position, int subposition) {
            Log.d(TAG,"onChildViewHolderSelected"+position);
            listView.setSelectedPosition(position);
            // Only currently attached children are cleared, which leaves at most one row flagged
            // as selected after this loop.
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setSelected(false);
            }
            if (view != null) {
                view.itemView.setSelected(true);
            }
        }

    };




}
