/*
 * RecyclerView adapter over categories: TextItemsAdapter builds and binds the rows, and text
 * supplies each category's name.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.model.category.Category;

import java.util.List;

/**
 * Category names for a RecyclerView, one focusable text item each.
 */
public class RecyclerCategoryAdapter extends TextItemsAdapter<Category> {

    /**
     * A sub-interface so callers can pass a category-typed listener; it adds no methods.
     */
    public interface OnItemClickListener extends RecyclerViewAdapter.OnItemClickListener {
    }

    public RecyclerCategoryAdapter(Context context, List<Category> categories) {
        super(context, categories);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    CharSequence text(Category category) {
        return category.getCategoryName();
    }
}
