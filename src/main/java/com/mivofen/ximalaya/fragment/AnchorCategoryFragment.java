/*
 * Shows a one-column grid of categories fetched through the SDK. Clicking a row replaces the
 * fragment_tag container with a tag fragment for that category's id. onCreateView binds the views
 * and starts an async category request. The success callback builds the adapter and the click and
 * selection listeners, so the grid stays empty until the response arrives. setItemViewSelected
 * paints or clears a row's highlight background, and setDefaultItem uses it on the first attached
 * row.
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

public class AnchorCategoryFragment extends Fragment {
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    final String TAG = getClass().getSimpleName();
    @BindView(R.id.lv_category)
    public VerticalGridView listView;
    @BindView(R.id.main_up_view)
    MainUpView mainUpView;

    public int lastPos ;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categroy, null);
        // Binding has to happen before the request, because its callback writes to listView.
        ButterKnife.bind(this, view);
        // The request carries no extra parameters.
        HashMap<String, String> map = new HashMap<String, String>();
        CommonRequest.getCategories(map, new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(final CategoryList categoryList) {
                int i = 0;
                String[] strings = new String[categoryList.getCategories().size()];

                // i moves through the array in step with the list. With five categories,
                // strings[0] to strings[4] hold their names in list order.
                for (Category category : categoryList.getCategories()) {
                    strings[i]=category.getCategoryName();
                    i++;
                    Log.d("devtag","categoryname="+category.getCategoryName()+"id="+category.getId());
                }

                // The adapter wraps the same list that the click handler indexes, so a clicked
                // position maps back to the same Category.
                final RecyclerCategoryAdapter mAdapter = new RecyclerCategoryAdapter(getActivity(), categoryList.getCategories());
                // A single column makes the grid behave as a vertical list.
                listView.setNumColumns(1);
                listView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new RecyclerCategoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes categoryList's list directly. It relies on the adapter
                        // showing that list in the same order.
                        Category category = categoryList.getCategories().get(position);
                        // replace drops whatever sits in R.id.fragment_tag. commit schedules the
                        // change rather than running it at once.
                        getActivity().getFragmentManager().beginTransaction()
                                .replace(R.id.fragment_tag, ShowTagFragment.newInstance(category.getId())).commit();
                    }
                });
                listView.setOnChildViewHolderSelectedListener(mRowSelectedListener);

            }

            @Override
            public void onError(int i, String s) {
                // On failure the code only logs, and the grid keeps no adapter.
                Log.e("devtag", s);
            }


        });


        return view;
    }

//    设置默认焦点
    void setDefaultItem(CategoryList categoryList,int pos) {
        // Child 0 is the first attached row, which is not necessarily position 0 after scrolling.
        // It is null before the first layout, hence the check.
        View view = listView.getChildAt(0);
        if (view != null) {
            setItemViewSelected(view, true);
        }

        // pos must be a valid index into the category list, or get throws.
        Category category = categoryList.getCategories().get(pos);
        ShowTagFragment.newInstance(category.getId());
    }


    /**
     * true sets the category drawable as background; false clears it to transparent.
     */
    void setItemViewSelected(View view, boolean select) {
        if (select) {
            view.setBackground(getResources().getDrawable(R.drawable.category));
        } else {
            view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Keeps the grid's selected position in step with the focused row. It also marks that row's
     * view, and no other, as selected so state-based drawables apply.
     */
    private final OnChildViewHolderSelectedListener mRowSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view,
                                              int position, int subposition) {
            Log.d(TAG, "onChildViewHolderSelected"+position);
            listView.setSelectedPosition(position);
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setSelected(false);
            }
            // The selection can report a null holder, so only the clearing loop runs then.
            if (view != null) {
                view.itemView.setSelected(true);
            }
        }
    };

}
