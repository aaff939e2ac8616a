/*
 * Shows each category HeaderItem as an inflated item_category view whose name TextView holds the
 * header's name. CategoryViewHolder binds that field through ButterKnife when it is built, and the
 * presenter casts holders back to it when binding.
 */
package com.mivofen.ximalaya.presenter;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;

public class CategoryPresenter extends Presenter {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG,"onCreateViewHolder");
        // attachToRoot is false because the row adds the view itself; parent still supplies the
        // layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category,
                parent, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        HeaderItem headerItem = (HeaderItem) item;
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        categoryViewHolder.name.setText(headerItem.getName());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // Only a text label is bound, so nothing needs clearing here.
        Log.d(TAG, "onUnbindViewHolder");
    }

    class CategoryViewHolder extends Presenter.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
